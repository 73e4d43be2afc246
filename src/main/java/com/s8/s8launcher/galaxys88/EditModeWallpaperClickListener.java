package com.s8.s8launcher.galaxys88;

import android.view.View;

//桌面编辑模式下更换墙纸按下监听
final class EditModeWallpaperClickListener implements View.OnClickListener
{	final Launcher launcher;

	/**
	 * Holds the launcher whose window handler runs the delayed wallpaper action.
	 */
	EditModeWallpaperClickListener(Launcher launcher)
	{
		this.launcher = launcher;
	}

	public final void onClick(View view)
	{
		// A new runnable per click means removeCallbacks removes nothing that was posted before.
		EditModeWallpaperRunnable runnable = new EditModeWallpaperRunnable(this);
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
		launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.clickDelay);
	}
}
