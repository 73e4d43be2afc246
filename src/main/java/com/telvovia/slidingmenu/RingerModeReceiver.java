package com.telvovia.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.s8.s8launcher.galaxys88.util.AppUtils;

/**
 * Keeps the ringer row in step with mode changes made outside the panel; it only updates the UI,
 * never writes the mode.
 */
final class RingerModeReceiver extends BroadcastReceiver {
    final QuickToggleBar toggleBar;

	RingerModeReceiver(QuickToggleBar  paramToggleBar)
	{
        super();
        this.toggleBar = paramToggleBar;
    }
	
	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) 
	{
		this.toggleBar.ringerIndex = AppUtils.getRingerIndex(paramContext);
		this.toggleBar.setRingerMode(this.toggleBar.ringerIndex, false);
	}
}
