package unnamed;

import android.support.v7.widget.SearchView;

/**
 * Filters the favourites on every keystroke.
 */
public final class SearchQueryListener2 implements SearchView.OnQueryTextListener {
    public final DrawsFragment2 fragment;

    public SearchQueryListener2(DrawsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        DrawsAdapter adapter = DrawsFragment2.getAdapter(fragment);
        adapter.setMode(ContentType.FAVORITE);
        adapter.getFilter().filter(query);
        return false;
    }
}
