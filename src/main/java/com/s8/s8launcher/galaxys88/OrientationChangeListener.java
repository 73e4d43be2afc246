/*
 * Change handler for the orientation preference. It records the change, enables the
 * horizontal-only preference only for the value Horizontal, and sets a readable layout label as
 * the summary.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.util.LayoutLabels;

final class OrientationChangeListener
        implements android.preference.Preference.OnPreferenceChangeListener
{
    final LauncherSetting setting;

    OrientationChangeListener(LauncherSetting setting)
    {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        LauncherSetting.onPreferenceChanged(preference, newValue);
        if( setting.horizontalOnlyPreference != null )
        {
            // This step is skipped when that preference is null. The comparison is exact and
            // case-sensitive.
            setting.horizontalOnlyPreference.setEnabled(newValue.toString().equals("Horizontal"));
        }
        preference.setSummary(LayoutLabels.getLayoutLabel(setting, (String)newValue));
        return true;
    }
}
