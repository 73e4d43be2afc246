/*
 * Handles a background mode change by recording it and notifying the settings activity. The value
 * 99 also stores the background option and launches an image chooser. The chooser's result returns
 * to the activity under request code 1.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

final class ImagePickChangeListener
        implements android.preference.Preference.OnPreferenceChangeListener
{
    final LauncherSetting setting;

    ImagePickChangeListener(LauncherSetting setting)
    {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj)
    {
        LauncherSetting.onPreferenceChanged(preference, obj);
        int value = Integer.parseInt((String)obj);
        LauncherSetting.onBackgroundModeChanged(setting);
        // 99 opens the image picker
        if( value == 99 )
        {
            GestureSettings.saveBackgroundOption(setting, "2");
            GestureSettings.saveBackgroundOption(setting, "99");
            // Any failure while building or starting the chooser is swallowed, and the change is
            // accepted anyway.
            try
            {
                Intent intent = new Intent();
                intent.setType("image/*");
                // Before KitKat the chooser uses ACTION_GET_CONTENT, and from KitKat on it uses
                // ACTION_PICK. Both are limited to image MIME types by the type set above.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                } else
                {
                    intent.setAction(Intent.ACTION_PICK);
                }
                setting.startActivityForResult(Intent.createChooser(intent, setting.getString(R.string.choose_picture)), 1);
            }
            catch (Exception exception) { }
        }
        return true;
    }
}
