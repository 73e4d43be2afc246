/*
 * Starts the help activity on click, after the base handler runs and the click is recorded, with
 * fixed integer extras attached and the click consumed.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Intent;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.util.HelpActivity;

final class GettingStartedHelpClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    GettingStartedHelpClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        Intent intent = new Intent(this.setting, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        // Differs from the gestures help launcher only in this value, 204 instead of 202.
        intent.putExtra("switch_webview_select", 204);
        this.setting.startActivity(intent);
        return true;
    }
}
