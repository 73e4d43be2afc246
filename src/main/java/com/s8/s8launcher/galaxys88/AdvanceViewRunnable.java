/*
 * Advances one widget view when run; LauncherHandler posts it only for views it has already
 * checked are Advanceable, so the cast holds.
 */
package com.s8.s8launcher.galaxys88;

import android.view.View;
import android.widget.Advanceable;

final class AdvanceViewRunnable
	implements Runnable
{
	final LauncherHandler handler;
	final
	View view;

	AdvanceViewRunnable(LauncherHandler handler,  View view)
	{
		this.handler = handler;
		this.view = view;
	}

	public final void run()
	{
		((Advanceable)view).advance();
	}
}
