/*
 * Click handler for the recent checkbox. Checking it shows setting guide 1001 and unchecks the box
 * again. Unchecking it calls onOptionsCleared only when the secondary checkbox is also off.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class ToggleRecentClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    ToggleRecentClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        if( setting.recentPreference.isChecked() )
        {
            LauncherSetting.showSettingGuide(setting, 1001);
            setting.recentPreference.setChecked(false);
        } else
        if( !setting.secondaryPreference.isChecked() )
        {
            // This mirrors ToggleSecondaryClickListener, so onOptionsCleared runs once both boxes
            // are off, whichever is cleared last.
            setting.onOptionsCleared(setting);
        }
        return true;
    }
}
