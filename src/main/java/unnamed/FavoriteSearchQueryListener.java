/*
 * Runs the favourites search: each edit of the query text goes to the fragment's adapter filter,
 * and submitting the query does nothing more.
 */
package unnamed;

import android.support.v7.widget.SearchView;

/**
 * Filters the favourites on every keystroke.
 */
public final class FavoriteSearchQueryListener implements SearchView.OnQueryTextListener {
    public final FavoriteDrawsFragment fragment;

    public FavoriteSearchQueryListener(FavoriteDrawsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        DrawsAdapter adapter = FavoriteDrawsFragment.getAdapter(fragment);
        // The mode is set on every change, before the filter call, so the filter always starts
        // from FAVORITE, whatever mode the adapter was left in.
        adapter.setMode(ContentType.FAVORITE);
        adapter.getFilter().filter(query);
        return false;
    }
}
