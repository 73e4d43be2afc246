/*
 * Asks for a backup name when its preference is clicked: a dialog shows a text field pre-filled
 * from the current time, its OK button hands the field to a name handler, and Cancel just closes
 * it.
 */
package com.s8.s8launcher.galaxys88;

import android.app.AlertDialog;
import android.preference.Preference;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import com.s8.s8launcher.galaxys88.util.DialogHelper;

import java.util.Calendar;

final class BackupNameClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    BackupNameClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.trackPreferenceClick(preference);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.setting);
        View view = this.setting.getLayoutInflater().inflate(R.layout.backup_name_dialog, null);
        EditText editText = (EditText) view.findViewById(R.id.backup_name_edit);
        // The pattern gives year-month-day_hour-minute-second, so default names sort by time and
        // contain no spaces.
        editText.setText(DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance()));
        builder.setTitle(R.string.backup_title).setView(view).setPositiveButton(R.string.ok, new EditNameClickListener(this.setting, editText)).setNegativeButton(R.string.cancel, null).create();
        DialogHelper.showDialog(this.setting, builder);
        return true;
    }
}
