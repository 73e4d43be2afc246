/*
 * Click listener that runs the base handler first, then opens the package named below through
 * AppUtils.openPackage, using the activity as context.
 */
package com.s8.s8launcher.galaxys88.setting.pref;

import android.preference.Preference;

import com.s8.s8launcher.galaxys88.MyOnPreferenceClickListener;
import com.s8.s8launcher.galaxys88.util.AppUtils;

final class UnsupportedPrefClickListener extends MyOnPreferenceClickListener {
    final GestureAndButtonsPrefActivity activity;

    UnsupportedPrefClickListener(GestureAndButtonsPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        AppUtils.openPackage(activity, "com.s8.s8launcher.galaxys88.prokey");
        // true consumes the click, so the preference's own click action does not run.
        return true;
    }
}
