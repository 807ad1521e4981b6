/*
 * Runs the action for a saved drawing's button once its click animation ends, chosen by the
 * clicked view's id: edit and content open an activity with the file list, delete opens a dialog,
 * share shares the file, and the permission button asks for storage access. All work goes through
 * the fragment reached as callback.outer, and position picks the file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.codeisesay.drawcartoons.R;
import com.jalnobex.adconsent.core.AdMobHandler;
import com.jalnobex.drawing.ui.activity.DrawingActivity;
import com.jalnobex.drawing.ui.activity.GallerySlideActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Handles click events on {@link R.id#iv_edit_saved}, {@link R.id#iv_share_saved},
 *  {@link R.id#iv_delete_saved}, {@link R.id#content_container} and {@link R.id#btn_permission_denied}
 */

public final class SavedItemClickListener extends ScaleListener {
    public final FileAdapterCallback callback;
    public final View view;
    public final int position;

    public SavedItemClickListener(FileAdapterCallback callback, View view, int position) {
        this.callback = callback;
        this.view = view;
        this.position = position;
    }


    /**
     * Called by ScaleListener after the animation; a null view ends in an exception, and an id not
     * listed here does nothing.
     */
    @Override
    public void onAnimationEnd() {
        AdMobHandler adMobHandler;
        ArrayList filePaths;
        Context context;
        Fragment fragment;
        View clickedView = view;
        if (clickedView == null) {
            Preconditions2.throwNpe();
            throw null;
        } else {
            switch (clickedView.getId()) {
                case R.id.iv_edit_saved:
                    // The ad handler may be null, in which case nothing is scheduled; otherwise
                    // the view id as a string is the key, with a count of 2.
                    adMobHandler = callback.outer.getAdHandler();
                    if (adMobHandler != null) {
                        adMobHandler.loadInterstitialAfterCountOf(String.valueOf(view.getId()), 2, null);
                    }

                    // Copying first means the reverse leaves the list returned by getFilePaths
                    // untouched.
                    filePaths = new ArrayList(callback.outer.getFilePaths());
                    // The edit path passes a reversed copy of the file list; the gallery path below
                    // passes it in the order getFilePaths returns.
                    Collections.reverse(filePaths);
                    fragment = callback.outer;
                    context = fragment.getContext();
                    Intent intent = new Intent(context, DrawingActivity.class);
                    fragment.startActivity(intent.putExtra("item_position", position).putExtra("item_name", "Drawing")
                            .putStringArrayListExtra("image_list_array", filePaths));
                    break;
                case R.id.iv_delete_saved:
                    // The dialog is shown before the ad handler is asked, the opposite order to
                    // edit.
                    callback.outer.showDeleteDialog(position);
                    adMobHandler = callback.outer.getAdHandler();
                    if (adMobHandler != null) {
                        adMobHandler.loadInterstitialAfterCountOf(String.valueOf(view.getId()), 2, null);
                    }
                    break;
                case R.id.iv_share_saved:
                    // Sharing schedules no interstitial, unlike edit, delete and content.
                    callback.outer.shareFile(position);

                    break;
                case R.id.btn_permission_denied:
                    // Requests storage permissions, passing 1.
                    callback.outer.requestStoragePermissions(1);
                    break;
                case R.id.content_container:
                    adMobHandler = callback.outer.getAdHandler();
                    if (adMobHandler != null) {
                        adMobHandler.loadInterstitialAfterCountOf(String.valueOf(view.getId()), 2, null);
                    }
                    fragment = callback.outer;
                    fragment.startActivity(new Intent(fragment.getContext(), GallerySlideActivity.class)
                            .putExtra("item_position", position).putExtra("item_name", "Drawing")
                            .putStringArrayListExtra("image_list_array", callback.outer.getFilePaths()));
                    break;
                default:
                    break;
            }

        }
    }
}
