package com.s8.s8launcher.galaxys88.gesture;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

/**
 * A gesture action picked in the action list: stored under the gesture's key and shown as the
 * row's summary. Launching an app or a shortcut is stored once the app or shortcut is picked.
 */
public final class GestureActionClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final Preference preference;

    public GestureActionClickListener(Activity activity, Preference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 6 and 7 launch an app and a shortcut. Their action is stored only once a pick arrives,
        // and the summary is left unchanged.
        if (which == 6) {
            AppChooserActivity.start(activity, preference.getKey());
        } else if (which == 7) {
            AppChooserActivity.startShortcutPicker(activity, preference.getKey());
        } else {
            GestureSettings.setGestureAction(activity, preference.getKey(), which);
            // which indexes the same action array that the stored value does.
            preference.setSummary(activity.getResources().getStringArray(R.array.pref_guesture_gesture_actions)[which]);
        }
    }
}
