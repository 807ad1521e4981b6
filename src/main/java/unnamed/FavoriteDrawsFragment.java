/*
 * Fragment that lists the favourite drawings stored in a local database, with a search box and a
 * delete-all action in its options menu. onCreate makes the database helper and the ad handler.
 * onViewCreated takes the list view plus the activity's toolbar and drawer layout, shows shimmer
 * placeholders over an empty adapter, and posts a DeferredInitRunnable. onResume reloads the
 * favourites and applies the current search again. animateToolbar swaps the toolbar and status bar
 * colours with a reveal or hide animation. The static accessors at the end let helper listener
 * classes reach the fragment's fields.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.adconsent.core.AdMobHandler;
import com.jalnobex.adconsent.ui.UserConsent;
import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel;
import com.jalnobex.drawing.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class FavoriteDrawsFragment extends Fragment {
    /**
     * Emptied by clearFindViewByIdCache when the view is destroyed.
     */
    public HashMap findViewCache;
    /**
     * Set in onViewCreated from rv_draws. setupRecyclerView reads it afterwards.
     */
    public CustomRecyclerView mRecyclerView;
    /**
     * Created with an empty list in setupRecyclerView and null before that, which is why every use
     * checks it for null.
     */
    public DrawsAdapter adapter;
    /**
     * Created in onCreate. It is the only source of the favourites read by reloadFavorites and by
     * the delete-all check.
     */
    public DrawsDatabaseHelper dbHelper;
    /**
     * Returned by the shimmer builder in setupRecyclerView. Both branches of reloadFavorites hide
     * it.
     */
    public LoadingIndicator loadingIndicator;
    /**
     * Built in onCreate with debug test ads off, the app and interstitial unit ids from resources,
     * and the consent-based ad request.
     */
    public AdMobHandler adHandler;
    /**
     * The activity's toolbar. Its lookup is not null-checked, so it can be null, and
     * animateToolbar tests it before the first colour change.
     */
    public Toolbar mToolbar;
    public DrawerLayout mDrawerLayout;
    /**
     * The m_search item, set in onCreateOptionsMenu. It stays null until the menu is built, so
     * onResume checks it.
     */
    public MenuItem searchMenuItem;

    /**
     * A null cache is left as it is. Otherwise every cached entry is dropped.
     */
    public void clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    /**
     * First paints the toolbar white and the status bar grey. On API 21 and up, a circular reveal
     * grows the toolbar into view when reveal is true, or shrinks it away when reveal is false;
     * both run for 250 ms. On older versions the toolbar slides down into place, or fades and
     * slides up, over 220 ms. Only the hiding paths attach a listener, which runs when the
     * animation ends.
     */
    public final void animateToolbar(int buttonCount, boolean hasOverflow, boolean reveal) {
        Toolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            Context context = this.getContext();
            if (context == null) {
                Preconditions2.throwNpe();
            }

            toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        }

        DrawerLayout drawerLayout = this.mDrawerLayout;
        if (drawerLayout == null) {
            Preconditions2.throwUninitializedProperty("mDrawerLayout");
        }

        Context context = this.getContext();
        if (context == null) {
            Preconditions2.throwNpe();
        }

        drawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(context, R.color.quantum_grey_600));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // revealWidth is the toolbar width, minus one overflow button width when hasOverflow
            // is set, minus half of buttonCount action-button widths. The multiply and divide
            // happen before the subtractions, and the division truncates. For example, width 1080,
            // overflow 36, button 48 and 2 buttons give 1080 - 36 - 48 = 996. This one value is
            // both the reveal radius and the left-to-right centre.
            int revealWidth;
            int centerX;
            if (reveal) {
                toolbar = this.mToolbar;
                if (toolbar == null) {
                    Preconditions2.throwNpe();
                }

                // The reveal is centred over the action buttons and mirrored for RTL layouts.
                revealWidth = toolbar.getWidth() - (hasOverflow ? this.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) - this.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * buttonCount / 2;
                Resources resources = this.getResources();
                Preconditions2.checkExpressionNotNull(resources, "resources");
                boolean isRtl = this.isRtl(resources);
                // In RTL the centre is measured back from the right edge: with the numbers above,
                // 1080 - 996 = 84.
                if (isRtl) {
                    centerX = toolbar.getWidth() - revealWidth;
                } else {
                    centerX = revealWidth;
                }

                // The circle is centred vertically at half the toolbar height. Its radius grows
                // from 0 to revealWidth.
                Animator anim = ViewAnimationUtils.createCircularReveal(toolbar, centerX, toolbar.getHeight() / 2, 0.0F, (float) revealWidth);
                Preconditions2.checkExpressionNotNull(anim, "createCircularReveal");
                anim.setDuration(250L);
                anim.start();
            } else {
                toolbar = this.mToolbar;
                if (toolbar == null) {
                    Preconditions2.throwNpe();
                }

                // The same radius and centre as in the reveal branch, so the collapse ends at the
                // point the reveal started from.
                revealWidth = toolbar.getWidth() - (hasOverflow ? this.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material) : 0) - this.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * buttonCount / 2;
                Resources resources = this.getResources();
                Preconditions2.checkExpressionNotNull(resources, "resources");
                if (this.isRtl(resources)) {
                    centerX = toolbar.getWidth() - revealWidth;
                } else {
                    centerX = revealWidth;
                }

                // The radius shrinks to 0. ToolbarRevealListener runs when the collapse ends.
                Animator anim = ViewAnimationUtils.createCircularReveal(toolbar, centerX, toolbar.getHeight() / 2, (float) revealWidth, 0.0F);
                Preconditions2.checkExpressionNotNull(anim, "createCircularReveal");
                anim.setDuration(250L);
                anim.addListener(new ToolbarRevealListener(this));
                anim.start();
            }
        } else {
            if (reveal) {
                toolbar = this.mToolbar;
                if (toolbar == null) {
                    Preconditions2.throwNpe();
                }

                // Starts one toolbar height above the final position and ends in place.
                TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, (float) (-toolbar.getHeight()), 0.0F);
                translate.setDuration(220L);
                // Any running toolbar animation is cleared before the slide starts.
                toolbar = this.mToolbar;
                if (toolbar != null) {
                    toolbar.clearAnimation();
                }

                toolbar = this.mToolbar;
                if (toolbar != null) {
                    toolbar.startAnimation(translate);
                }
            } else {
                AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
                toolbar = this.mToolbar;
                if (toolbar == null) {
                    Preconditions2.throwNpe();
                }

                // The fade and the upward slide run together as one set. The duration given to the
                // set applies to both, and true makes them share one interpolator.
                TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) (-toolbar.getHeight()));
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(fade);
                set.addAnimation(translate);
                set.setDuration(220L);
                set.setAnimationListener(new ToolbarHideListener(this));
                toolbar = this.mToolbar;
                if (toolbar != null) {
                    toolbar.startAnimation(set);
                }

            }
        }

        // Only the hiding path puts the status bar back to the theme's colorPrimaryDark, and it
        // does so as soon as the animation starts. After a reveal the status bar stays grey.
        if (!reveal) {
            DrawerLayout hiddenDrawerLayout = this.mDrawerLayout;
            if (hiddenDrawerLayout == null) {
                Preconditions2.throwUninitializedProperty("mDrawerLayout");
            }

            Context themeContext = this.getContext();
            if (themeContext == null) {
                Preconditions2.throwNpe();
            }

            Preconditions2.checkExpressionNotNull(themeContext, "context!!");
            hiddenDrawerLayout.setStatusBarBackgroundColor(this.getThemeColor(themeContext, R.attr.colorPrimaryDark));
        }

    }


    /**
     * True when the layout direction of the resources' configuration is RTL.
     */
    public final boolean isRtl(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        Preconditions2.checkExpressionNotNull(configuration, "resources.configuration");
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Resolves one attribute from the context's current theme. It gives 0 when the attribute has
     * no colour value. The TypedArray is recycled, so it must not be read after this.
     */
    public final int getThemeColor(Context context, int id) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{id});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /**
     * Builds the list with an empty adapter and shows 10 shimmer placeholder rows, each cycling
     * for 1000 ms, until reloadFavorites hides them. This needs mRecyclerView to be set first; the
     * assertion checks that only when Java assertions are enabled.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        assert this.mRecyclerView != null : "Assertion failed";
        {
            // Stack-from-end fills the list from the bottom edge of the view.
            layoutManager.setStackFromEnd(true);
            RecyclerView recyclerView = this.mRecyclerView;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
            }

            recyclerView = this.mRecyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            // The adapter starts empty. reloadFavorites fills it once the database has been read.
            this.adapter = new DrawsAdapter(this.getContext(), new ArrayList<>(), ListenerType.FAVORITELISTENER);
            recyclerView = this.mRecyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(this.adapter);
            }

            Logger logger = Logger.INSTANCE;
            DrawsAdapter drawsAdapter = this.adapter;
            // Logs the adapter's item count right after it is created, or the text "null" if there
            // is no adapter.
            String itemCount = String.valueOf(drawsAdapter != null ? Integer.valueOf(drawsAdapter.getItemCount()) : null);
            logger.d("ITEM_COUNT", itemCount);
            // Row taps reach RecyclerItemClickListener through the touch listener added here.
            RecyclerTouchListener recyclerTouchListener = new RecyclerTouchListener(this.getContext(), new RecyclerItemClickListener());
            recyclerView = this.mRecyclerView;
            if (recyclerView != null) {
                recyclerView.addOnItemTouchListener(recyclerTouchListener);
            }

            // Ten rows of the shimmer_placeholder_item layout cover the list until reloadFavorites
            // hides the indicator.
            LoadingIndicator.Builder builder = ShimmerFactory.bind(this.mRecyclerView);
            builder.adapter(this.adapter);
            builder.shimmer(true);
            builder.count(10);
            builder.load(R.layout.shimmer_placeholder_item);
            builder.duration(1000);
            this.loadingIndicator = builder.show();
        }
    }

    /**
     * Yes goes to DeleteConfirmListener and no goes to DeleteCancelListener.
     */
    public final void showDeleteAllDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.getContext());
        alertDialog.setMessage(this.getResources().getString(R.string.delete_all_fav_msg));
        alertDialog.setPositiveButton(this.getResources().getString(R.string.yes_label), new DeleteConfirmListener(this));
        alertDialog.setNegativeButton(this.getResources().getString(R.string.no_label), new DeleteCancelListener(this));
        AlertDialog dialog = alertDialog.create();
        Preconditions2.checkExpressionNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        Preconditions2.checkExpressionNotNull(window, "dialog.window");
        // The window animation is set before show() so the dialog's entrance uses it.
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    /**
     * An empty database only switches the adapter to the NO_FAVORITE view and leaves its items
     * untouched. Otherwise every stored favourite is copied with its steps reversed, and the
     * copies replace the adapter's contents. Both paths hide the shimmer placeholders.
     */
    public final void reloadFavorites() {
        DrawsDatabaseHelper helper = this.dbHelper;
        if (helper == null) {
            Preconditions2.throwNpe();
        }

        if (helper.getAll().isEmpty()) {
            DrawsAdapter drawsAdapter = this.adapter;
            if (drawsAdapter != null) {
                drawsAdapter.setViewType(DrawsViewState.NO_FAVORITE);
            }

            LoadingIndicator indicator = this.loadingIndicator;
            if (indicator != null) {
                indicator.hide();
            }

        } else {
            helper = this.dbHelper;
            if (helper == null) {
                Preconditions2.throwNpe();
            }

            ArrayList<DrawsItemModel> revFav = helper.getAll();
            ArrayList<DrawsItemModel> favs = new ArrayList<>();
            int i = 0;

            for (int size = revFav.size(); i < size; ++i) {
                ArrayList<String> steps = revFav.get(i).getSteps();
                // Reverses the list from getSteps in place, so steps [a, b, c] become [c, b, a].
                Collections.reverse(steps);
                String name = revFav.get(i).getName();
                if (name == null) {
                    Preconditions2.throwNpe();
                }

                favs.add(new DrawsItemModel(name, steps));
            }

            DrawsAdapter drawsAdapter = this.adapter;
            if (drawsAdapter != null) {
                // A reload replaces the whole list, filtered or not.
                drawsAdapter.setFilteredItems(drawsAdapter.getMDrawItemModel());
                // The old items are removed first, then the fresh copies are added, so repeated
                // reloads never duplicate entries.
                drawsAdapter.removeAll();
                drawsAdapter.addItems(favs);
            }

            LoadingIndicator indicator = this.loadingIndicator;
            if (indicator != null) {
                indicator.hide();
            }

        }
    }

    /**
     * setHasOptionsMenu(true) is needed for onCreateOptionsMenu and onOptionsItemSelected to be
     * called for this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        this.dbHelper = new DrawsDatabaseHelper(this.getContext());
        AdMobHandler.Builder builder = new AdMobHandler.Builder();
        Context context = this.getContext();
        if (context == null) {
            Preconditions2.throwNpe();
        }

        // setDebugTestAds(false) requests real ads instead of test ads.
        AdMobHandler.Builder contextBuilder = builder.setContext(context).setDebugTestAds(false);
        String appUnitId = this.getResources().getString(R.string.google_ad_app_unit_id);
        Preconditions2.checkExpressionNotNull(appUnitId, "resources.getString(R.st\u2026ng.google_ad_app_unit_id)");
        AdMobHandler.Builder unitBuilder = contextBuilder.setAppUnitId(appUnitId);
        String interstitialUnitId = this.getResources().getString(R.string.google_ad_interstitial_unit_id);
        Preconditions2.checkExpressionNotNull(interstitialUnitId, "resources.getString(R.st\u2026_ad_interstitial_unit_id)");
        this.adHandler = unitBuilder.setInterstitialUnitId(interstitialUnitId).setAdRequest(UserConsent.Companion.getAdRequest(this.getContext())).build();
    }

    /**
     * Inflates search_menu and keeps its m_search item. It adds the delete-all item in group 0
     * with order 0, then attaches the expand listener and the query listener to the search item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem menuItem;
        if (inflater != null) {
            inflater.inflate(R.menu.search_menu, menu);
        }

        SearchView searchView = null;
        if (menu != null) {
            menuItem = menu.findItem(R.id.m_search);
        } else {
            menuItem = null;
        }

        this.searchMenuItem = menuItem;
        if (menu == null) {
            Preconditions2.throwNpe();
        }

        // Delete-all always shows as an icon.
        menu.add(0, R.id.delete_all_fav, 0, this.getResources().getString(R.string.delete_all_fav)).setIcon(R.drawable.ic_delete_sweep_black_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        SearchExpandListener expListener = new SearchExpandListener(this);
        // The expand listener is set even when searchMenuItem is null.
        MenuItemCompat.setOnActionExpandListener(this.searchMenuItem, expListener);
        MenuItem item = this.searchMenuItem;
        if (item != null) {
            if (item == null) {
                Preconditions2.throwNpe();
            }

            searchView = (SearchView) item.getActionView();
        }

        if (searchView != null) {
            // Each query change is handled by FavoriteSearchQueryListener. onResume builds a
            // second instance of it to apply the query again.
            searchView.setOnQueryTextListener(new FavoriteSearchQueryListener(this));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions2.checkParameterNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_draws, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    /**
     * A favourite removed on the drawing screen leaves the list when it shows again; an open
     * search filters the reloaded list again.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.reloadFavorites();
        SearchView searchView = this.searchMenuItem != null ? (SearchView) this.searchMenuItem.getActionView() : null;
        // An empty query leaves the full reloaded list as it is.
        if (searchView != null && searchView.getQuery().length() > 0) {
            new FavoriteSearchQueryListener(this).onQueryTextChange(searchView.getQuery().toString());
        }
    }

    /**
     * Delete-all opens the confirmation dialog only when the database holds at least one
     * favourite. With none, it just refreshes the adapter. Every item, delete-all included,
     * returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Preconditions2.throwNpe();
        }

        if (item.getItemId() == R.id.delete_all_fav) {
            DrawsDatabaseHelper helper = this.dbHelper;
            if (helper == null) {
                Preconditions2.throwNpe();
            }

            if (helper.getAll().size() > 0) {
                this.showDeleteAllDialog();
            } else {
                DrawsAdapter drawsAdapter = this.adapter;
                if (drawsAdapter != null) {
                    drawsAdapter.refresh();
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Preconditions2.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The list view must be found before setupRecyclerView runs, since that method uses it.
        this.mRecyclerView = (CustomRecyclerView) view.findViewById(R.id.rv_draws);
        Activity activity = this.getActivity();
        if (activity == null) {
            Preconditions2.throwNpe();
        }

        this.mToolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        activity = this.getActivity();
        if (activity == null) {
            Preconditions2.throwNpe();
        }

        // The drawer layout lookup is checked against null, unlike the toolbar lookup above.
        View drawerView = activity.findViewById(R.id.drawer_layout);
        Preconditions2.checkExpressionNotNull(drawerView, "activity!!.findViewById<\u2026yout>(R.id.drawer_layout)");
        this.mDrawerLayout = (DrawerLayout) drawerView;
        // The handler is made on the main thread, so DeferredInitRunnable runs after this callback
        // returns and the list has been set up.
        this.setupRecyclerView();
        (new Handler()).post(new DeferredInitRunnable(this));
    }

    /**
     * Static forwarders that helper classes call with the fragment to reach its methods and
     * fields.
     */
    public static final int resolveThemeColor(FavoriteDrawsFragment fragment, Context context, int attr) {
        return fragment.getThemeColor(context, attr);
    }

    public static final AdMobHandler getAdHandler(FavoriteDrawsFragment fragment) {
        return fragment.adHandler;
    }

    public static final DrawsDatabaseHelper getFavorites(FavoriteDrawsFragment fragment) {
        return fragment.dbHelper;
    }

    public static final DrawsAdapter getAdapter(FavoriteDrawsFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Unlike the other accessors, this one checks the drawer layout before returning it.
     */
    public static final DrawerLayout getDrawerLayout(FavoriteDrawsFragment fragment) {
        DrawerLayout drawerLayout = fragment.mDrawerLayout;
        if (drawerLayout == null) {
            Preconditions2.throwUninitializedProperty("mDrawerLayout");
        }

        return drawerLayout;
    }

    public static final MenuItem getSearchMenuItem(FavoriteDrawsFragment fragment) {
        return fragment.searchMenuItem;
    }

    public static final Toolbar getToolbar(FavoriteDrawsFragment fragment) {
        return fragment.mToolbar;
    }

    /**
     * Triggers a full database reload through reloadFavorites.
     */
    public static final void refreshFavorites(FavoriteDrawsFragment fragment) {
        fragment.reloadFavorites();
    }
}
