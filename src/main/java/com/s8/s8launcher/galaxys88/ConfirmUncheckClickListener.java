package com.s8.s8launcher.galaxys88;

import android.app.AlertDialog;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.util.DialogHelper;

/**
 * Unchecking is confirmed through a dialog: the box is reset at once and only the positive button
 * goes on with the change.
 */
final class ConfirmUncheckClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    ConfirmUncheckClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        // The checkbox has already toggled, so checked here means the user just turned it on.
        if( setting.confirmCheckPreference.isChecked() )
        {
            LauncherSetting launchersetting = setting;
            LauncherSetting launcher = setting;
            CheckBoxPreference checkboxpreference = setting.confirmCheckPreference;
            AlertDialog.Builder builder = new AlertDialog.Builder(launcher);
            builder.setTitle(R.string.tip);
            builder.setMessage(R.string.lock_desktop_message);
            builder.setPositiveButton(R.string.ok, new ConfirmClickListener(launchersetting, checkboxpreference));
            builder.setNegativeButton(R.string.cancel, (android.content.DialogInterface.OnClickListener)null);
            DialogHelper.show(launcher, builder);
            // Cleared right after the dialog is shown; the dialog does not block, so this runs
            // before the user answers.
            setting.confirmCheckPreference.setChecked(false);
        }
        return true;
    }
}
