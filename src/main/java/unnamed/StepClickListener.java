package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/**
 * Tapping a step thumbnail opens the drawing screen at that step. The thumbnails run from the
 * last step back, so the step's index in drawing order is taken from the adapter's positions.
 */
public final class StepClickListener implements View.OnClickListener {
    public final DrawStepsAdapter adapter;
    public final int position;

    public StepClickListener(DrawStepsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = DrawStepsAdapter.getContext(adapter);
        Intent intent = new Intent(context, DrawingActivity.class)
                .putExtra("item_position", adapter.positions.get(position).intValue())
                .putExtra("item_name", DrawStepsAdapter.getDrawName(adapter))
                .putStringArrayListExtra("image_list_array", adapter.steps);
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
