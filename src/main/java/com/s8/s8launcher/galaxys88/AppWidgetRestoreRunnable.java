/*
 * Restores a widget host view into the container and screen held in the launcher's pending add
 * info, then finishes that pending add.
 */
package com.s8.s8launcher.galaxys88;

import android.appwidget.AppWidgetHostView;

final class AppWidgetRestoreRunnable
	implements Runnable
{	final Launcher launcher;
	final
	int appWidgetId;
	final
	AppWidgetHostView hostView;
	final
	int showing;

	AppWidgetRestoreRunnable(Launcher launcher, int appWidgetId, AppWidgetHostView hostview, int showing)
	{
		this.launcher = launcher;
		this.appWidgetId = appWidgetId;
		hostView = hostview;
		this.showing = showing;
	}

	public final void run()
	{
		Launcher.restoreWidget(launcher, appWidgetId, launcher.pendingAddInfo.container, launcher.pendingAddInfo.screenId, hostView);
		// Any nonzero showing value counts as true, so 1 and -1 both pass true.
		launcher.finishAddItem(0 != showing, false);
	}
}
