package com.s8.s8launcher.galaxys88;

import android.view.View;

final class SystemButtonClickListener
	implements View.OnClickListener
{
	final Launcher launcher;

	public final void onClick(View view)
	{
		// A new runnable per click, so earlier posts stay queued.
		SystemButtonRunnable runnable = new SystemButtonRunnable(this);
		launcher.getWindow().getDecorView().getHandler().removeCallbacks(runnable);
		launcher.getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.clickDelay);
	}

	SystemButtonClickListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}
}
