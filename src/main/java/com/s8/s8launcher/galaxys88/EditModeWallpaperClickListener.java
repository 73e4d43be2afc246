package com.s8.s8launcher.galaxys88;

import android.view.View;

//桌面编辑模式下更换墙纸按下监听
final class EditModeWallpaperClickListener implements View.OnClickListener
{	final Launcher launcher;
	// One runnable for all clicks, so a second click within the delay cancels the first.
	final EditModeWallpaperRunnable runnable = new EditModeWallpaperRunnable(this);

	/**
	 * Holds the launcher whose window handler runs the delayed wallpaper action.
	 */
	EditModeWallpaperClickListener(Launcher launcher)
	{
		this.launcher = launcher;
	}

	public final void onClick(View view)
	{
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
		launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.clickDelay);
	}
}
