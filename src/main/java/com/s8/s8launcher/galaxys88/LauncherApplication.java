/*
 * Keeps the application object in a static field from onCreate on, and registers the launcher
 * model to receive package installs, removals and changes for the whole process.
 */
package com.s8.s8launcher.galaxys88;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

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
        // The model follows package installs, removals and changes.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // These broadcasts carry a package: URI, so the filter must name that scheme or it matches
        // none of them.
        filter.addDataScheme("package");
        registerReceiver(AppManager.getInstance().getModel(), filter);
    }
}
