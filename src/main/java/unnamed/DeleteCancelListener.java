package unnamed;

import android.content.DialogInterface;

/**
 * "No" in the delete-all dialog: closes it and keeps the favourites.
 */
public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    public final FavoriteDrawsFragment fragment;

    public DeleteCancelListener(FavoriteDrawsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
