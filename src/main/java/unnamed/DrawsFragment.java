/*
 * Shows draw categories from a server in a CustomRecyclerView, covering it with shimmer
 * placeholders while loading and filtering it from a toolbar search. onViewCreated finds the list
 * in the fragment layout and the toolbar and drawer layout in the host activity. setupRecyclerView
 * then builds the DrawsAdapter over drawItems and starts the shimmer, and a posted Runnable calls
 * fetchDrawCategories, which hands the reply to a DrawsCallbackImpl built with this fragment.
 * Expanding the search item animates the toolbar in, and collapsing it animates the toolbar out
 * and resets the filter, so mToolbar and mDrawerLayout must be set first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.drawing.server.retrofit.client.RetrofitClientApi;
import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel;
import com.jalnobex.drawing.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.GalleryAdapter.OnItemClickListener;

public final class DrawsFragment extends Fragment {

    /**
     * Found in the host activity by onViewCreated; animateToolbar throws IllegalStateException
     * while it is still null.
     */
    public DrawerLayout mDrawerLayout;

    /**
     * Built by setupRecyclerView. The search callbacks call getFilter on it without a null check,
     * so it must exist before the menu is used.
     */
    public DrawsAdapter adapter;

    /**
     * Set in onViewCreated by casting the rv_draws view; setupRecyclerView and setupShimmer both
     * depend on it.
     */
    public CustomRecyclerView mRecyclerView;

    public Toolbar mToolbar;

    /**
     * Replaced with a new instance on each fetchDrawCategories call.
     */
    public RetrofitClientApi retrofitClientApi;

    /**
     * Created here, so it is not null when setupRecyclerView hands it to DrawsAdapter.
     */
    public ArrayList<DrawsItemModel> drawItems = new ArrayList();

    /**
     * Holds the value from the most recent setupShimmer call; each call replaces it.
     */
    public LoadingIndicator shimmerHandle;
    public HashMap findViewCache;
    /**
     * Needs mRecyclerView from onViewCreated. It attaches a LinearLayoutManager, the adapter and
     * an item touch listener, then shows the shimmer over the list.
     */
    public final void setupRecyclerView() {
        Context managerContext = this.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(managerContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Java assertions are off unless enabled, so a null mRecyclerView is normally not stopped
        // here; the null checks below just skip each call on it.
        boolean assertion = this.mRecyclerView != null;
        assert assertion : "Assertion failed";
        // Stacking from the end makes the list fill from the bottom of the view rather than the
        // top.
        layoutManager.setStackFromEnd(true);
        RecyclerView mAssexTestsRecyclerView = this.mRecyclerView;
        if(mAssexTestsRecyclerView != null) {
            mAssexTestsRecyclerView.setLayoutManager(layoutManager);
        }

        RecyclerView mAssexTestsRecyclerView2 = this.mRecyclerView;
        if(mAssexTestsRecyclerView2 != null) {
            mAssexTestsRecyclerView2.setVisibility(View.VISIBLE);
        }

        Context context = this.getContext();
        ArrayList list = this.drawItems;
        // drawItems is initialized at declaration, so this throws only if it was later assigned
        // null.
        if(list == null) {
            throw new NullPointerException();
        }

        this.adapter = new DrawsAdapter(context, list, ListenerType.DRAWINGLISTENER);
        // The retry rows reload the list through this listener.
        this.adapter.setListener(new DrawsAdapter.RefreshListener() {
            // The shimmer is put back before the new request, so the list shows placeholders while
            // it reloads.
            public void onRefresh() {
                setupShimmer();
                fetchDrawCategories();
            }
        });
        RecyclerView adapterTarget = this.mRecyclerView;
        if(adapterTarget != null) {
            adapterTarget.setAdapter(this.adapter);
        }

        Logger logger = Logger.INSTANCE;
        DrawsAdapter currentAdapter = this.adapter;
        // The adapter was assigned just above, so its count is logged. String.valueOf turns a null
        // into text, so the check below does not fire.
        String itemCount = String.valueOf(currentAdapter != null?Integer.valueOf(currentAdapter.getItemCount()):null);
        if(itemCount == null) {
            throw new NullPointerException();
        }

        logger.d("ITEM_COUNT", itemCount);
        RecyclerView touchTarget = this.mRecyclerView;
        if(touchTarget != null) {
            touchTarget.addOnItemTouchListener(new RecyclerTouchListener(this.getContext(), new OnItemClickListener() {
                public void onItemClick(View view, int position) {
                }
            }));
        }

        // Runs last so the shimmer builder receives the adapter set above rather than null.
        this.setupShimmer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu is not called for this fragment and the search
        // item is never added.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(inflater != null) {
            inflater.inflate(R.menu.search_menu, menu);
        }

        // menu may be null here; in that case searchItem is null and no SearchView listener is
        // set.
        final MenuItem searchItem = menu != null?menu.findItem(R.id.m_search):null;
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing animates the toolbar out and filters with an empty query to reset the
                // filter.
                animateToolbar(-1, false, false);
                adapter.getFilter().filter("");
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Expanding animates the toolbar in; the -1 menu icons value feeds the center
                // calculation in animateToolbar.
                animateToolbar(-1, false, true);
                if(searchItem != null) {
                    searchItem.getActionView();
                }

                return true;
            }
        });
        // The action view is cast to the support SearchView, so the menu must declare that class
        // or this throws ClassCastException.
        SearchView searchView = searchItem != null?(SearchView)searchItem.getActionView():null;
        if(searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every keystroke refilters; returning false leaves the default handling to
                    // SearchView.
                    adapter.getFilter().filter(newText);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing extra, because filtering already follows each text
                    // change.
                    return false;
                }
            });
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_draws, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View recyclerView = view.findViewById(R.id.rv_draws);
        // Throws ClassCastException if rv_draws in fragment_draws is not a CustomRecyclerView.
        mRecyclerView = (CustomRecyclerView) recyclerView;
        Activity activity = this.getActivity();
        if(activity == null) {
            throw new NullPointerException();
        } else {
            // The toolbar belongs to the activity layout, not to this fragment, so it is looked up
            // through the activity.
            mToolbar = (Toolbar)activity.findViewById(R.id.toolbar);
            Activity hostActivity = this.getActivity();
            if(hostActivity == null) {
                throw new NullPointerException();
            }
            View drawerView = hostActivity.findViewById(R.id.drawer_layout);
            mDrawerLayout = (DrawerLayout) drawerView;
            // Runs before the fetch so that the adapter and shimmer exist when the reply arrives.
            this.setupRecyclerView();
            Handler handler = new Handler();
            // A Handler created here uses the main looper, and posting to it defers the request
            // until after onViewCreated returns.
            handler.post(new Runnable() {
                public final void run() {
                    fetchDrawCategories();
                }
            });
        }
    }

    /**
     * When show is true the toolbar is revealed, and when false it is hidden. API 21 and later use
     * a circular reveal; older versions use a slide or a fade. The circle's radius and center come
     * from the toolbar width minus the action-button widths selected by isSearchOpened and
     * numOfMenuIcons.
     */
    public final void animateToolbar(int numOfMenuIcons, boolean isSearchOpened, boolean show) {
        int toolbarColor;
        if(this.mToolbar != null) {
            Context toolbarContext = this.getContext();
            if(toolbarContext == null) {
                throw new NullPointerException();
            }
            // Set before either branch, so both show and hide animate a white toolbar.
            toolbarColor = ContextCompat.getColor(toolbarContext, android.R.color.white);
            mToolbar.setBackgroundColor(toolbarColor);
        }

        DrawerLayout drawerLayout = this.mDrawerLayout;
        if(drawerLayout == null) {
            throw new IllegalStateException("mDrawerLayout has not been initialized");
        } else {
            Context context = this.getContext();
            if(context == null) {
                throw new NullPointerException();
            } else {
                // The status bar turns grey at the start in both cases; the hide path later
                // switches it to colorPrimaryDark.
                drawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(context, R.color.quantum_grey_600));
                if(show) {
                    Animator revealAnimator;
                    ViewGroup toolbarView;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // toolbarColor is reused here as the zero that is subtracted when
                        // isSearchOpened is false.
                        toolbarColor = 0;
                        toolbarView = this.mToolbar;
                        if(toolbarView == null) {
                            throw new NullPointerException();
                        }

                        // Only the last term is halved, because * and / bind tighter than -. For
                        // example, with a 1080 px toolbar, isSearchOpened false, a 96 px minimum
                        // button width and numOfMenuIcons -1, the result is 1080 - 0 - (96 * -1 /
                        // 2) = 1080 + 48 = 1128.
                        int revealRadius = toolbarView.getWidth() - (isSearchOpened?this.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material):toolbarColor)- this.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numOfMenuIcons / 2;
                        Toolbar mToolbar = this.mToolbar;
                        Resources resources = this.getResources();
                        // Horizontal reveal center, mirrored for right-to-left layouts
                        int centerX;
                        if(this.isRtlLayout(resources)) {
                            toolbarView = this.mToolbar;
                            if(toolbarView == null) {
                                throw new NullPointerException();
                            }

                            // In right-to-left layouts, the example above gives 1080 - 1128 = -48,
                            // which is left of the toolbar's edge.
                            centerX = toolbarView.getWidth() - revealRadius;
                        } else {
                            centerX = revealRadius;
                        }

                        toolbarView = this.mToolbar;
                        if(toolbarView == null) {
                            throw new NullPointerException();
                        }

                        // The circle grows from radius 0 to revealRadius around centerX at half
                        // the toolbar height, over 250 ms.
                        revealAnimator = ViewAnimationUtils.createCircularReveal(mToolbar, centerX, toolbarView.getHeight() / 2, 0.0F, (float)revealRadius);
                        revealAnimator.setDuration(250L);
                        revealAnimator.start();
                    } else {
                        toolbarView = this.mToolbar;
                        if(toolbarView == null) {
                            throw new NullPointerException();
                        }

                        float startY = (float)(-toolbarView.getHeight());
                        // Slides the toolbar down from one toolbar height above its place to its
                        // normal position, over 220 ms.
                        TranslateAnimation slideIn = new TranslateAnimation(0.0F, 0.0F, startY, 0.0F);
                        slideIn.setDuration(220L);
                        toolbarView = this.mToolbar;
                        if(toolbarView != null) {
                            // Clearing first cancels any running animation, so the slide starts
                            // from its beginning.
                            toolbarView.clearAnimation();
                        }

                        toolbarView = this.mToolbar;
                        if(toolbarView != null) {
                            toolbarView.startAnimation(slideIn);
                        }
                    }
                } else {
                    int extent;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ViewGroup toolbarView = this.mToolbar;
                        if(toolbarView == null) {
                            throw new NullPointerException();
                        }

                        // Uses the same formula as the show branch, so the example above gives
                        // 1128 here too.
                        extent = toolbarView.getWidth() - (isSearchOpened?this.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material):0)- this.getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) * numOfMenuIcons / 2;
                        Toolbar revealTarget = this.mToolbar;
                        Resources resources = this.getResources();
                        int centerX;
                        if(this.isRtlLayout(resources)) {
                            toolbarView = this.mToolbar;
                            if(toolbarView == null) {
                                throw new NullPointerException();
                            }

                            centerX = toolbarView.getWidth() - extent;
                        } else {
                            centerX = extent;
                        }

                        toolbarView = this.mToolbar;
                        if(toolbarView == null) {
                            throw new NullPointerException();
                        }

                        // Runs the reveal in reverse, shrinking the circle from extent down to
                        // radius 0.
                        Animator hideAnimator = ViewAnimationUtils.createCircularReveal(revealTarget, centerX, toolbarView.getHeight() / 2, (float)extent, 0.0F);
                        hideAnimator.setDuration(250L);
                        hideAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if(mToolbar != null) {
                                    // Color 0 is fully transparent, so once the toolbar is hidden,
                                    // the white background set earlier is removed.
                                    mToolbar.setBackgroundColor(0);
                                }

                            }
                        });
                        hideAnimator.start();
                    } else {
                        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
                        ViewGroup toolbarView = this.mToolbar;
                        if(toolbarView == null) {
                            throw new NullPointerException();
                        }

                        extent = -toolbarView.getHeight();
                        TranslateAnimation slideOut = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)extent);
                        // Passing true makes both parts share the set's interpolator. The 220 ms
                        // duration applies to both, so the toolbar fades out while sliding up by
                        // one toolbar height.
                        AnimationSet set = new AnimationSet(true);
                        set.addAnimation(fadeOut);
                        set.addAnimation(slideOut);
                        set.setDuration(220L);
                        set.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if(mToolbar != null) {
                                    // Applies the same transparent background as the API 21
                                    // branch, once the set ends.
                                    mToolbar.setBackgroundColor(0);
                                }

                            }
                        });
                        ViewGroup animatedToolbar = this.mToolbar;
                        if(animatedToolbar != null) {
                            animatedToolbar.startAnimation(set);
                        }
                    }

                    DrawerLayout statusBarLayout = this.mDrawerLayout;
                    if(statusBarLayout == null) {
                        throw new IllegalStateException("mDrawerLayout has not been initialized");
                    }

                    Context ct = this.getContext();
                    if(ct == null) {
                        throw new NullPointerException();
                    }

                    // Runs right after the animation starts, not when it ends, and restores the
                    // theme's colorPrimaryDark over the grey set earlier.
                    statusBarLayout.setStatusBarBackgroundColor(this.getThemeColor(ct, R.attr.colorPrimaryDark));
                }

            }
        }
    }

    public final boolean isRtlLayout(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // getLayoutDirection needs API 17.
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Resolves a theme color attribute; returns 0 when the theme does not define it.
     */
    public final int getThemeColor(Context context, int id) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{id});
        int color = a.getColor(0, 0);
        // The TypedArray must be recycled after reading and must not be used afterward.
        a.recycle();
        return color;
    }

    public final void fetchDrawCategories() {
        // Falls back to a built-in default when no server URL preference is stored.
        String serverUrl = AppPreferences.Companion.getInstance().preferences.getString("server_url_preferences", "https://api.example/");
        Logger.INSTANCE.d("SERVER_URL", serverUrl);
        // The preference is read on each call and a new client is built, so a changed server URL
        // applies to the next fetch.
        this.retrofitClientApi = new RetrofitClientApi(this.getContext());
        RetrofitClientApi api = this.retrofitClientApi;
        if(api == null) {
            throw new NullPointerException();
        } else {
            DrawsCallbackImpl callback = new DrawsCallbackImpl(this);

            // enqueue returns at once; the reply or the failure goes to DrawsCallbackImpl, which
            // was built with this fragment.
            api.getRetrofitClient(serverUrl).getDrawCategory().enqueue(callback);
        }
    }

    public final void setupShimmer() {
        // Binds placeholders to mRecyclerView with the current adapter, so call this only after
        // setupRecyclerView has set both. It shows ten rows of shimmer_placeholder_item.
        LoadingIndicator.Builder builder = ShimmerFactory.bind(this.mRecyclerView);
        builder.adapter(this.adapter);
        builder.shimmer(true);
        builder.count(10);
        builder.load(R.layout.shimmer_placeholder_item);
        builder.duration(1000);
        this.shimmerHandle = builder.show();
    }

    public static DrawsAdapter getAdapter(DrawsFragment fragment) {
        // Returns null if setupRecyclerView has not yet run.
        return fragment.adapter;
    }

    public void clearFindViewByIdCache() {
        if(this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

}
