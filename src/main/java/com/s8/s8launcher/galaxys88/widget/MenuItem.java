package com.s8.s8launcher.galaxys88.widget;

/** An entry of a drop-down menu. */
public class MenuItem {
    /**
     * MenuAdapter reports this id as the row id. The title is what the row shows.
     */
    public final int id;
    public final String title;

    public MenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
