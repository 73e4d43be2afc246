package com.s8.s8launcher.galaxys88;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s.accessibility.NotificationAccessibilityService;
import com.s8.s8launcher.galaxys88.util.DisplayUtils;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

/**
 * Checking asks the user to enable the accessibility service when it is off; unchecking turns the
 * service off.
 */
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
            // The service is looked up by its full "package/class" name, so renaming either part
            // breaks this check.
            if (!DisplayUtils.isAccessibilityServiceEnabled(setting, "com.s8.s8launcher.galaxys88/com.s.accessibility.NotificationAccessibilityService"))
            {
                LauncherSetting launchersetting = setting;
                LauncherSetting launcher = setting;
                AlertDialog.Builder builder = new AlertDialog.Builder(launcher);
                builder.setTitle(2131230961);
                builder.setMessage(2131230959);
                builder.setPositiveButton(2131231154, new AccessibilityGuideClickListener(launchersetting));
                builder.setNegativeButton(2131230929, (android.content.DialogInterface.OnClickListener)null);
                DialogHelper.show(launcher, builder);
                // The box is reset because the service is not on yet; the guide listener leads the
                // user to the system setting.
                setting.accessibilityPreference.setChecked(false);
            }
        } else
        {
            // Failures while disabling are ignored so the click still counts as handled.
            try
            {
                NotificationAccessibilityService.disable(setting);
            }
            catch (Exception e) { }
        }
        return true;
    }
}
