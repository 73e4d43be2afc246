package com.s8.s8launcher.galaxys88;

/** The launcher's state that themed icons read. */
final class LauncherState {
    /**
     * Final, so the map is made once with the state and never replaced.
     */
    final ThemeIconMap themeIconMap = new ThemeIconMap();
}
