package com.s8.s8launcher.galaxys88;

import android.view.View;

final class EditModeSettingClickListener
	implements android.view.View.OnClickListener
{

	final Launcher launcher;
	// One runnable for all clicks, so a second click within the delay cancels the first.
	final EditModeSettingRunnable runnable = new EditModeSettingRunnable(this);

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
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
		launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.clickDelay);
	}
}
