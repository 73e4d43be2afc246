package com.s8.s8launcher.galaxys88;

import android.view.View;

final class EditModeLongClickListener
	implements android.view.View.OnLongClickListener
{
	final Launcher launcher;
	// One runnable for all long presses, so a second one within the delay cancels the first.
	final EditModeLongRunnable runnable = new EditModeLongRunnable(this);

	/**
	 * Holds the launcher used for the delayed long-press action.
	 */
	EditModeLongClickListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}

	public final boolean onLongClick(View view)
	{
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
		launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.clickDelay);
		// Consumes the long press so no normal click follows.
		return true;
	}
}
