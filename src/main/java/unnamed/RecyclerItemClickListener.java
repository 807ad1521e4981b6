package unnamed;

import android.view.View;

/**
 * Row taps of the favourites list do nothing; the row's own buttons handle their taps.
 */
public final class RecyclerItemClickListener implements GalleryAdapter.OnItemClickListener {
    @Override
    public void onItemClick(View view, int position) {
    }
}
