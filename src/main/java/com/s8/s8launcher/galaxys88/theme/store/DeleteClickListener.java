/*
 * Dialog button handler that deletes the long-pressed wallpaper in both .jpg and .png forms,
 * reloads the local file list, refreshes the grid and closes the dialog.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;

final class DeleteClickListener implements DialogInterface.OnClickListener {
	final LocalItemLongClickListener parent;
	final View view;
	final AlertDialog dialog;

	DeleteClickListener(LocalItemLongClickListener listener, View v, AlertDialog d) {
		super();
		parent = listener;
		view = v;
		dialog = d;
	}

	@Override
    public final void onClick(DialogInterface dialogInterface, int which) {
		// The tag is the file name with ".png" stripped, set by LocalWallpaperAdapter, so both
		// extensions can be tried.
		String file = view.getTag().toString();
		ThemeFileHelper.deleteJpgFile(file + ".jpg");
		ThemeFileHelper.deletePngFile(file + ".png");
        parent.owner.wallpaperFiles = ThemeFileHelper.getWallpaperFiles();
        parent.owner.adapter.notifyDataSetChanged();
		dialog.cancel();
	}

}
