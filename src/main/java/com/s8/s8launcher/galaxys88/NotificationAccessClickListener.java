/*
 * Click handler that disables the notification accessibility service whenever the click leaves the
 * notification checkbox unchecked. Checking the box does nothing here.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

import com.s.accessibility.NotificationAccessibilityService;

final class NotificationAccessClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    NotificationAccessClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        if (!setting.notificationPreference.isChecked())
        {
            try
            {
                // Exceptions from disabling are ignored, so the box stays unchecked even if the
                // service was not turned off.
                NotificationAccessibilityService.disable(setting);
            }
            catch (Exception e) {}
        }
        return true;
    }
}
