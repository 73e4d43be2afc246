package com.s8.s8launcher.galaxys88;

/** The drawer grid as the settings screen shows it. */
final class GridConfig {
    /**
     * Drawer rows and columns for portrait; the landscape pair follows.
     */
    int drawerRows;
    int drawerColumns;
    int drawerLandscapeRows;
    int drawerLandscapeColumns;
}
