package com.s8.s8launcher.galaxys88;

import android.view.View;

final class EditModeSettingClickListener
	implements android.view.View.OnClickListener
{

	final Launcher launcher;

	/**
	 * Holds the launcher used for the delayed settings action.
	 */
	EditModeSettingClickListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}

	public final void onClick(View view)
	{
		// A new runnable per click, so an earlier pending post is not cancelled.
		EditModeSettingRunnable runnable = new EditModeSettingRunnable(this);
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
		launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.clickDelay);
	}
}
