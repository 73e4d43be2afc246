package com.s8.s8launcher.galaxys88;

import android.app.Application;

/** The app's application object. */
public class LauncherApplication extends Application {
    static LauncherApplication instance;

    public static LauncherApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
