package unnamed;

import android.content.DialogInterface;

/**
 * "Yes" in the delete-all dialog: empties the favourites table and the list, then shows the
 * no-favourite row.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DrawsFragment2 fragment;

    public DeleteConfirmListener(DrawsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DrawsFragment2.getFavorites(fragment).clearAll();
        DrawsFragment2.getAdapter(fragment).removeAll();
        DrawsFragment2.refreshFavorites(fragment);
    }
}
