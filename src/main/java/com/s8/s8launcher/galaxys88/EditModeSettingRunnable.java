/*
 * Delayed action for the edit-mode settings button: only while the workspace is in overview does
 * it launch the settings screen and log the click to both analytics trackers.
 */
package com.s8.s8launcher.galaxys88;

import com.s.analytics.EventTracker;
import com.s8.s8launcher.galaxys88.util.Analytics;

final class EditModeSettingRunnable
	implements Runnable
{
	final EditModeSettingClickListener clickListener;

	public final void run()
	{
		// A click whose delay ends after overview mode has been left does nothing.
		if (Launcher.workspace.state == WorkspaceState.OVERVIEW)
		{
			LauncherSetting.launch(clickListener.launcher);
			Analytics.sendEvent("Launcher", "editMode_setting", "label");
			EventTracker.logEvent(clickListener.launcher.getApplicationContext(), "editModeItemClick", "setting");
		}
	}

	EditModeSettingRunnable(EditModeSettingClickListener editmodesettingclicklistener)
	{
		super();
		clickListener = editmodesettingclicklistener;
	}
}
