/*
 * Click handler for the accessibility checkbox. If checking it finds the notification
 * accessibility service not enabled, it shows a guide dialog and unchecks the box. Unchecking it
 * disables the service.
 */
package com.s8.s8launcher.galaxys88;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s.accessibility.NotificationAccessibilityService;
import com.s8.s8launcher.galaxys88.util.DisplayUtils;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class NotificationAccessDialogClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    NotificationAccessDialogClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        if (setting.accessibilityPreference.isChecked())
        {
            // The service is identified by its package/class component string. If it is already
            // enabled, the box simply stays checked.
            if (!DisplayUtils.isAccessibilityServiceEnabled(setting, "com.s8.s8launcher.galaxys88/com.s.accessibility.NotificationAccessibilityService"))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(setting);
                builder.setTitle(R.string.accessibility_title);
                builder.setMessage(R.string.accessibility_message);
                // The go-to-settings button is handled by AccessibilityGuideClickListener, while
                // the later button has no listener and only dismisses the dialog.
                builder.setPositiveButton(R.string.go_to_settings, new AccessibilityGuideClickListener(setting));
                builder.setNegativeButton(R.string.later, null);
                DialogHelper.show(setting, builder);
                // The box is unchecked right after the dialog is shown, and nothing in this method
                // checks it again.
                setting.accessibilityPreference.setChecked(false);
            }
        } else
        {
            try
            {
                NotificationAccessibilityService.disable(setting);
            }
            catch (Exception e) { }
        }
        return true;
    }
}
