package com.jalnobex.drawing;

import android.app.Application;

import unnamed.AppContextHolder2;
import unnamed.AppPreferences;

public class DrawingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder2.INSTANCE.setContext(this);
        AppPreferences.Companion.setAppContext(this);
    }
}
