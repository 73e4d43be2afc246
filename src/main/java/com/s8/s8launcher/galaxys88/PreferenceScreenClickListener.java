/*
 * Logs a click on any preference and, for nested screens, tints the status bar of the screen's
 * dialog window to match the settings activity; it returns false so the click stays unconsumed.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.Window;

import com.s8.s8launcher.galaxys88.util.Analytics;

final class PreferenceScreenClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    PreferenceScreenClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);

        // Both analytics and status-bar errors are swallowed, for example a screen with no dialog,
        // so the click still finishes.
        try {
            Analytics.logEvent("KKSetting", preference.getKey(), "label");
        } catch (Exception e) {
        }
        if (preference instanceof PreferenceScreen)
            try {
                Window window = ((PreferenceScreen) preference).getDialog().getWindow();
                LauncherSetting.colorStatusBar(this.setting, window);
            } catch (Exception e) {
            }
        return false;
    }
}
