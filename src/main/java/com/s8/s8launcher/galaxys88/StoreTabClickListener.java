/*
 * Launches the theme store tab activity with the settings activity as its context, after the base
 * handler runs and the click is recorded; returns true.
 */
package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.theme.store.KKStoreTabHostActivity;

final class StoreTabClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    StoreTabClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        KKStoreTabHostActivity.launch(this.setting);
        return true;
    }
}
