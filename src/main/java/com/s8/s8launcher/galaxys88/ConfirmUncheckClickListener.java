/*
 * Click handler for the confirm checkbox. When the click leaves the box checked, it shows a tip
 * dialog and unchecks the box again. The OK button gets a ConfirmClickListener holding the same
 * checkbox.
 */
package com.s8.s8launcher.galaxys88;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.util.DialogHelper;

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
        if( setting.confirmCheckPreference.isChecked() )
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(setting);
            builder.setTitle(R.string.tip);
            builder.setMessage(R.string.lock_desktop_message);
            builder.setPositiveButton(R.string.ok, new ConfirmClickListener(setting, setting.confirmCheckPreference));
            builder.setNegativeButton(R.string.cancel, null);
            DialogHelper.show(setting, builder);
            // The box is unchecked right after the dialog is shown. Cancel has a null listener, so
            // it leaves the box unchecked, and only the OK listener is handed the checkbox.
            setting.confirmCheckPreference.setChecked(false);
        }
        return true;
    }
}
