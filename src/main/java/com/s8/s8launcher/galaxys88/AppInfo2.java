package com.s8.s8launcher.galaxys88;

import java.util.ArrayList;

/** A folder: its title and the shortcuts in it. */
public class AppInfo2 extends ItemInfo {
    final ArrayList<ShortcutInfo> contents = new ArrayList<ShortcutInfo>();

    AppInfo2() {
        itemType = ITEM_TYPE_FOLDER;
    }

    void add(ShortcutInfo item) {
        contents.add(item);
    }
}
