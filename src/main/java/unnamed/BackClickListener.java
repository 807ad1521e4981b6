/*
 * Turns a click on any view into a back press on the activity it was built with.
 */
package unnamed;

import android.view.View;

import android.app.Activity;

public final class BackClickListener implements View.OnClickListener {


    public final Activity activity;
    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

 @Override
 public final void onClick(View it) {
   
     Activity target = this.activity;

     // A null activity makes each click throw here.
     target.onBackPressed();
 }
}
