/*
 * Runs the launcher's static resetLauncherState when executed; it holds no state of its own.
 */
package com.s8.s8launcher.galaxys88;

final class ResumeRunnable
	implements Runnable
{
	public final void run()
	{
		Launcher.resetLauncherState();
	}
}
