/*
 * Click handler that runs the shared click bookkeeping and then kills the current process. The
 * return after killProcess is normally never reached, so nothing after it takes effect.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class RestartProcessClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    RestartProcessClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        android.os.Process.killProcess(android.os.Process.myPid());
        return true;
    }
}
