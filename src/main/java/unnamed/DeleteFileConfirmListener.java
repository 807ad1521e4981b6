package unnamed;

import android.content.DialogInterface;

/**
 * "Yes" of the delete dialog: deletes the saved drawing at the position from disk, its row and its path.
 */
public final class DeleteFileConfirmListener implements DialogInterface.OnClickListener {
    public final SavedDrawsFragment owner;
    public final int position;

    public DeleteFileConfirmListener(SavedDrawsFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.getFiles().get(position).delete();
        // the adapter's list is the fragment's files, so this removes the file from it too
        owner.getAdapter().removeAt(position);
        owner.getFilePaths().remove(position);
        dialog.dismiss();
    }
}
