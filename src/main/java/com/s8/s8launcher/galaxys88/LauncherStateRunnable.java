package com.s8.s8launcher.galaxys88;

/**
 * Ends a pending add later; a nonzero result code counts as success.
 */
final class LauncherStateRunnable
	implements Runnable
{
	final Launcher launcher;
	final int resultCode;

	LauncherStateRunnable(Launcher launcher, int resultCode)
	{
		this.launcher = launcher;
		this.resultCode = resultCode;
	}

	public final void run()
	{
		launcher.finishAddItem(0 != resultCode, false);
	}
}
