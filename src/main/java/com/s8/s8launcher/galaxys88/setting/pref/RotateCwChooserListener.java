/*
 * Logs the tap through the activity's helper and opens the app chooser with the tapped entry's
 * key. Returning true stops the click before the activity's onPreferenceTreeClick.
 */
package com.s8.s8launcher.galaxys88.setting.pref;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.MyOnPreferenceClickListener;

final class RotateCwChooserListener extends MyOnPreferenceClickListener {
    final GestureAndButtonsPrefActivity activity;

    RotateCwChooserListener(GestureAndButtonsPrefActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);

        GestureAndButtonsPrefActivity.logPreferenceClick(preference);

        activity.openAppChooser(preference);
        return true;
    }
}
