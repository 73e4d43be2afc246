package com.s8.s8launcher.galaxys88;

import android.view.ViewGroup;

/** Where a child of a CellLayout sits: its first cell and its size in cells. */
final class CellLayoutParams extends ViewGroup.LayoutParams {
    int cellX;
    int cellY;
    int spanX;
    int spanY;

    CellLayoutParams(int cellX, int cellY, int spanX, int spanY) {
        // Width and height start as MATCH_PARENT; the cell fields carry the child's first cell and
        // its span.
        super(MATCH_PARENT, MATCH_PARENT);
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
