package com.s8.s8launcher.galaxys88;

import java.util.ArrayList;

/** What the model hands its results to: the launcher. */
interface Callbacks {
    /**
     * New items come in two lists: those added with animation and those added without.
     */
    void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated, ArrayList<ItemInfo> addAnimated,
            ArrayList<AppInfo> addedApps);

    void bindPackageRemoved(String packageName);
}
