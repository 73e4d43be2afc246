/*
 * Reacts to screen-off and user-present broadcasts: both set userPresent and call updateRunning.
 * Screen off also clears resize frames, resets the clear-on-screen-off flag in settings and in
 * memory, and stops the workspace animation.
 */
package com.s8.s8launcher.galaxys88;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

final class ScreenStateReceiver extends BroadcastReceiver
{

	final Launcher launcher;

	public final void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if ("android.intent.action.SCREEN_OFF".equals(action))
		{
			launcher.userPresent = false;
			launcher.dragLayer.clearResizeFrames();
			launcher.updateRunning();
			// The workspace is shown only if the apps host exists and no item add is pending, that
			// is, the container is NO_ID.
			if (launcher.appsCustomizeTabHost != null && launcher.pendingAddInfo.container == ItemInfo.NO_ID)
				launcher.showWorkspace();
			if (GestureSettings.getClearOnScreenOffFlag(launcher))
			{
				GestureSettings.setClearOnScreenOffFlag(launcher, false);
				launcher.clearOnScreenOffFlags[0] = false;
			}
			if (Launcher.workspace != null) {
			Workspace workspace = Launcher.workspace;
			if(workspace.animationController != null)
			workspace.animationController.stop();
			}
		} else
		if ("android.intent.action.USER_PRESENT".equals(action))
		{
			launcher.userPresent = true;
			launcher.updateRunning();
		}
	}

	ScreenStateReceiver(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}
}
