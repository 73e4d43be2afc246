package com.s8.s8launcher.galaxys88;

import android.view.View;

/**
 * Debounces the edit-mode widget button by posting a delayed runnable.
 */
final class EditModeClickListener
	implements android.view.View.OnClickListener
{

	final Launcher launcher;

	EditModeClickListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}

	public final void onClick(View view)
	{
		// A fresh runnable is made each click, so removeCallbacks cannot match an earlier post and
		// every click still fires.
		EditModeWidgetRunnable runnable = new EditModeWidgetRunnable(this);
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
		// Fails with a null handler if the decor view is not attached.
		launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.clickDelay);
	}
}
