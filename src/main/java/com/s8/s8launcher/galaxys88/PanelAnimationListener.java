/*
 * Shows the sliding panel. On start it resets the panel and hides the drag layer with the hide
 * animation; on end it completes the panel and makes it visible.
 */
package com.s8.s8launcher.galaxys88;

import android.view.View;
import android.view.animation.Animation;

final class PanelAnimationListener
	implements android.view.animation.Animation.AnimationListener
{
	final Launcher launcher;
	final boolean animatePanel;

	public final void onAnimationEnd(Animation animation)
	{
		if (animatePanel)
			launcher.slidingPanel.complete();
		launcher.slidingPanel.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
		if (animatePanel)
			launcher.slidingPanel.reset();
		launcher.dragLayer.startAnimation(launcher.hideAnimation);
		launcher.dragLayer.setVisibility(View.INVISIBLE);
	}

	PanelAnimationListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
		// The only constructor sets animatePanel to true, so reset and complete always run.
		animatePanel = true;
	}
}
