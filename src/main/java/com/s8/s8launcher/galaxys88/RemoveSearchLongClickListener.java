package com.s8.s8launcher.galaxys88;

import android.view.View;

import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class RemoveSearchLongClickListener
	implements android.view.View.OnLongClickListener
{
	final Launcher launcher;

	public final boolean onLongClick(View view)
	{
		// Asks for confirmation before removing the desktop search bar.
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(launcher, 0x7f0d00b3);
		builder.setTitle(0x7f0802a5);
		builder.setMessage(launcher.getResources().getString(0x7f0802a3));
		builder.setPositiveButton(launcher.getResources().getString(0x7f0802a4), new RemoveSearchConfirmListener(this));
		builder.setNegativeButton(launcher.getResources().getString(0x7f080071), new RemoveSearchCancelListener(this));
		DialogHelper.show(launcher, builder);
		// Returns false, so the view's normal long-click handling still runs.
		return false;
	}

	RemoveSearchLongClickListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}
}
