/*
 * Click handler that shows a themed notification detail dialog with a single button. That button
 * is handled by DialogOkClickListener, which reads this listener's setting field to open the app
 * details.
 */
package com.s8.s8launcher.galaxys88;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class ShowDialogClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    ShowDialogClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        AlertDialog.Builder builder = new AlertDialog.Builder(setting, R.style.DialogTheme);
        // Passing this gives DialogOkClickListener its route to the activity through the setting
        // field, so that field must be set.
        builder.setTitle(R.string.notification_detail_title).setMessage(R.string.notification_detail_message).setPositiveButton(R.string.notification_detail_button, new DialogOkClickListener(this));
        DialogHelper.show(setting, builder);
        return true;
    }
}
