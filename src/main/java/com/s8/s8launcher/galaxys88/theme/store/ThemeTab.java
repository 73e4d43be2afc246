/*
 * Lays out tab labels across a horizontal row in equal widths and colors the current one. addTab
 * inserts a label at the given index and then clears every highlight, so setCurrentTab is needed
 * afterwards to mark a tab.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of tabs over a pager; the current tab is highlighted. */
public class ThemeTab extends LinearLayout {

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(int index, String label, View.OnClickListener listener) {
        TextView tab = new TextView(getContext());
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(0xFFFFFFFF);
        tab.setOnClickListener(listener);
        addView(tab, index, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        setCurrentTab(-1);
    }

    public void setCurrentTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            // An index outside 0 to the child count minus one, such as -1, leaves every tab in the
            // unselected color.
            getChildAt(i).setBackgroundColor(i == index ? 0xFF1E88E5 : 0xFF455A64);
        }
    }
}
