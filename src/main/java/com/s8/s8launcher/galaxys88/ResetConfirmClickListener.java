/*
 * Guards the settings reset behind a confirmation dialog: after the base handler and click
 * recording, OK hands off to the reset listener and Cancel only closes the dialog.
 */
package com.s8.s8launcher.galaxys88;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class ResetConfirmClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    ResetConfirmClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.setting);
        // Nothing is reset here; the reset happens only if OK is pressed.
        builder.setTitle(R.string.reset_title).setMessage(R.string.reset_message).setPositiveButton(R.string.ok, new SettingResetClickListener(this.setting)).setNegativeButton(R.string.cancel, null);
        DialogHelper.showDialog(this.setting, builder);
        return true;
    }
}
