/*
 * Acts as an image button: each click builds a fresh modal ListPopupWindow over the adapter,
 * anchored to itself. Row taps go through MenuItemClickListener, which calls closeDropdown and
 * then passes the entry to the listener. The adapter must be set before the first click.
 */
package com.s8.s8launcher.galaxys88.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

/** A menu button: a tap drops its entries down, a tap on an entry goes to the listener. */
public class SimpleSpinner extends ImageView {
    MenuAdapter adapter;
    AppsMenuListener listener;
    ListPopupWindow dropdown;

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(AppsMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Each click creates a new popup and replaces the earlier reference.
        dropdown = new ListPopupWindow(getContext());
        dropdown.setAdapter(adapter);
        dropdown.setAnchorView(this);
        // The popup width comes from the menu_width dimension, not from the row contents.
        dropdown.setContentWidth(getResources().getDimensionPixelSize(com.s8.s8launcher.galaxys88.R.dimen.menu_width));
        dropdown.setModal(true);
        dropdown.setOnItemClickListener(new MenuItemClickListener(this));
        dropdown.show();
        return true;
    }

    public void closeDropdown() {
        // dropdown stays null until the first click.
        if (dropdown != null && dropdown.isShowing()) {
            dropdown.dismiss();
        }
    }
}
