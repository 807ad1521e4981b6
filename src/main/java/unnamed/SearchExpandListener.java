package unnamed;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/**
 * Opening the favourites search reveals the white toolbar; closing it hides the toolbar and shows
 * the whole list again.
 */
public final class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    public final FavoriteDrawsFragment fragment;

    public SearchExpandListener(FavoriteDrawsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        fragment.animateToolbar(-1, false, true);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        fragment.animateToolbar(-1, false, false);
        FavoriteDrawsFragment.getAdapter(fragment).getFilter().filter("");
        return true;
    }
}
