/*
 * Frees one app widget id from the launcher's widget host on a separate named thread rather than
 * on the caller's thread.
 */
package com.s8.s8launcher.galaxys88;

final class WidgetIdDeleteThread extends Thread
{	final Launcher launcher;
	final
	int appWidgetId;

	WidgetIdDeleteThread(Launcher launcher, String threadName, int appWidgetId)
	{
		//父类线程
		super(threadName);
		this.launcher = launcher;
		this.appWidgetId = appWidgetId;
	}

	public final void run()
	{
		launcher.appWidgetHost.deleteAppWidgetId(appWidgetId);
	}
}
