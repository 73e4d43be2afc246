/*
 * Resets the page of the shared static workspace through moveToScreen; the workspace must be set
 * before this runs.
 */
package com.s8.s8launcher.galaxys88;

final class ResetPageRunnable
	implements Runnable
{
	final Launcher launcher;

	public final void run()
	{
		Launcher.workspace.moveToScreen(-1, false);
	}

	ResetPageRunnable(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}
}
