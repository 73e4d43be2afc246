/*
 * Handles the choice in the widget picker dialog. Item 0 opens the launcher's own picker and item
 * 1 opens the system widget picker, and both target the current desktop screen.
 */
package com.s8.s8launcher.galaxys88;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class EditModeWidgetDialogListener
	implements android.content.DialogInterface.OnClickListener
{
	final EditModeClickListener clickListener;

	public final void onClick(DialogInterface dialog, int which)
	{
		if (which == 0)
		{
			// Container and screen are recorded before the picker opens, so the later result knows
			// where to place the widget.
			clickListener.launcher.pendingAddInfo.container = LauncherSettings.CONTAINER_DESKTOP;
			clickListener.launcher.pendingAddInfo.screenId = Launcher.workspace.getScreenIdForIndex(Launcher.workspace.getCurrentScreenIndex());
			AppUtils.showPicker(clickListener.launcher);
		} else
		if (which == 1)
		{
			// The system picker needs an id already allocated from the launcher's widget host,
			// which is passed in EXTRA_APPWIDGET_ID.
			int appWidgetId = clickListener.launcher.appWidgetHost.allocateAppWidgetId();
			Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			clickListener.launcher.pendingAddInfo.container = LauncherSettings.CONTAINER_DESKTOP;
			clickListener.launcher.pendingAddInfo.screenId = Launcher.workspace.getScreenIdForIndex(Launcher.workspace.getCurrentScreenIndex());
			clickListener.launcher.startActivityForResult(intent, Launcher.REQUEST_PICK_APPWIDGET);
		}
	}

	EditModeWidgetDialogListener(EditModeClickListener editmodeclicklistener)
	{
		clickListener = editmodeclicklistener;
	}
}
