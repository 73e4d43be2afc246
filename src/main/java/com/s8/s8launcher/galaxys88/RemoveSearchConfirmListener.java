/*
 * Confirm button of the remove-search dialog: it turns off the desktop search setting, refreshes
 * the search bar and records a remove event.
 */
package com.s8.s8launcher.galaxys88;

import android.content.DialogInterface;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

final class RemoveSearchConfirmListener
	implements android.content.DialogInterface.OnClickListener
{
	final RemoveSearchLongClickListener clickListener;

	RemoveSearchConfirmListener(RemoveSearchLongClickListener removesearchlongclicklistener)
	{
		clickListener = removesearchlongclicklistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		GestureSettings.setDesktopSearchEnabled(clickListener.launcher.getApplicationContext(), false);
		// The preference is saved before the launcher refreshes its search bar.
		clickListener.launcher.updateSearchBar();
		com.umeng.analytics.MobclickAgent.onEvent(clickListener.launcher.getApplicationContext(), "click_desktop_search_remove");
	}
}
