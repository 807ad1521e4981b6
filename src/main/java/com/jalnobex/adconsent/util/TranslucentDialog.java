/*
 * Extends Dialog so that every instance, whichever constructor created it, adds FLAG_FULLSCREEN to
 * its window in onCreate.
 */
package com.jalnobex.adconsent.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

public class TranslucentDialog extends Dialog {

    public TranslucentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TranslucentDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog creates its window in its constructor, so getWindow() already returns it here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
