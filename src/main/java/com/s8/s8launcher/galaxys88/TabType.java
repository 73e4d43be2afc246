package com.s8.s8launcher.galaxys88;

/** The drawer's content: the apps or the widgets. */
public enum TabType {
    /**
     * Applications is declared first, so its ordinal is 0.
     */
    Applications,
    Widgets
}
