package com.s8.s8launcher.galaxys88;

import java.util.ArrayList;

/** A folder: its title and the shortcuts in it. */
public class FolderInfo extends ItemInfo {
    /**
     * Kept in the order of add; the folder icon previews the first entries.
     */
    final ArrayList<ShortcutInfo> contents = new ArrayList<ShortcutInfo>();

    FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }

    void add(ShortcutInfo item) {
        contents.add(item);
    }
}
