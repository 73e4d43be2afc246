/*
 * Builds the content URIs for the launcher provider's favorites and workspace screens tables, and
 * names the container ids of the desktop and the drawer.
 */
package com.s8.s8launcher.galaxys88;

import android.net.Uri;

/** The launcher database's content URIs. */
final class LauncherSettings {
    static final String AUTHORITY = "com.s8.s8launcher.galaxys88.settings";
    static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites");
    static final Uri SCREENS_URI = Uri.parse("content://" + AUTHORITY + "/workspaceScreens");
    static final long CONTAINER_DESKTOP = -100L;
    static final long CONTAINER_DRAWER = -200L;

    /**
     * Puts the id last in the path: id 5 gives the favorites URI followed by /5.
     */
    static Uri getContentUri(long id) {
        return Uri.parse("content://" + AUTHORITY + "/favorites/" + id);
    }
}
