package com.s8.s8launcher.galaxys88.drawer;

import android.content.Context;
import android.view.View;

/** Refreshes the drawer's apps when they change outside the model (the drawer-update broadcast). */
public final class DrawerAppsManager {
    /**
     * One shared instance. The context argument is never kept.
     */
    static DrawerAppsManager instance;
    /** The drawer's refresh, posted on its view. */
    View drawer;
    Runnable refresh;

    public static DrawerAppsManager getInstance(Context context) {
        if (instance == null) {
            instance = new DrawerAppsManager();
        }
        return instance;
    }

    public void setDrawer(View drawer, Runnable refresh) {
        this.drawer = drawer;
        this.refresh = refresh;
    }

    public void update() {
        if (drawer != null) {
            // Posting runs the refresh on the drawer's UI thread. Before setDrawer, an update does
            // nothing.
            drawer.post(refresh);
        }
    }
}
