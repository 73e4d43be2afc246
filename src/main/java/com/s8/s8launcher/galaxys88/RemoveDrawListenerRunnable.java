/*
 * Removes a draw listener from the workspace's view tree observer when run; FirstDrawListener
 * posts this step instead of doing it inside onDraw.
 */
package com.s8.s8launcher.galaxys88;

final class RemoveDrawListenerRunnable
	implements Runnable
{
	final FirstDrawListener drawListenerOwner;
	final
	android.view.ViewTreeObserver.OnDrawListener listener;

	RemoveDrawListenerRunnable(FirstDrawListener firstdrawlistener, android.view.ViewTreeObserver.OnDrawListener ondrawlistener)
	{
		drawListenerOwner = firstdrawlistener;
		listener = ondrawlistener;
	}

	public final void run()
	{
		// Skipped when the static workspace or its observer is absent.
		if (Launcher.workspace != null && Launcher.workspace.getViewTreeObserver() != null)
			Launcher.workspace.getViewTreeObserver().removeOnDrawListener(listener);
	}
}
