/*
 * Preference click handler that runs the shared click bookkeeping and then, only while the
 * auto-apply checkbox is ticked, applies the setting at once.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

final class ApplyIfCheckedClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    ApplyIfCheckedClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // The checkbox is read at click time, so while it is unticked the click changes nothing
        // more.
        if (setting.autoApplyPreference.isChecked())
        {
            setting.applySetting();
        }
        return true;
    }
}
