/*
 * Re-syncs the quick toggle bar's ringer row on each ringer-mode broadcast by storing the system's
 * ringer index in the bar and redrawing the icon and label without writing the mode back.
 */
package com.telvovia.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class RingerModeReceiver extends BroadcastReceiver {
    final QuickToggleBar toggleBar;

	RingerModeReceiver(QuickToggleBar  toggleBar)
	{
        super();
        this.toggleBar = toggleBar;
    }
	
	@Override
	public final void onReceive(Context context, Intent intent) 
	{
		this.toggleBar.ringerIndex = AppUtils.getRingerIndex(context);
		this.toggleBar.setRingerMode(this.toggleBar.ringerIndex, false);
	}
}
