/*
 * Saves the brightness seek bar's value when the dialog button is pressed, writing through the
 * given activity rather than the settings screen.
 */
package com.s8.s8launcher.galaxys88;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

final class BrightnessDialogClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;
    final Activity activity;
    final SeekBar seekBar;

    BrightnessDialogClickListener(LauncherSetting setting, Activity activity, SeekBar seekBar) {
        this.setting = setting;
        this.activity = activity;
        this.seekBar = seekBar;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The stored value runs opposite to the seek bar position.
        GestureSettings.setBrightnessAlpha(this.activity, 255 - this.seekBar.getProgress());
    }
}
