package com.s8.s8launcher.galaxys88.widget;

/** Hears the choice of a drop-down menu entry. */
public interface AppsMenuListener {
    /**
     * Called after the drop-down has closed, with the entry that was tapped.
     */
    void onMenuItemClick(MenuItem item);
}
