/*
 * Requests a new layout of the animated layout on every animator frame, so layout runs again for
 * each animated value.
 */
package com.s8.s8launcher.galaxys88;

import android.animation.ValueAnimator;

//视图监听重载监听
final class ViewRelayoutListener
	implements android.animation.ValueAnimator.AnimatorUpdateListener
{	//VIEW对象
	final AnimatedLayout view;

	ViewRelayoutListener(AnimatedLayout view)
	{
		this.view = view;
	}

	//自动监听当前VIEW对象进行重载
	public final void onAnimationUpdate(ValueAnimator valueanimator)
	{
		view.requestLayout();
	}
}
