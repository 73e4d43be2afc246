package com.s8.s8launcher.galaxys88;

import java.util.ArrayList;

/** What the background load hands to the launcher: the installed apps and whether the desktop is new. */
final class LauncherData {
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    /**
     * True when the desktop database was just created.
     */
    boolean firstStart;

    LauncherData() {
    }
}
