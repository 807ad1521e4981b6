// Stand-in for the ad SDK's base ad view: no ads are fetched, it shows a labelled box.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A grey box with the text "Ad", hidden until loadAd "loads" it. The load result reaches the
 * listener through the main looper, so a listener set right after loadAd still hears it.
 */
public abstract class AdViewController extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    protected final TextView label;

    protected AdViewController(Context context) {
        super(context);
        label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.parseColor("#D6D7D7"));
        label.setVisibility(View.GONE);
        addView(label);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                label.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
