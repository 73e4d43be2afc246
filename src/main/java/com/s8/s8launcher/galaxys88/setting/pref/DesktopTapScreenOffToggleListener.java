/*
 * Toggles desktop double-tap screen-off. A newly checked box is unchecked again and a dialog asks
 * for device admin, carrying request code 1002. An unchecked box releases admin when the
 * home-button box is off as well.
 */
package com.s8.s8launcher.galaxys88.setting.pref;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.MyOnPreferenceClickListener;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class DesktopTapScreenOffToggleListener extends MyOnPreferenceClickListener {
    final GestureAndButtonsPrefActivity activity;

    DesktopTapScreenOffToggleListener(GestureAndButtonsPrefActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        super.onPreferenceClick(preference);

        // Logs through the activity's own ad-position and analytics helper, not through
        // LauncherSetting.
        GestureAndButtonsPrefActivity.logPreferenceClick(preference);

        if (activity.desktopTapScreenOffPref.isChecked()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.title_turn_off_screen)
                    .setMessage(R.string.msg_need_admin_permission)
                    .setPositiveButton(R.string.yes, new DeviceAdminDialogClickListener(activity,
                            1002));
            DialogHelper.show(activity, builder);

            activity.desktopTapScreenOffPref.setChecked(false);
        } else {
            if (!activity.homeButtonScreenOffPref.isChecked()) {
                activity.disableDeviceAdmin(activity);
            }
        }

        // Returning true marks the click as handled, so the activity's onPreferenceTreeClick never
        // sees it.
        return true;
    }
}
