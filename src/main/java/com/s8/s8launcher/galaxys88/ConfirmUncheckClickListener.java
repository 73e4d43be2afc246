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
            builder.setTitle(2131230935);
            builder.setMessage(2131231061);
            builder.setPositiveButton(2131230851, new ConfirmClickListener(launchersetting, checkboxpreference));
            builder.setNegativeButton(2131230833, (android.content.DialogInterface.OnClickListener)null);
            DialogHelper.show(launcher, builder);
            // Cleared right after the dialog is shown; the dialog does not block, so this runs
            // before the user answers.
            setting.confirmCheckPreference.setChecked(false);
        }
        return true;
    }
}
