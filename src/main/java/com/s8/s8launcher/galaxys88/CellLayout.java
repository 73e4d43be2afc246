package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A desktop page: a grid of cells holding icons, folders and widgets. */
public class CellLayout extends ViewGroup {
    final int countX;
    final int countY;
    /** The screen id of this page. */
    long screenId;

    CellLayout(Context context, int countX, int countY) {
        super(context);
        this.countX = countX;
        this.countY = countY;
    }

    int cellWidth() {
        // Integer division leaves any leftover pixels unused: 1001 px over 4 columns gives 250 px
        // cells.
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / countX;
    }

    int cellHeight() {
        return (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / countY;
    }

    /** The view whose cells include (x, y), or null. */
    View getChildAt(int x, int y) {
        // A cell belongs to a child when it lies within cellX to cellX + spanX - 1 and the same
        // for rows.
        for (int i = 0; i < getChildCount(); i++) {
            CellLayoutParams lp = (CellLayoutParams) getChildAt(i).getLayoutParams();
            if (x >= lp.cellX && x < lp.cellX + lp.spanX && y >= lp.cellY && y < lp.cellY + lp.spanY) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** The first cell (x, y) where spanX x spanY cells are free, or null. */
    int[] findVacantCell(int spanX, int spanY) {
        // The search goes row by row, left to right, so the top-most and then left-most fit wins.
        // A span larger than the grid gives null.
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                boolean free = true;
                for (int i = x; i < x + spanX && free; i++) {
                    for (int j = y; j < y + spanY && free; j++) {
                        free = getChildAt(i, j) == null;
                    }
                }
                if (free) {
                    return new int[] {x, y};
                }
            }
        }
        return null;
    }

    /** A folder of this page has closed: the page shows at full strength again. */
    void onFolderAnimationDone() {
        setAlpha(1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // In the drawer's scrolling list no height is given: the cells are square.
        boolean free = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        // The width is divided before multiplying: 1000 px with 5 columns and 3 rows gives 200 * 3
        // = 600.
        setMeasuredDimension(width, free ? width / countX * countY : MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
            // Each child is measured to exactly the cells its span covers.
            child.measure(MeasureSpec.makeMeasureSpec(lp.spanX * cellWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.spanY * cellHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.cellX * cellWidth();
            int top = getPaddingTop() + lp.cellY * cellHeight();
            // Each child is placed at its cell's corner, with padding added.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
