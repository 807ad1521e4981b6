package unnamed;

import android.content.DialogInterface;

/**
 * "Yes" in the delete-all dialog: empties the favourites table and the list, then shows the
 * no-favourite row.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FavoriteDrawsFragment fragment;

    public DeleteConfirmListener(FavoriteDrawsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FavoriteDrawsFragment.getFavorites(fragment).clearAll();
        FavoriteDrawsFragment.getAdapter(fragment).removeAll();
        FavoriteDrawsFragment.refreshFavorites(fragment);
    }
}
