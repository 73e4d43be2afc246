/*
 * A long press opens a themed dialog asking whether to remove search. Confirm and cancel are
 * handled by two listeners that reach the launcher through this object.
 */
package com.s8.s8launcher.galaxys88;

import android.view.View;

import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class RemoveSearchLongClickListener
	implements android.view.View.OnLongClickListener
{
	final Launcher launcher;

	public final boolean onLongClick(View view)
	{
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(launcher, R.style.DialogTheme);
		builder.setTitle(R.string.remove_search_title);
		builder.setMessage(launcher.getResources().getString(R.string.remove_search_message));
		builder.setPositiveButton(launcher.getResources().getString(R.string.remove_search_ok), new RemoveSearchConfirmListener(this));
		builder.setNegativeButton(launcher.getResources().getString(R.string.cancel), new RemoveSearchCancelListener(this));
		DialogHelper.show(launcher, builder);
		// Returning false reports the long press to the view as not consumed.
		return false;
	}

	RemoveSearchLongClickListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}
}
