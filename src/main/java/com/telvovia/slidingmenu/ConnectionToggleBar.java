/*
 * Builds a two-row toggle panel for Bluetooth and auto-rotation and keeps it tied to system state.
 * The constructor inflates the layout, applies the optional custom font and selects each row from
 * the current setting. It then registers a BluetoothStateReceiver and a RotationObserver on the
 * given context, and unregisterReceivers undoes both. A click flips a setting based on the row's
 * current selection and flips the row at once. The receiver and observer reach back into the
 * package-visible rows and context to re-read the real state.
 */
package com.telvovia.slidingmenu;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.font.FontLoader;
import com.s8.s8launcher.galaxys88.util.AppUtils;

public final class ConnectionToggleBar extends LinearLayout implements
        View.OnClickListener {
    LinearLayout bluetoothRow;
    LinearLayout rotationRow;

    private ImageView icon;

    private TextView bluetoothLabel;
    private TextView rotationLabel;

    Context context;
    private View root;
    private LocationManager locationManager;
    private BroadcastReceiver bluetoothReceiver = new BluetoothStateReceiver(this);
    private ContentObserver rotationObserver = new RotationObserver(this,
            new Handler());


    public ConnectionToggleBar(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = inflater.inflate(R.layout.connection_toggle_bar, this);
        bluetoothRow = (LinearLayout) root.findViewById(R.id.toggle_row_bluetooth);
        rotationRow = (LinearLayout) root.findViewById(R.id.toggle_row_wifi);
        icon = (ImageView) root.findViewById(R.id.toggle_icon);
        bluetoothLabel = (TextView) root.findViewById(R.id.toggle_label);
        rotationLabel = (TextView) root.findViewById(R.id.toggle_subtitle);
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);

        Typeface typeface = FontLoader.getTypeface(context);
        if (typeface != null) {
            int style = FontLoader.getTypefaceStyle(this.context);
            bluetoothLabel.setTypeface(typeface, style);
            rotationLabel.setTypeface(typeface, style);
        }

        // Each read has its own try, so a failing Bluetooth query does not skip the rotation read,
        // and a failed read leaves that row unselected.
        try {
            bluetoothRow.setSelected(AppUtils.isBluetoothEnabled());
        } catch (Exception localException) {
        }
        try {
            // The setting counts as on only when it equals 1, and any other value leaves the row
            // unselected.
            rotationRow.setSelected(AppUtils.getAccelerometerRotation(this.context) == 1);
        } catch (Exception localException) {
        }

        bluetoothRow.setOnClickListener(this);
        rotationRow.setOnClickListener(this);

        // Both registrations use the context passed in, and unregisterReceivers removes them from
        // that same context.
        context.registerReceiver(bluetoothReceiver, new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED));
        context.getContentResolver().registerContentObserver(
                Settings.System.getUriFor("accelerometer_rotation"), true,
                rotationObserver);
    }

    public final void unregisterReceivers() {
        if (bluetoothReceiver != null) {
            context.unregisterReceiver(bluetoothReceiver);
        }
        if (rotationObserver != null) {
            // Clearing the field makes a second call skip the observer.
            context.getContentResolver().unregisterContentObserver(rotationObserver);
            rotationObserver = null;
        }
    }

    @Override
    public final void onClick(View view) {
        // The new state comes from the row's selection rather than a fresh query, so the row flips
        // right away, and BluetoothStateReceiver re-reads the adapter when its state broadcast
        // arrives.
        if (view == bluetoothRow) {
            boolean selected = bluetoothRow.isSelected();
            AppUtils.setBluetoothEnabled(!selected);
            bluetoothRow.setSelected(!selected);
        }
        if (view == rotationRow) {
            // For example, a selected row writes 0 and becomes unselected, and RotationObserver
            // re-reads the setting when it changes.
            boolean selected = rotationRow.isSelected();
            // switches auto-rotate to the other state
            AppUtils.setAccelerometerRotation(context, selected ? 0 : 1);
            rotationRow.setSelected(!selected);
        }
    }
}
