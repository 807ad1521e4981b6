package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.FastWebViewActivity;

/**
 * Lets a view act like the system back button for the activity.
 */
public final class BackClickListener implements View.OnClickListener {


    public final FastWebViewActivity activity;
    public BackClickListener(FastWebViewActivity activity) {
        this.activity = activity;
    }

 @Override
 public final void onClick(View it) {
   
     FastWebViewActivity target = this.activity;

     // Throws NullPointerException on click if built with a null activity.
     target.onBackPressed();
 }
}
