package com.s8.s8launcher.galaxys88.widget;

import android.view.View;
import android.widget.AdapterView;

/** A drop-down row's tap: closes the drop-down and hands the entry to the spinner's listener. */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final SimpleSpinner spinner;

    MenuItemClickListener(SimpleSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drop-down closes first, even when no listener is set, so a tap always ends the menu.
        spinner.closeDropdown();
        if (spinner.listener != null) {
            // The entry comes from the adapter by position.
            spinner.listener.onMenuItemClick(spinner.adapter.getItem(position));
        }
    }
}
