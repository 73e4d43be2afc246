/*
 * Change handler for the notifier toggle. Turning it on needs the com.kk.notifier app. If the app
 * is missing, an install is requested and the change rejected. If it is present, its unread
 * settings activity is opened.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.GestureActionHelper;

final class NotifierToggleChangeListener
		implements android.preference.Preference.OnPreferenceChangeListener
{
	NotifierToggleChangeListener(LauncherSetting setting)
	{
		this.setting = setting;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		if ((Boolean) newValue)
		{
			if (!AppUtils.isAppInstalled(setting, "com.kk.notifier"))
			{
				AppUtils.requestInstall(setting, "com.kk.notifier");
				// Returning false rejects the change, so the toggle stays off until a later
				// attempt finds the app installed.
				return false;
			} else
			{
				GestureActionHelper.startComponent(setting, "com.kk.notifier", "com.kk.notifier.UnreadSettingActivity");
			}
		} else
		{
			// Turning it off only has the launcher read the badge apps again; nothing
			// changes here.
			Launcher.reloadUnreadApps(setting, 1004);
		}
		return true;
	}

	final LauncherSetting setting;
}
