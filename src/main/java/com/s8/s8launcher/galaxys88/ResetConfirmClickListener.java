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
        LauncherSetting settingActivity = this.setting;
        LauncherSetting dialogActivity = this.setting;
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
        builder.setTitle(R.string.reset_title).setMessage(R.string.reset_message).setPositiveButton(R.string.ok, new SettingResetClickListener(settingActivity)).setNegativeButton(R.string.cancel, null);
        DialogHelper.showDialog(settingActivity, builder);
        return true;
    }
}
