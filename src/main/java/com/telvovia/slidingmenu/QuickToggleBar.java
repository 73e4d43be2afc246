/*
 * Builds the quick settings panel for mobile data, carrier, ringer, brightness and airplane mode,
 * and keeps each row synced with the system. The constructor inflates the layout, applies the
 * optional font, reads each setting into its row and wires the listeners. It registers three
 * receivers and one brightness observer on two settings URIs, and unregisterReceivers releases
 * them. Taps write settings and update rows, while the receivers and observer call back into
 * setRingerMode, setBrightness and the package-visible fields. The ringer and brightness rows
 * cycle through fixed steps held in parallel arrays.
 */
package com.telvovia.slidingmenu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.font.FontLoader;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.Slog;

public final class QuickToggleBar extends LinearLayout implements
        View.OnClickListener, View.OnLongClickListener {
    LinearLayout airplaneRow;
    private LinearLayout ringerRow;
    private LinearLayout brightnessRow;

    private ImageView ringerIcon;
    private ImageView brightnessIcon;

    private TextView mobileDataLabel;
    private TextView carrierLabel;
    private TextView ringerLabel;
    private TextView brightnessLabel;
    private TextView airplaneLabel;

    Context context;
    private View root;

    LinearLayout mobileDataRow;
    LinearLayout carrierRow;

    /**
     * This runs parallel to brightnessValues: three fixed levels and then automatic, so the
     * indices run from 0 to 3.
     */
    private int[] brightnessIcons = {R.drawable.brightness_mode_0_d,
            R.drawable.brightness_mode_1_d, R.drawable.brightness_mode_2_d,
            R.drawable.brightness_mode_auto_d};
    /**
     * Each entry is a raw 0-255 brightness for its step, and -1 marks the automatic step, which
     * applyBrightness writes as auto mode instead of a level.
     */
    private int[] brightnessValues = {64, 128, 192, -1};
    int brightnessIndex = 0;

    private BroadcastReceiver ringerReceiver = new RingerModeReceiver(this);

    /**
     * The three ringer steps, index 0 to 2, follow the order of ringerLabels: sound, vibrate,
     * mute.
     */
    private int[] ringerIcons = {R.drawable.ring_option_01_on,
            R.drawable.ring_option_03_on, R.drawable.ring_option_02_on};
    private int[] ringerLabels = {R.string.ringer_sound, R.string.ringer_vibrate,
            R.string.ringer_mute};
    /**
     * RingerModeReceiver overwrites this from the system on each ringer-mode broadcast.
     */
    int ringerIndex = 0;
    private BroadcastReceiver airplaneReceiver = new AirplaneModeReceiver(this);
    private ContentObserver brightnessObserver = new BrightnessObserver(this,
            new Handler());
    private BroadcastReceiver connectivityReceiver = new ConnectionChangeReceiver(this);


    public QuickToggleBar(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = inflater.inflate(R.layout.quick_toggle_bar, this);
        mobileDataRow = (LinearLayout) root.findViewById(R.id.toggle_row_mobile_data);
        carrierRow = (LinearLayout) root.findViewById(R.id.toggle_row_carrier);
        ringerRow = (LinearLayout) root.findViewById(R.id.toggle_row_ringer);
        brightnessRow = (LinearLayout) root.findViewById(R.id.toggle_row_brightness);
        airplaneRow = (LinearLayout) root.findViewById(R.id.toggle_row_rotation);

        ringerIcon = (ImageView) root.findViewById(R.id.ringer_toggle_icon);
        brightnessIcon = (ImageView) root.findViewById(R.id.brightness_toggle_icon);
        mobileDataLabel = (TextView) root.findViewById(R.id.data_toggle_label_first);
        carrierLabel = (TextView) root.findViewById(R.id.data_toggle_label_second);
        ringerLabel = (TextView) root.findViewById(R.id.ringer_toggle_label);
        brightnessLabel = (TextView) root.findViewById(R.id.brightness_toggle_label);
        airplaneLabel= (TextView) root.findViewById(R.id.rotation_toggle_label);
		
		Typeface typeface = FontLoader.getTypeface(context);
		if (typeface != null) {
			int style = FontLoader.getTypefaceStyle(this.context);
			mobileDataLabel.setTypeface(typeface, style);
			carrierLabel.setTypeface(typeface, style);
			ringerLabel.setTypeface(typeface, style);
			brightnessLabel.setTypeface(typeface, style);
			airplaneLabel.setTypeface(typeface, style);
		}

        // Each read sits in its own try, so one failing setting does not stop the others, and a
        // failure leaves that row at its default look.
        try {
            carrierRow.setSelected(AppUtils.isCarrierEnabled(this.context));
        } catch (Exception ex) {
        }
        try {
            mobileDataRow.setSelected(AppUtils.isMobileDataEnabled(this.context));
        } catch (Exception ex) {
        }
        try {
            // The index is stored first so that later taps cycle on from the system's mode, and
            // passing false only redraws without writing the mode back.
            ringerIndex = AppUtils.getRingerIndex(this.context);
            setRingerMode(ringerIndex, false);
        } catch (Exception ex) {
        }
        try {
            // Besides adjusting the window, this derives brightnessIndex from the current level,
            // so the first tap moves to the next step.
            setBrightness(AppUtils.getScreenBrightness(this.context));
            brightnessLabel.setSelected(true);
        } catch (Exception ex) {
        }
        try {
            airplaneRow.setSelected(AppUtils.isAirplaneModeOn(this.context));
        } catch (Exception ex) {
        }

        mobileDataRow.setOnClickListener(this);
        ringerRow.setOnClickListener(this);
        brightnessRow.setOnClickListener(this);
        airplaneRow.setOnClickListener(this);
        carrierRow.setOnClickListener(this);

        mobileDataRow.setOnLongClickListener(this);

        context.registerReceiver(ringerReceiver, new IntentFilter(
                AudioManager.RINGER_MODE_CHANGED_ACTION));
        context.registerReceiver(airplaneReceiver, new IntentFilter(
                "android.intent.action.AIRPLANE_MODE"));
        // The same observer watches both the level and the mode setting, so switching auto
        // brightness on or off also refreshes the icon.
        context.getContentResolver().registerContentObserver(
                Settings.System.getUriFor("screen_brightness"), true,
                brightnessObserver);
        context.getContentResolver().registerContentObserver(
                Settings.System.getUriFor("screen_brightness_mode"), true,
                brightnessObserver);
        context.registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public final void unregisterReceivers() {
        if (ringerReceiver != null) {
            context.unregisterReceiver(ringerReceiver);
        }
        if (airplaneReceiver != null) {
            context.unregisterReceiver(airplaneReceiver);
        }
        if (brightnessObserver != null) {
            context.getContentResolver().unregisterContentObserver(brightnessObserver);
            brightnessObserver = null;
        }
        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == airplaneRow) {
            // Before Android 4.2 the bar writes airplane mode itself and flips the row. On 4.2 and
            // later it only opens the airplane mode settings, and AirplaneModeReceiver updates the
            // row from the resulting broadcast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean selected = airplaneRow.isSelected();
            AppUtils.setAirplaneModeOn(context, !selected);
            airplaneRow.setSelected(!selected);
            } else {
                AppUtils.openAirplaneModeSettings(context);
            }
        }
        if (view == mobileDataRow) {
            // The row flips only after the write returns, so a thrown exception leaves it
            // unchanged.
            try {
                boolean selected = mobileDataRow.isSelected();
                AppUtils.setMobileDataEnabled(context, !selected);
                mobileDataRow.setSelected(!selected);
            } catch (Exception exc) {
            }
        }
        if (view == ringerRow) {
            // This wraps after the last step: at index 2 it resets to -1 and the pre-increment
            // yields 0, giving the cycle 0, 1, 2, 0.
            if (ringerIndex >= ringerIcons.length - 1) {
                ringerIndex = -1;
            }
            setRingerMode(++ringerIndex, true);
        }
        if (view == brightnessRow) {
            // The same wrap works over four steps, giving 64, 128, 192, automatic, then 64 again.
            if (brightnessIndex >= brightnessIcons.length - 1) {
                brightnessIndex = -1;
            }
            applyBrightness(++brightnessIndex, true);
        }
        if (view == carrierRow) {
            // The carrier row can be toggled only when the network operator name is non-empty;
            // otherwise the tap does nothing.
            String carrier = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
            if (carrier != null && carrier.length() != 0) {
                boolean selected = carrierRow.isSelected();
                AppUtils.setCarrierEnabled(context, !selected);
                carrierRow.setSelected(!selected);
            }
        }
    }

    /**
     * Takes a raw brightness reading and mirrors it onto the activity's window unless AppUtils
     * says to skip that. It then derives the step and redraws the icon without writing any
     * setting. The context must be an Activity for the window cast.
     */
    final void setBrightness(int brightness) {
        Slog.log("brightness", "brightness2_1: " + brightness);
        if (!AppUtils.shouldSkipWindowBrightness()) {
            Window win = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            // Window brightness is the reading divided by 255, so 128 gives about 0.502.
            params.screenBrightness = (float) brightness / 255.0F;
            Slog.log("brightness", "brightness2_2: " + params.screenBrightness);
            win.setAttributes(params);
        }
        // A negative reading means the automatic step. Otherwise 0-96 maps to step 0, 97-160 to
        // step 1 and anything above 160 to step 2, so a reading of 150 gives step 1.
        if (brightness < 0)
            brightnessIndex = 3;
        else if (brightness <= 96)
            brightnessIndex = 0;
        else if (brightness <= 160)
            brightnessIndex = 1;
        else if (brightness > 160)
            brightnessIndex = 2;
        Slog.log("brightness", "brightness2_3: " + brightnessIndex);
        // Passing false only updates the icon, so a change reported by the system is not written
        // back.
        applyBrightness(this.brightnessIndex, false);
    }

    /**
     * Always shows the icon for the given index, which must be 0 to 3. When set is true, a fixed
     * step also updates the window and writes the level with auto mode off, while the -1 step
     * writes auto mode on. Write failures are only logged.
     */
    private void applyBrightness(int index, boolean set) {
        Slog.log("brightness", "brightness3_1: " + index + "brightness3_2: " + set);
        brightnessIcon.setImageResource(brightnessIcons[index]);
        if (set) {
            Slog.log("brightness", "brightness3_2");
            int brightnessValue = brightnessValues[index];
            Slog.log("brightness", "brightness4_1: " + brightnessValue);
            if (brightnessValue != -1) {
                if (!AppUtils.shouldSkipWindowBrightness()) {
                    WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                    params.screenBrightness = (float) (brightnessValue / 255.0);
                    ((Activity) context).getWindow().setAttributes(params);
                }
                try {
                    Slog.log("brightness", "brightness4_2");
                    AppUtils.setScreenBrightness(this.context.getContentResolver(), brightnessValue, false);
                } catch (Exception localException) {
                    Slog.log("brightness", "brightness4_3");
                }
            } else {
                try {
                    Slog.log("brightness", "brightness4_4");
                    AppUtils.setScreenBrightness(this.context.getContentResolver(), brightnessValue, true);
                } catch (Exception localException) {
                    Slog.log("brightness", "brightness4_5");
                }
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (view == mobileDataRow) {
            AppUtils.openMobileDataSettings(context);
        }
        // The long press is consumed, so no tap follows it.
        return true;
    }

    /**
     * Redraws the ringer icon and label for a step from 0 to 2 and, when set is true, also changes
     * the system ringer mode; a negative mode is ignored entirely.
     */
    final void setRingerMode(int mode, boolean set) {
        if (mode >= 0) {
            ringerIcon.setImageResource(ringerIcons[mode]);
            ringerLabel.setText(ringerLabels[mode]);
            // The label is selected for vibrate and mute and unselected for sound.
            if (mode == 0)
                ringerLabel.setSelected(false);
            else
                ringerLabel.setSelected(true);
            if (set) {
                // The step index is converted into a ringer mode before it is written.
                int ringerMode = AppUtils.toRingerMode(mode);
                AppUtils.setRingerMode(context, ringerMode);
            }
        }
    }
}
