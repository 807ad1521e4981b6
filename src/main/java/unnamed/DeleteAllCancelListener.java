/*
 * Dialog button handler that closes the dialog, then has the owning fragment's ad handler count a
 * delete-all confirmation toward an interstitial, with a count of 2.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnobex.adconsent.core.AdMobHandler;

public final class DeleteAllCancelListener implements DialogInterface.OnClickListener {
    public final SavedDrawsFragment owner;
    public DeleteAllCancelListener(SavedDrawsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        di.cancel();
        di.dismiss();
        AdMobHandler handler = owner.getAdHandler();
        // With no ad handler, no ad work is done at all.
        if (handler != null) {
            handler.loadInterstitialAfterCountOf("deleteAllFilesConfirm", 2, null);
        }
    }
}
