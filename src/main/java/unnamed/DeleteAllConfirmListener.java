package unnamed;

import android.content.DialogInterface;

import java.io.File;

/**
 * "Yes" of the delete-all dialog: deletes every saved drawing and shows the no-files row.
 */
public final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final SavedDrawsFragment owner;

    public DeleteAllConfirmListener(SavedDrawsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (File file : owner.getFiles()) {
            file.delete();
        }
        owner.getFiles().clear();
        owner.getFilePaths().clear();
        owner.getAdapter().setMode(DrawsViewState.NO_FILES);
        dialog.dismiss();
    }
}
