/*
 * Forwards touches on the four edit buttons to the launcher and gives key haptic feedback on each
 * press down, without consuming the event.
 */
package com.s8.s8launcher.galaxys88;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

//桌面上触摸事件
final class WorkspaceTouchListener
	implements View.OnTouchListener
{	final Launcher launcher;
	
	public final boolean onTouch(View view, MotionEvent motionevent)
	{	
		//指定的几个视图将当前的view和motionevent交给Launcher处理
		if (view.getId() == R.id.edit_system_buttons || view.getId() == R.id.edit_wallpaper || view.getId() == R.id.edit_widgets || view.getId() == R.id.edit_settings)
			Launcher.handleTouch(launcher, view, motionevent);

		// Masking strips the pointer index bits, so only the first finger going down matches.
		if ((motionevent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
			view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		//不消费事件
		return false;
	}

	WorkspaceTouchListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}
}
