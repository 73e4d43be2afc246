/*
 * Delayed action for the edit-mode widgets button: in overview mode it shows a way to pick
 * widgets, then logs the click.
 */
package com.s8.s8launcher.galaxys88;

import com.s.analytics.EventTracker;
import com.s8.s8launcher.galaxys88.util.Analytics;

final class EditModeWidgetRunnable
	implements Runnable
{
	final EditModeClickListener clickListener;

	public final void run()
	{
		if (Launcher.workspace.state == WorkspaceState.OVERVIEW)
		{
			// From Jelly Bean on, widgets are shown on the widgets tab of the all-apps view. Older
			// releases get a two-item dialog that chooses between the launcher picker and the
			// system picker.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			{
				clickListener.launcher.showAllApps(true, TabType.Widgets, true);
			} else
			{
				// The dialog listener reads item indexes 0 and 1, matching the order of the two
				// strings below.
				EditModeWidgetDialogListener listener = new EditModeWidgetDialogListener(clickListener);
				(new android.app.AlertDialog.Builder(clickListener.launcher, R.style.DialogTheme)).setItems(new String[] {
					clickListener.launcher.getString(R.string.widget_launcher_picker), clickListener.launcher.getString(R.string.widget_system_picker)
				}, listener).show();
			}
			Analytics.sendEvent("Launcher", "editMode_widget", "label");
			EventTracker.logEvent(clickListener.launcher.getApplicationContext(), "editModeItemClick", "widget");
		}
	}

	EditModeWidgetRunnable(EditModeClickListener editmodeclicklistener)
	{
		super();
		clickListener = editmodeclicklistener;
	}
}
