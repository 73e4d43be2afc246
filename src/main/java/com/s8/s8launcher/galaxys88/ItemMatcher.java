package com.s8.s8launcher.galaxys88;

import android.content.ComponentName;

/** Picks the items of a component or package, inside the given parent (a folder or the desktop). */
interface ItemMatcher {
    boolean filterItem(ItemInfo parent, ItemInfo info, ComponentName component);
}
