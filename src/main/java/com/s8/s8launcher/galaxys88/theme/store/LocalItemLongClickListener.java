/*
 * Long-press handler for the local grid that offers to delete a wallpaper through a one-button
 * dialog, and the add tile at id 0 gets no dialog.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class LocalItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WallpaperLocalView owner;

    LocalItemLongClickListener(WallpaperLocalView local) {
        super();
        this.owner = local;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View v,
            int pos, long id) {
        if (id != 0) {
            AlertDialog dialog = new AlertDialog.Builder(owner.activity)
                    .create();
            dialog.setTitle("deletewallpaper");
            dialog.setButton("delete",
                    new DeleteClickListener(this, v, dialog));
            DialogHelper.showDialog(owner.activity, dialog);
        }
        // Returning true consumes the long press, so no ordinary click follows, and this holds for
        // the add tile too.
        return true;
    }

}
