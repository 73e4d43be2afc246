/*
 * Forwards a tap on a list row to the dialog's public listener after dismissing the dialog. With
 * no listener set, the tap only closes the dialog.
 */
package com.s8.s8launcher.galaxys88.dialog;

import android.view.View;
import android.widget.AdapterView;

/** A choice's tap: closes the dialog and tells its listener. */
final class ChoiceClickListener implements AdapterView.OnItemClickListener {
    final ChoiceDialog dialog;

    ChoiceClickListener(ChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onItemClick(parent, view, position, id);
        }
    }
}
