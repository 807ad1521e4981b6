/*
 * Setting a plain WebViewClient in the constructor is what keeps link navigation inside this view.
 * The constructor calls neither of the other two methods. Callers must call configureSettings
 * before loading pages that need JavaScript or DOM storage. enableHardwareAcceleration sets a flag
 * on the given window, not on this view.
 */
package com.jalnobex.drawing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that opens the links of its pages inside itself.
 */
public class FastWebView extends WebView {

    public FastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }

    public void configureSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }

    public void enableHardwareAcceleration(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
