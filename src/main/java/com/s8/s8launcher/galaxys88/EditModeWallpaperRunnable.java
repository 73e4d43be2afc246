/*
 * Delayed action for the edit-mode wallpaper button: in overview mode it opens a wallpaper picker
 * chosen by a stored setting, then logs the click.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ComponentName;
import android.content.Intent;

import com.s.analytics.EventTracker;
import com.s8.s8launcher.galaxys88.util.Analytics;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

//桌面编辑模式下墙纸管理
final class EditModeWallpaperRunnable
	implements Runnable
{	final EditModeWallpaperClickListener clickListener;

	public final void run()
	{
		if (Launcher.workspace.state == WorkspaceState.OVERVIEW)
		{
			// Mode 0 starts this launcher's own picker activity for a result, and mode 1 shows the
			// system chooser for set-wallpaper handlers. Any other value opens nothing but still
			// logs the click.
			int mode = GestureSettings.getWallpaperPickerType(clickListener.launcher);
			if (mode == 0)
			{
				Launcher launcher = clickListener.launcher;
				Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
				// The explicit component sends the action to this package's picker activity
				// instead of letting the system resolve it.
				intent.setComponent(new ComponentName(launcher.getPackageName(), com.s8.s8launcher.galaxys88.WallpaperPickerActivity.class.getName()));
				launcher.startActivityForResult(intent, Launcher.REQUEST_PICK_WALLPAPER);
			} else
			if (mode == 1) {
				Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
				clickListener.launcher.startActivity(Intent.createChooser(intent, clickListener.launcher.getString(R.string.wallpaper_chooser)));
			}
			Analytics.sendEvent("Launcher", "editMode_wallpaper", "label");
			EventTracker.logEvent(clickListener.launcher.getApplicationContext(), "editModeItemClick", "wallpaper");
		}
	}

	EditModeWallpaperRunnable(EditModeWallpaperClickListener editmodewallpaperclicklistener)
	{
		clickListener = editmodewallpaperclicklistener;
	}
}
