/*
 * Preference click handler that performs the shared click bookkeeping, then delegates to the
 * settings activity to open the clicked preference, returning true.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class ShowDockClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    ShowDockClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        this.setting.openPreference(preference);
        return true;
    }
}
