/*
 * Click listener that runs the base handler first, then logs the clicked preference and opens the
 * activity's app chooser for it.
 */
package com.s8.s8launcher.galaxys88.setting.pref;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.MyOnPreferenceClickListener;

final class PinchOutChooserListener extends MyOnPreferenceClickListener {
    final GestureAndButtonsPrefActivity activity;

    PinchOutChooserListener(GestureAndButtonsPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);

        GestureAndButtonsPrefActivity.logPreferenceClick(preference);
        activity.openAppChooser(preference);
        // true consumes the click, so Android skips the preference's own click action.
        return true;
    }

}
