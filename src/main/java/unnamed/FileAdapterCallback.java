package unnamed;

import android.view.View;

/**
 * Row clicks of the saved-drawings list: plays the press animation, then runs the row's action.
 */
public final class FileAdapterCallback implements GalleryAdapter.OnItemClickListener {
    public final SavedDrawsFragment outer;

    public FileAdapterCallback(SavedDrawsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(View view, int position) {
        ScaleAnimator.Companion.create(view).start(new SavedItemClickListener(this, view, position));
    }
}
