/*
 * Filters the adapter as the search text changes: each change puts the fragment's adapter into
 * DRAWING mode, then filters it by the new text.
 */
package unnamed;

import android.support.v7.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final DrawsFragment fragment;

    public SearchQueryListener(DrawsFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Preconditions2.checkParameterIsNotNull(query, "s");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        Preconditions2.checkParameterIsNotNull(query, "s");

        DrawsAdapter mAdapter=DrawsFragment.getAdapter(fragment);
        if (mAdapter != null) {
            mAdapter.setMode(ContentType.DRAWING);
        }
        // The adapter is fetched again. A null adapter is skipped for the mode step but makes this
        // step throw.
        mAdapter = DrawsFragment.getAdapter(fragment);
        if (mAdapter == null) {
            Preconditions2.throwNpe();
        }
        mAdapter.getFilter().filter(query);
        return false;
    }

}
