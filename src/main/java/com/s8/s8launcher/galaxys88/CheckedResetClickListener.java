/*
 * Preference click handler that runs the shared click bookkeeping, then switches the drawer
 * suggestion option off if the given checkbox is checked when clicked.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

final class CheckedResetClickListener
        extends MyOnPreferenceClickListener
{
    CheckedResetClickListener(LauncherSetting launchersetting, CheckBoxPreference checkboxpreference)
    {
        super();
        setting = launchersetting;
        checkBox = checkboxpreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // An unchecked box leaves the suggestion setting as it is, and the click is still reported
        // as handled by returning true.
        if (checkBox.isChecked())
        {
            GestureSettings.setDrawerSuggestEnabled(setting, false);
        }
        return true;
    }

    final LauncherSetting setting;
    final CheckBoxPreference checkBox;
}
