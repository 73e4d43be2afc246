/*
 * Opens the system button panel when run after the long-press delay; it does not check the
 * workspace state first.
 */
package com.s8.s8launcher.galaxys88;

final class EditModeLongRunnable
	implements Runnable
{
	final EditModeLongClickListener clickListener;

	public final void run()
	{
		clickListener.launcher.showSystemButtonPanel();
	}

	EditModeLongRunnable(EditModeLongClickListener editmodelongclicklistener)
	{
		super();
		clickListener = editmodelongclicklistener;
	}
}
