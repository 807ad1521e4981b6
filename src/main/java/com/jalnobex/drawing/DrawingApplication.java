/*
 * Hands the application context to AppContext and AppPreferences at process start, before any
 * activity can read them.
 */
package com.jalnobex.drawing;

import android.app.Application;

import unnamed.AppContext;
import unnamed.AppPreferences;

public class DrawingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.INSTANCE.setContext(this);
        AppPreferences.Companion.setAppContext(this);
    }
}
