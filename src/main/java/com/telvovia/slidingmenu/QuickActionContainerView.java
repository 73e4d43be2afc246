/*
 * Builds a sidebar panel of five buttons. A tap launches the shortcut stored for that button, or a
 * default action when none is stored. A long press opens a chooser with that button's stored
 * preference. The flashlight button drives the camera torch through the legacy Camera API, keeping
 * the open camera in a field, the on state in flashOn and a persisted flag in GestureSettings that
 * the constructor reads to turn the torch back on. The torch runs alongside a camera preview drawn
 * into a 1x1 surface inside the layout, and release() is where the camera is freed when the panel
 * is discarded.
 */
package com.telvovia.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.hide.ChoseNotificationAppActivity;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.util.AppUtils;

public final class QuickActionContainerView
        extends BaseContainer
        implements SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener
{

    /**
     * Kept for the whole life of the view; launchShortcut casts it to Activity, so the panel must
     * be built with an Activity context.
     */
    private Context context;
    /**
     * Open only while the torch is on or being switched; every path that releases it also sets it
     * back to null.
     */
    private Camera camera;
    private LinearLayout phoneButton;
    private LinearLayout flashlightButton;
    private LinearLayout clockButton;
    private LinearLayout calculatorButton;
    private LinearLayout cameraButton;
    private View rootView;
    private SurfaceHolder surfaceHolder;
    /**
     * Torch state for this instance only; taps write the persisted copy in GestureSettings
     * alongside it, while the constructor sets it without writing the flag, since the flag was
     * already true there.
     */
    private boolean flashOn;

    public QuickActionContainerView(Context context)
    {
        super(context);

        this.context = context;

        // Inflating with this as root attaches the layout to this view, so rootView is this
        // container and the lookups below search its children.
        rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sidebar_quick_actions, this);
        phoneButton = (LinearLayout)rootView.findViewById(R.id.button1);
        flashlightButton = (LinearLayout)rootView.findViewById(R.id.button2);
        clockButton = (LinearLayout)rootView.findViewById(R.id.button3);
        calculatorButton = (LinearLayout)rootView.findViewById(R.id.button4);
        cameraButton = (LinearLayout)rootView.findViewById(R.id.button5);




        // 1x1 preview surface used as the camera's preview display for the torch
        SurfaceView surfaceview = (SurfaceView)rootView.findViewById(R.id.preview);
        // Shrinks the preview to one pixel each way: the camera needs a display surface to run a
        // preview, but nothing of it should be visible.
        android.view.ViewGroup.LayoutParams layoutparams = surfaceview.getLayoutParams();
        layoutparams.width = 1;
        layoutparams.height = 1;
        surfaceview.setLayoutParams(layoutparams);
        surfaceview.setZOrderOnTop(true);
        surfaceHolder = surfaceview.getHolder();
        surfaceHolder.addCallback(this);
        // Requests a transparent surface format so the 1x1 preview does not draw an opaque dot.
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

        // The torch is restored only on devices that report a flash feature and only when the
        // persisted flag is set.
        if (context.getPackageManager().hasSystemFeature("android.hardware.camera.flash"))
        {
            try
            {
                if(GestureSettings.isFlashlightOn(context))
                {
                    if (camera == null)
                    {
                        // Camera.open() opens the first back-facing camera; any failure here or in
                        // the steps below, such as the camera being in use, lands in the catch.
                        camera = Camera.open();
                    }
                    android.hardware.Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode("torch");
                    camera.setParameters(parameters);
                    // The preview surface is attached before startPreview so the preview, and with
                    // it the torch, can start.
                    camera.setPreviewDisplay(surfaceHolder);
                    camera.startPreview();
                    flashOn = true;
                }
            }catch (Exception e){
                // On failure the camera is freed and the persisted flag cleared, so the next
                // construction does not try again, and the user is told the flashlight is
                // unavailable.
                if (camera != null)
                {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }

                GestureSettings.setFlashlightOn(context, false);
                Toast.makeText(context, R.string.flashlight_unavailable, Toast.LENGTH_SHORT).show();
            }

        }


        phoneButton.setOnClickListener(this);
        flashlightButton.setOnClickListener(this);
        clockButton.setOnClickListener(this);
        calculatorButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        phoneButton.setOnLongClickListener(this);
        flashlightButton.setOnLongClickListener(this);
        clockButton.setOnLongClickListener(this);
        calculatorButton.setOnLongClickListener(this);
        cameraButton.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view)
    {
        // Each branch compares the clicked view by identity against one button field; a stored
        // shortcut takes priority over the default AppUtils action, and both null and empty count
        // as no shortcut.
        if(view == phoneButton)
        {
            String s = GestureSettings.getPhoneShortcut(context);
            if(s != null && !s.isEmpty())
            {	launchShortcut(s); }
            else
            {
                AppUtils.openPhone(context);
            }

        }
        if(view == cameraButton)
        {
            String s = GestureSettings.getCameraShortcut(context);
            if(s != null && !s.isEmpty())
            {	launchShortcut(s); }
            else
            {
                AppUtils.openCamera(context);
            }
        }
        if(view == clockButton)
        {
            String s = GestureSettings.getClockShortcut(context);
            if(s != null && !s.isEmpty())
            {	launchShortcut(s); }
            else
            {
                AppUtils.openClock(context);
            }
        }
        if(view == calculatorButton)
        {
            String s = GestureSettings.getCalculatorShortcut(context);
            if(s != null && !s.isEmpty())
            {	launchShortcut(s); }
            else
            {
                AppUtils.openCalculator(context);
            }
        }
        // With no shortcut stored, a flashlight tap toggles the torch according to flashOn, not
        // according to whether a camera is held.
        if(view == flashlightButton)
        {
            String s = GestureSettings.getFlashlightShortcut(context);
            if(s != null && !s.isEmpty())
            {
                launchShortcut(s);
            } else {
                // Devices without a flash feature get a toast, and the method returns before any
                // camera is opened.
                if (!context.getPackageManager().hasSystemFeature("android.hardware.camera.flash"))
                {
                    Toast.makeText(context, R.string.flashlight_unavailable, Toast.LENGTH_SHORT).show();
                    return;
                }
                try
                {
                    if(flashOn)
                    {
                        // When flashOn is set but no camera is held, the state and persisted flag
                        // are reset and the app's own process is ended.
                        if(camera == null)
                        {
                            flashOn = false;
                            GestureSettings.setFlashlightOn(context, false);
                            Process.killProcess(Process.myPid());
                        }else{
                            // Switching off: the flash mode is set back to off before the preview
                            // stops, then the camera is released so it can be opened again later.
                            android.hardware.Camera.Parameters parameters = camera.getParameters();
                            parameters.setFlashMode("off");
                            camera.setParameters(parameters);
                            camera.stopPreview();
                            camera.release();
                            camera = null;
                            flashOn = false;
                            GestureSettings.setFlashlightOn(context, false);
                        }
                    }else{
                        // Switching on reuses a held camera if there is one, otherwise opens one,
                        // then follows the same steps as the constructor and persists the on
                        // state.
                        if (camera == null)
                        {
                            camera = Camera.open();
                        }
                        android.hardware.Camera.Parameters parameters = camera.getParameters();
                        parameters.setFlashMode("torch");
                        camera.setParameters(parameters);
                        camera.setPreviewDisplay(surfaceHolder);
                        camera.startPreview();
                        flashOn = true;
                        GestureSettings.setFlashlightOn(context, true);
                    }
                }catch (Exception e){
                    if (camera != null)
                    {
                        // Cleanup is best effort; a second failure here is ignored so the camera
                        // is still released and the setting and toast below still run.
                        try{
                            // Mirrors the switch-off order, so a torch left on by a half-finished
                            // switch-on is turned off before release.
                            android.hardware.Camera.Parameters parameters = camera.getParameters();
                            parameters.setFlashMode("off");
                            camera.setParameters(parameters);
                            camera.stopPreview();
                        }catch (Exception e1){

                        }
                        camera.release();
                        camera = null;
                    }

                    // When the persisted flag is on, it is cleared and the app's own process is
                    // ended.
                    if(GestureSettings.isFlashlightOn(context))
                    {
                        GestureSettings.setFlashlightOn(context, false);
                        Process.killProcess(Process.myPid());
                    }
                    Toast.makeText(context, R.string.flashlight_unavailable, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }



    /**
     * Expects two fields separated by ";" and passes the first and second to launchComponent; for
     * "x;y" that is values[0] = "x" and values[1] = "y". Callers pass only non-empty strings.
     */
    private void launchShortcut(String shortcuts) {
        String[] values = shortcuts.split(";");
        if (values == null || values.length == 0) {
            return;
        }
        AppUtils.launchComponent((Activity)context, values[0], values[1]);
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // Each button reads its own preference key and hands the chooser both the stored value and
        // that key, so every button keeps a separate setting.
        if(view == phoneButton)
        {
            String s = GestureSettings.getPrefString(context, "pref_sidebar_phone");
            showChooser(s, "pref_sidebar_phone");
        }
        if(view == cameraButton)
        {
            String s = GestureSettings.getPrefString(context, "pref_sidebar_camera");
            showChooser(s, "pref_sidebar_camera");
        }
        if(view == clockButton)
        {
            String s = GestureSettings.getPrefString(context, "pref_sidebar_clock");
            showChooser(s, "pref_sidebar_clock");
        }
        if(view == calculatorButton)
        {
            String s = GestureSettings.getPrefString(context, "pref_sidebar_calculator");
            showChooser(s, "pref_sidebar_calculator");
        }
        if(view == flashlightButton)
        {
            String s = GestureSettings.getPrefString(context, "pref_sidebar_flashlight");
            showChooser(s, "pref_sidebar_flashlight");
        }
        // The long press is consumed, so no tap follows it.
        return true;
    }


    /**
     * Only starts the chooser activity; this panel does not wait for or read its result.
     */
    private void showChooser(final String shortcuts, final String settings) {
        ChoseNotificationAppActivity.start(context, shortcuts, settings);
    }

    /**
     * Surface lifecycle events need no handling here; the holder is handed to the camera directly
     * when the torch turns on.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder)
    {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height)
    {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
    }

    /**
     * Frees the camera after the base release, ignoring errors while stopping. flashOn and the
     * persisted flag are left as they are, so a panel built later turns the torch back on if the
     * flag is still set.
     */
    @Override
    public final void release()
    {
        super.release();
        try {
            if (camera != null)
            {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }catch (Exception e){}
    }



}
