package com.s8.s8launcher.galaxys88;

import java.util.ArrayList;

/** The installed apps that the drawer shows. */
final class AllAppsList {
    /**
     * There is one list instance, filled and cleared in place; the field never changes.
     */
    final ArrayList<AppInfo> data = new ArrayList<AppInfo>();
}
