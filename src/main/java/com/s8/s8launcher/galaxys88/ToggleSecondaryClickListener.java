/*
 * Click handler for the secondary checkbox. Checking it shows setting guide 1002 and unchecks the
 * box again. Unchecking it calls onOptionsCleared only while the recent checkbox is off too.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class ToggleSecondaryClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    ToggleSecondaryClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        if( setting.secondaryPreference.isChecked() )
        {
            LauncherSetting.showSettingGuide(setting, 1002);
            setting.secondaryPreference.setChecked(false);
        } else
        if( !setting.recentPreference.isChecked() )
        {
            // This mirrors ToggleRecentClickListener, so the clear runs once both boxes are off,
            // whichever is cleared last.
            setting.onOptionsCleared(setting);
        }
        return true;
    }
}
