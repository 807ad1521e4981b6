package unnamed;

import com.codeisesay.drawcartoons.R;

/**
 * Kinds of MessageBar, each with its background.
 */
public enum MessageType {
    DANGER(R.drawable.alert_danger_bg);

    public final int background;

    MessageType(int background) {
        this.background = background;
    }
}
