/*
 * When the dialog is confirmed, the painting is saved and the gallery is shown if the activity's
 * painting view has a transparent bitmap. With storage permission, it saves that bitmap, reloads
 * the saved files and, if any exist, opens the gallery slide screen. Without permission it only
 * requests it, and with no bitmap it does nothing beyond closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalnobex.drawing.paint.PaintingView;
import com.jalnobex.drawing.ui.activity.DrawingActivity;
import com.jalnobex.drawing.ui.activity.GallerySlideActivity;

public final class DrawingSaveClickListener implements DialogInterface.OnClickListener {
    public final DrawingButtonAction owner;

    public DrawingSaveClickListener(DrawingButtonAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        di.cancel();
        di.dismiss();
            // Both the view and its transparent bitmap must be non-null, and the inner ternary
            // repeats the view check.
            if (DrawingActivity.getPaintingView(owner.activity) != null && (DrawingActivity.getPaintingView(owner.activity) != null ? DrawingActivity.getPaintingView(owner.activity).getBitmapTransparent() : null) != null) {
                if (DrawingActivity.callHasStoragePermissions(owner.activity)) {
                    DrawingActivity activity = owner.activity;
                    PaintingView view = DrawingActivity.getPaintingView(activity);
                    // The view is fetched again, and a null here throws instead of going on to
                    // save.
                    if (view == null) {
                        Preconditions2.throwNpe();
                        throw null;
                    }
                    activity.saveBitmapIfPermitted(view.getBitmapTransparent());
                // The reload runs after the save and before the path list is read below.
                DrawingActivity.callLoadSavedFiles(owner.activity);
                // A null or empty list ends the handler without opening the gallery.
                if (DrawingActivity.getFilePaths(owner.activity) != null && DrawingActivity.getFilePaths(owner.activity).size() > 0) {
                    Intent intent = new Intent(owner.activity, GallerySlideActivity.class);
                    ViewPager pager = DrawingActivity.getPager(owner.activity);
                    if (pager == null) {
                        Preconditions2.throwNpe();
                        throw null;
                    }
                    // The gallery opens on the drawing just saved: the newest, first in
                    // FileComparators.SAVED_FILES order. Item name and path list are passed too.
                    intent.putExtra("item_position", 0);
                    intent.putExtra("item_name", DrawingActivity.getItemName(owner.activity));
                    intent.putExtra("image_list_array", DrawingActivity.getFilePaths(owner.activity));
                    owner.activity.startActivity(intent);
                    return;
                }
                return;
            }
                // This runs only when a bitmap exists but the permission check failed, and the
                // save is not retried here.
                DrawingActivity.callRequestPermission(owner.activity);
        }
    }
}
