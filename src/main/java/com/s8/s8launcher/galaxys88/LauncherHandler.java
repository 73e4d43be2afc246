/*
 * Main-thread handler that dispatches launcher messages by code. Code 1 advances auto-advancing
 * widgets, codes from 2013 to 2023 update app badges, and 3001 adds or removes a preview. Other
 * codes are ignored.
 */
package com.s8.s8launcher.galaxys88;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Advanceable;

import java.util.Iterator;

final class LauncherHandler extends Handler
{	final Launcher launcher;

	public final void handleMessage(Message message)
	{
		if (message.what == 1)
		{
			// i numbers the widgets so that each gets a start delay of i*250 ms: the first
			// advances at once and the third after 500 ms.
			int i = 0;
			for (Iterator iterator = launcher.widgetsToAdvance.keySet().iterator(); iterator.hasNext();)
			{
				View view = (View)iterator.next();
				View advanceView = view.findViewById(launcher.widgetsToAdvance.get(view).autoAdvanceViewId);
				int delay = i * 250;
				// Views whose target child is missing or not Advanceable are skipped, but they
				// still use up a delay slot, since i grows either way.
				if (advanceView instanceof Advanceable)
					postDelayed(new AdvanceViewRunnable(this, advanceView), delay);
				i++;
			}

			Launcher.startAutoAdvance(launcher);
		} else
        if(message.what == 2013)
        {
            // Codes 2013 to 2015 use default badge components, 2016 and 2017 fixed component
            // strings, and 2019 to 2023 the custom ones; arg1 is the badge value.
            Launcher.updateAppBadge(launcher, Launcher.defaultBadgeComponent1, message.arg1);
        } else
        if(message.what == 2014)
        {
            Launcher.updateAppBadge(launcher, Launcher.defaultBadgeComponent2, message.arg1);
        } else
        if(message.what == 2015)
        {
            Launcher.updateAppBadge(launcher, Launcher.defaultBadgeComponent3, message.arg1);
        } else
        if(message.what == 2016)
        {
            Launcher.updateAppBadge(launcher, "com.fsck.k9;com.fsck.k9.activity.Accounts;K-9 Mail;", message.arg1);
        } else
        if(message.what == 2017)
        {
            Launcher.updateAppBadge(launcher, "com.android.email;com.android.email.activity.Welcome;Email;", message.arg1);
        }else if (message.what == 2019) {
			Launcher.updateAppBadge(launcher, launcher.customBadgeComponent1, message.arg1);
		}else if (message.what == 2020) {
			Launcher.updateAppBadge(launcher, launcher.customBadgeComponent2, message.arg1);
		}else if (message.what == 2021) {
			Launcher.updateAppBadge(launcher, launcher.customBadgeComponent3, message.arg1);
		}else if (message.what == 2022) {
			Launcher.updateAppBadge(launcher, launcher.customBadgeComponent4, message.arg1);
		}else if (message.what == 2023) {
			Launcher.updateAppBadge(launcher, launcher.customBadgeComponent5, message.arg1);
		}else if (message.what == 3001) {
            // For 3001, an arg1 of -1 means obj is a Bitmap to add as a preview. Otherwise arg1 is
            // a child index to remove, skipped when there is no container or the index is beyond
            // the last child.
            if(message.arg1 != -1)
            {
                int index = message.arg1;
                if(launcher.previewContainer != null && launcher.previewContainer.getChildCount() > index)
                    launcher.previewContainer.removeViewAt(index);
            } else
            {
                launcher.addPreview((Bitmap)message.obj);
            }
        }
	}

	LauncherHandler(Launcher launcher)
	{
		super();
		this.launcher = launcher;
	}
}
