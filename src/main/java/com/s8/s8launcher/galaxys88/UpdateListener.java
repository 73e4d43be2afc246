/*
 * Receives the update check result and shows the library's update dialog with the response only
 * for status 0; other statuses are ignored.
 */
package com.s8.s8launcher.galaxys88;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateListener
	implements UmengUpdateListener
{
	final Launcher launcher;

	UpdateListener(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}

	public final void onUpdateReturned(int status, UpdateResponse response)
	{
		switch(status)
        {
        case 0:
            UmengUpdateAgent.showUpdateDialog(launcher, response);
            break;
        }
	}
}
