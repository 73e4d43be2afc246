package com.s8.s8launcher.galaxys88;

/** Visits the desktop's item views one by one. */
interface ItemVisitor {
    /** Returns true to stop the walk. */
    default boolean visit(ItemInfo info, android.view.View view) {
        return false;
    }
}
