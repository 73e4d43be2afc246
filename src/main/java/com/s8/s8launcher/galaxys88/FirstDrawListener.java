/*
 * Acts on the first draw only. It schedules deferred startup 500 ms later and posts its own
 * removal, because an OnDrawListener cannot be removed from within onDraw.
 */
package com.s8.s8launcher.galaxys88;

final class FirstDrawListener
	implements android.view.ViewTreeObserver.OnDrawListener
{
	private boolean drawn;

	FirstDrawListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
		drawn = false;
	}

	final Launcher launcher;

	public final void onDraw()
	{
		if (!drawn)
		{
			drawn = true;
			// Without a workspace nothing is scheduled, yet drawn stays true, so later draws still
			// do nothing.
			if (Launcher.workspace == null) {
				try {
					Launcher.workspace = (Workspace)launcher.findViewById(R.id.workspace);	
				} catch (Exception e) {
				}
			}
			if (Launcher.workspace != null) {
				Launcher.workspace.postDelayed(launcher.deferredStartupRunnable, 500);				
				Launcher.workspace.post(new RemoveDrawListenerRunnable(
						this, this));
			}
		}
	}
}
