package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * An empty row beside the splash's status text.
 */
public final class PlaceholderLayout extends LinearLayout {
    public PlaceholderLayout(Context context) {
        super(context);
    }
}
