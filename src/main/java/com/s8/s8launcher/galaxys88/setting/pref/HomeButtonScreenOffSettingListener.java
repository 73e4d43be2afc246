/*
 * Handles clicks on the home-button screen-off checkbox. Turning it on asks for device admin
 * through a dialog. Turning it off gives up admin unless the desktop double-tap screen-off box
 * still needs it.
 */
package com.s8.s8launcher.galaxys88.setting.pref;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.LauncherSetting;
import com.s8.s8launcher.galaxys88.MyOnPreferenceClickListener;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class HomeButtonScreenOffSettingListener extends MyOnPreferenceClickListener {
    final GestureAndButtonsPrefActivity activity;

    HomeButtonScreenOffSettingListener(GestureAndButtonsPrefActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        super.onPreferenceClick(preference);

        LauncherSetting.logPreferenceClick(preference);

        // The checkbox has already toggled when this runs, so checked means the user has just
        // turned it on.
        if (activity.homeButtonScreenOffPref.isChecked()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.title_turn_off_screen)
                    .setMessage(R.string.msg_need_admin_permission)
                    .setPositiveButton(R.string.yes, new DeviceAdminDialogClickListener(activity,
                            1001));
            DialogHelper.show(activity, builder);

            // The box stays unchecked until onActivityResult sees request 1001 come back with
            // RESULT_OK.
            activity.homeButtonScreenOffPref.setChecked(false);
        } else {
            // One admin grant serves both screen-off boxes, so it is released only when the
            // desktop-tap box is off too.
            if (!activity.desktopTapScreenOffPref.isChecked()) {
                activity.disableDeviceAdmin(activity);
            }
        }

        // Returning false lets the click go on to the activity's onPreferenceTreeClick.
        return false;
    }
}
