/*
 * Hides the sliding panel when its animation starts and, when the animation ends, resets the panel
 * and makes the drag layer visible again.
 */
package com.s8.s8launcher.galaxys88;

import android.view.View;
import android.view.animation.Animation;

final class AnimationEndListener
	implements android.view.animation.Animation.AnimationListener
{
	final Launcher launcher;

	public final void onAnimationEnd(Animation animation)
	{
		// With no panel, the end callback does nothing, so the drag layer keeps whatever
		// visibility it had.
		if (launcher.slidingPanel != null)
		{
			launcher.slidingPanel.reset();
			launcher.dragLayer.setVisibility(View.VISIBLE);
		}
	}

	public final void onAnimationRepeat(Animation animation) {}

	public final void onAnimationStart(Animation animation)
	{
		// Hides the panel.
		launcher.slidingPanel.startAnimation(launcher.hideAnimation);
		launcher.slidingPanel.setVisibility(View.INVISIBLE);
	}

	AnimationEndListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}
}
