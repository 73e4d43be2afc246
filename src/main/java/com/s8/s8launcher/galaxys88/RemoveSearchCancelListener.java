/*
 * Cancel button of the remove-search dialog: it changes no setting and only records a cancel event
 * through the analytics agent.
 */
package com.s8.s8launcher.galaxys88;

import android.content.DialogInterface;

final class RemoveSearchCancelListener
	implements android.content.DialogInterface.OnClickListener
{
	final RemoveSearchLongClickListener clickListener;

	RemoveSearchCancelListener(RemoveSearchLongClickListener removesearchlongclicklistener)
	{
		clickListener = removesearchlongclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		// The launcher is reached through the long-click listener that built the dialog.
		com.umeng.analytics.MobclickAgent.onEvent(clickListener.launcher.getApplicationContext(), "click_desktop_search_cancel");
	}
}
