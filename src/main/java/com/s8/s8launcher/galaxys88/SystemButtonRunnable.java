/*
 * Delayed action for the edit-mode system buttons item: only in overview mode does it open the
 * system button panel and log the click to both trackers.
 */
package com.s8.s8launcher.galaxys88;

import com.s.analytics.EventTracker;
import com.s8.s8launcher.galaxys88.util.Analytics;

//编辑模式下点击系统按钮项
final class SystemButtonRunnable
	implements Runnable
{
	final SystemButtonClickListener clickListener;

	public final void run()
	{
		// Requires the static workspace to be set.
		if (Launcher.workspace.state == WorkspaceState.OVERVIEW)
		{
			clickListener.launcher.showSystemButtonPanel();
			Analytics.sendEvent("Launcher", "editMode_systembutton", "label");
			EventTracker.logEvent(clickListener.launcher.getApplicationContext(), "editModeItemClick", "systembutton");
		}
	}

	SystemButtonRunnable(SystemButtonClickListener systembuttonclicklistener)
	{
		super();
		clickListener = systembuttonclicklistener;
	}
}
