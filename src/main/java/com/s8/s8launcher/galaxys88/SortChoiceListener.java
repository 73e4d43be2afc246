/*
 * Handles a tap in the drawer's sort dialog: the tapped position becomes the stored sort order,
 * and then the ruler's visibility and the drawer's pages are updated from it.
 */
package com.s8.s8launcher.galaxys88;

import android.view.View;
import android.widget.AdapterView;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

/** The sort dialog's choice: stores it and sorts the drawer again. */
final class SortChoiceListener implements AdapterView.OnItemClickListener {
    final AppsCustomizeTabHost host;

    SortChoiceListener(AppsCustomizeTabHost host) {
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is stored as the order id, so the dialog's rows must follow the order
        // of getSortOrder's ids.
        GestureSettings.setSortOrder(host.context, position);
        host.updateRulerVisibility();
        host.pagedView.refresh();
    }
}
