package com.s8.s8launcher.galaxys88;

import android.view.View;

/**
 * Debounces the edit-mode widget button by posting a delayed runnable.
 */
final class EditModeClickListener
	implements android.view.View.OnClickListener
{

	final Launcher launcher;
	// One runnable for all clicks, so a second click within the delay cancels the first.
	final EditModeWidgetRunnable runnable = new EditModeWidgetRunnable(this);

	EditModeClickListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}

	public final void onClick(View view)
	{
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
		// Fails with a null handler if the decor view is not attached.
		launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.clickDelay);
	}
}
