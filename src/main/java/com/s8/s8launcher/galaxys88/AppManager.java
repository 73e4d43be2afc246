package com.s8.s8launcher.galaxys88;

import android.content.Context;

/** Holds the app-wide model, icon cache and launcher database. */
public final class AppManager {
    static AppManager instance;
    final Context context;
    final IconCache iconCache;
    final LauncherModel model;

    AppManager(Context context) {
        this.context = context;
        iconCache = new IconCache(context);
        model = new LauncherModel(context, iconCache);
    }

    public static AppManager getInstance() {
        // The instance is built again whenever the application object differs from the context it
        // holds. This keeps the model from outliving its context.
        if (instance == null || instance.context != LauncherApplication.getInstance()) {
            instance = new AppManager(LauncherApplication.getInstance());
        }
        return instance;
    }

    public IconCache getIconCache() {
        return iconCache;
    }

    LauncherModel getModel() {
        return model;
    }

    /** The launcher database's provider (this process's own), or null when there is none. */
    static LauncherProvider getLauncherProvider() {
        android.content.ContentProviderClient client = LauncherApplication.getInstance().getContentResolver()
                .acquireContentProviderClient(LauncherSettings.AUTHORITY);
        if (client == null) {
            return null;
        }
        try {
            // Only a provider running in this process gives a local instance; otherwise the call
            // returns null.
            return (LauncherProvider) client.getLocalContentProvider();
        } finally {
            // The client is released on every path, including when the cast throws.
            client.release();
        }
    }
}
