package com.s8.s8launcher.galaxys88;

import android.view.View;

final class SystemButtonClickListener
	implements View.OnClickListener
{
	final Launcher launcher;
	// One runnable for all clicks, so a second click within the delay cancels the first.
	final SystemButtonRunnable runnable = new SystemButtonRunnable(this);

	public final void onClick(View view)
	{
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
		launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.clickDelay);
	}

	SystemButtonClickListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}
}
