/*
 * Keeps the charging feature in step with its switch: the enabled flag is saved first, then the
 * shared charging manager is started or stopped.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

import com.charging.manager.ChargingManager;
import com.charging.config.AdChargingConfig;
import com.charging.model.ChargingPreferenceHelper;

final class ChargingSwitchChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    ChargingSwitchChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean enabled = ((Boolean) newValue).booleanValue();
        if (enabled) {
            ChargingPreferenceHelper.setChargingEnabled(this.setting, true);
            ChargingManager.getInstance(this.setting.getApplicationContext()).start();
        } else {
            ChargingPreferenceHelper.setChargingEnabled(this.setting, false);
            ChargingManager.getInstance(this.setting.getApplicationContext()).stop();
            // Only turning the feature off is logged, tagged with the setting screen as its
            // source.
            AdChargingConfig.logEvent(this.setting.getApplicationContext(), "ad_charging_disable_para", "setting");
        }
        // Returning true lets the preference store the new switch state.
        return true;
    }
}
