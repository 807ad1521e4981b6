package unnamed;

import android.view.View;

/**
 * Tapping the no-data row loads the list again.
 */
public final class NoDataClickListener implements View.OnClickListener {
    public final DrawsAdapter adapter;

    public NoDataClickListener(DrawsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.refresh();
    }
}
