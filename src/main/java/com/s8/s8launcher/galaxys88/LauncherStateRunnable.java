package com.s8.s8launcher.galaxys88;

/**
 * Ends a pending add later, with the nonzero-means-true rule for showing.
 */
final class LauncherStateRunnable
	implements Runnable
{
	final Launcher launcher;
	final int showing;

	LauncherStateRunnable(Launcher launcher, int i)
	{
		this.launcher = launcher;
		showing = i;
	}

	public final void run()
	{
		launcher.finishAddItem(0 != showing, false);
	}
}
