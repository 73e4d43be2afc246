package com.s8.s8launcher.galaxys88;

import android.preference.Preference;

/** Base of the settings' click listeners, which call it first; it leaves the click to them. */
public class MyOnPreferenceClickListener implements Preference.OnPreferenceClickListener {

    public MyOnPreferenceClickListener() {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // False leaves the click unhandled, so the preference's default action still runs.
        return false;
    }
}
