/*
 * When the ad closes, builds an intent for DrawingActivity with item_position 0, the held item's
 * name and its steps, then starts it from the adapter's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.jalnobex.adconsent.listener.abstracts.CustomAdListener;
import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel;
import com.jalnobex.drawing.ui.activity.DrawingActivity;

/**
 * Opens the selected drawing once the ad has been closed.
 */

public final class DrawingAdListener extends CustomAdListener {

    public final DrawingItemHolder holder;

    public DrawingAdListener(DrawingItemHolder itemHolder) {
        holder = itemHolder;
    }

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        Intent intent = new Intent(DrawsAdapter.getContext(holder.outer.outer),
                DrawingActivity.class)
                .putExtra("item_position", 0);
        // The item is read again before each extra; a null element gives a null name and null
        // steps instead of failing.
        DrawsItemModel outer = (DrawsItemModel) holder.outer.itemRef.element;
         intent.putExtra("item_name", outer != null ? outer.getName() : null);
        outer = (DrawsItemModel) holder.outer.itemRef.element;
        intent.putExtra("image_list_array", outer != null ? outer.getSteps() : null);
        Context context = DrawsAdapter.getContext(holder.outer.outer);
        // No activity is started when the adapter returns no context.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
