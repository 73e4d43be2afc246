/*
 * Turns launcher gestures into actions in two steps: dispatchGesture maps a gesture code to a
 * configured action id from GestureSettings and stores that gesture's preference key and shortcut
 * URI in static fields, then a second switch runs the action, with the app and shortcut cases
 * reading those fields back. The helper methods carry out single actions: they expand the
 * notification panel or toggle recents through reflection on hidden platform classes, switch
 * fullscreen window flags, or start activities. Several of them catch failures and print a trace
 * or show a toast instead of throwing. The static fields are shared by all calls, so each call
 * overwrites what the previous one stored.
 */
package com.s8.s8launcher.galaxys88.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.R;
import com.s.searchwidget.GoogleSearchWidgetProvider;
import com.s8.s8launcher.galaxys88.TabType;
import com.s8.s8launcher.galaxys88.Launcher;
import com.s8.s8launcher.galaxys88.LauncherSetting;
import com.s8.s8launcher.galaxys88.Workspace;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import java.lang.reflect.Method;

public final class GestureActionHelper {

    // preference key of the app to launch and the shortcut uri of the last gesture
    private static String prefKey = null;
    /**
     * Shortcut URI read by action 7; prefKey above is the key from which action 6 reads the stored
     * component when no value is passed in. Both keep their values from the last gesture that set
     * them.
     */
    private static String uri = null;

    // the expand task posted last by scheduleExpandStatusBar
    private static Runnable expandStatusBarTask = null;


    /**
     * Passing 0 and nulls means gesture code 9 runs nothing, since its action id becomes 0, and
     * app launches read their component from the settings.
     */
    public static void runGestureAction(final int action, final Context context, final Launcher launcher,
                                        final Workspace workspace) {
        dispatchGesture(action, context, launcher, workspace, 0, null, null);
    }

    /**
     * Gesture codes 3 to 13 are handled. _actionId and _shortcutUri are read only for code 9,
     * while a non-null _prefValue replaces the stored component for action 6 whatever the gesture.
     */
    public static void dispatchGesture(final int action, final Context context, final Launcher launcher,
                                        final Workspace workspace, final int _actionId, final String _prefValue, final String _shortcutUri) {

        // Any unhandled gesture code leaves this 0, which matches no case below, so nothing
        // happens.
        int actionId = 0;
        switch (action) {
            case 3:
                actionId = GestureSettings.getSwipeUpActionId(context);
                prefKey = "pref_guesture_swipe_up_string";
                uri = GestureSettings.getActionUri(context, "pref_guesture_swipe_up");
                break;
            case 4:
                actionId = GestureSettings.getSwipeDownActionId(context);
                prefKey = "pref_guesture_swipe_down_string";
                uri = GestureSettings.getActionUri(context, "pref_guesture_swipe_down");
                break;

            case 5:
                actionId = GestureSettings.getPinchInActionId(context);
                prefKey = "pref_guesture_pinch_in_string";
                uri = GestureSettings.getActionUri(context, "pref_guesture_pinch_in");
                break;
            case 6:
                actionId = GestureSettings.getPinchOutActionId(context);
                prefKey = "pref_guesture_pinch_out_string";
                uri = GestureSettings.getActionUri(context, "pref_guesture_pinch_out");
                break;
            case 7:
                // With double-tap lock on, the configured double-tap action is skipped and action
                // 13 locks the screen; prefKey and uri keep their earlier values.
                if(GestureSettings.isDoubleTapLockEnabled(context))
                    actionId = 13;
                else {
                    actionId = GestureSettings.getDesktopDoubleTapActionId(context);
                    prefKey = "pref_guesture_desktop_double_tap_string";
                    uri = GestureSettings.getActionUri(context, "pref_guesture_desktop_double_tap");
                }
                break;

            case 8:
                actionId = GestureSettings.getLongPressMenuActionId(context);
                prefKey = "pref_guesture_long_press_menu_button_string";
                uri = GestureSettings.getActionUri(context, "pref_guesture_long_press_menu_button");
                break;

            case 9: // action and shortcut uri are given by the caller
                actionId = _actionId;
                uri = _shortcutUri;
                break;
            case 10:
                actionId = GestureSettings.getTwoFingersUpActionId(context);
                prefKey = "pref_guesture_two_fingers_up_string";
                uri = GestureSettings.getActionUri(context, "pref_guesture_two_fingers_up");
                break;

            case 11:
                actionId = GestureSettings.getTwoFingersDownActionId(context);
                prefKey = "pref_guesture_two_fingers_down_string";
                uri = GestureSettings.getActionUri(context, "pref_guesture_two_fingers_down");
                break;

            case 12:
                actionId = GestureSettings.getTwoFingersRotateCcwActionId(context);
                prefKey = "pref_guesture_two_fingers_rotate_ccw_string";
                uri = GestureSettings.getActionUri(context, "pref_guesture_two_fingers_rotate_ccw");
                break;
            case 13:
                actionId = GestureSettings.getTwoFingersRotateCwActionId(context);
                prefKey = "pref_guesture_two_fingers_rotate_cw_string";
                uri = GestureSettings.getActionUri(context, "pref_guesture_two_fingers_rotate_cw");
                break;


        }

        // Action ids 1 to 13 each run one action; 0 and any other id do nothing.
        switch (actionId) {
            case 1:
                expandNotificationPanel(launcher);
                break;

            case 2:
                // startComponent swallows a failure to start the settings activity, so no toast
                // appears.
                startComponent(context, "com.android.settings", "com.android.settings.Settings");
                break;
            case 3:
                context.startActivity(new Intent(context, LauncherSetting.class));
                break;
            case 4:
                launcher.showAllApps(true, TabType.Applications, true);
                break;

            case 5:
                workspace.setOverviewVisible(true);
                break;
            // launch the app stored as "package;class"
            case 6:
                try {
                    String packageAndClass;
                    if(_prefValue == null)
                        packageAndClass = GestureSettings.getActionComponent(context, prefKey);
                    else packageAndClass = _prefValue;
                    Intent appLaunchIntent = new Intent();
                    appLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The value must hold at least "package;class". A null value or one without a
                    // ';' throws here, and the catch below says that the app can't be started.
                    String[] componentNames = splitSemicolon(packageAndClass);
                    // A value such as "pkg;pkg.Main" splits into package and class; with "a;b;c"
                    // the third part is ignored.
                    appLaunchIntent.setComponent(new ComponentName(componentNames[0], componentNames[1]));
                    appLaunchIntent.setAction(Intent.ACTION_MAIN);
                    context.startActivity(appLaunchIntent);
                } catch (Exception e) {
                    Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                }

                break;

            // launch the stored shortcut
            case 7:
                try {
                    // A null or unparsable URI, or a missing target activity, only prints a stack
                    // trace.
                    context.startActivity(Intent.parseUri(uri, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 8:
                workspace.setEditMode(true);
                break;
            case 9:
                toggleRecentApps(launcher);
                break;
            case 10:
                toggleFullscreen(launcher);
                break;
            case 11:
                startSearchWidget(launcher);
                break;
            case 12:
                startVoiceSearch(launcher);
                break;
            case 13:
                launcher.lockScreen();
                break;

        }

    }


    /**
     * Tries the search provider's voice intent first; if starting it throws for any reason, a
     * plain web-search intent in a new task is tried, and a toast is shown only when that fails
     * too.
     */
    public static void  startVoiceSearch(Activity activity) {
        Intent voiceSearch = GoogleSearchWidgetProvider.getVoiceSearchIntent(activity);

        try {
            activity.startActivity(voiceSearch);
        } catch (Exception e) {
            try {
                voiceSearch = new Intent("android.speech.action.WEB_SEARCH");
                voiceSearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(voiceSearch);
            } catch (Exception e2) {
                Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    public static void  startSearchWidget(Activity activity) {
        Intent searchWidget = GoogleSearchWidgetProvider.getSearchIntent(activity);

        // A null intent from the provider starts nothing.
        if (searchWidget != null) {
            activity.startActivity(searchWidget);
        }
    }


    /**
     * Opens the notification shade by reflection on StatusBarManager, picking the method by API
     * level. onGestureFinished runs at the end whatever the outcome, because every exception
     * inside is caught.
     */
    public static void expandNotificationPanel(final Launcher launcher) {
        Object sbservice = launcher.getSystemService("statusbar");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                // Called before the reflective call, even when that call then fails.
                launcher.prepareStatusBarExpand();
                Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
                Method expand = statusbarManager.getDeclaredMethod("expandNotificationsPanel");
                // If sbservice is null, invoke throws NullPointerException, so control reaches the
                // fallback, whose null check then skips it.
                expand.invoke(sbservice);

            } catch (Exception e) {

                //------------------ fall back to the older expand()
                try {
                    // The fallback tries the older expand() name and sets statusBarState first, as
                    // ExpandStatusBarTask does.
                    Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
                    if (sbservice != null) {
                        launcher.statusBarState = 1008;
                        Method expand = statusbarManager.getDeclaredMethod("expand");
                        expand.invoke(sbservice);
                    }

                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
        }


        else {
            try {
                Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
                if (sbservice != null) {
                    //------------------ Show the status bar
                    setFullscreen(launcher, false);
                    launcher.statusBarState = 1008;
                    Method expand = statusbarManager.getDeclaredMethod("expand");
                    expand.invoke(sbservice);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        launcher.onGestureFinished();
    }




    /**
     * Posts a task that expands the status bar, delayed by 300 ms while
     * the launcher is in fullscreen.
     *
     * @param launcher the launcher whose window posts the task
     */
    public static void scheduleExpandStatusBar(Launcher launcher) {
        // The task posted by an earlier call is cancelled, so only the last call expands.
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(expandStatusBarTask);
        // Kept so that the next call can remove this task before posting its own.
        expandStatusBarTask = new ExpandStatusBarTask(launcher);

        // In fullscreen the expansion waits 300 ms; otherwise it is queued with no delay.
        int delay = GestureSettings.isFullscreen(launcher) ? 300 : 0;
        launcher.getWindow().getDecorView().getHandler().postDelayed(expandStatusBarTask, delay);
    }

    /**
     * The context must be a Launcher because statusBarState is set through that cast; any other
     * context throws ClassCastException. The state becomes 1796 when entering fullscreen and 1792
     * when leaving it.
     */
    public static void setFullscreen(Context context, boolean fullscreen) {
        if (fullscreen) {
            ((Launcher)context).statusBarState = 1796;
            // The changed attributes are passed back through setAttributes so that the window
            // applies the new FLAG_FULLSCREEN bit.
            WindowManager.LayoutParams attrs = ((Activity)context).getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity)context).getWindow().setAttributes(attrs);
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            ((Launcher)context).statusBarState = 1792;
            WindowManager.LayoutParams attrs = ((Activity)context).getWindow().getAttributes();
            // Only the FLAG_FULLSCREEN bit is masked out; the other window flags are left as they
            // were.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity)context).getWindow().setAttributes(attrs);
            ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Starts an explicit main activity in a new task; any failure, such as a missing package, is
     * swallowed without notice.
     */
    public static void startComponent(Context context, String packageName, String className) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(packageName, className));
            intent.setAction(Intent.ACTION_MAIN);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Maps the exact strings "0" to "12" to the same number and anything else to -1, so "5" gives
     * 5, while "13" or " 5" gives -1. A null value throws NullPointerException.
     */
    public static int parseActionId(String value) {
        int result 	= -1;

        if(value.equals("0")) {
            result = 0;
        } else if(value.equals("1")) {
            result = 1;
        } else if(value.equals("8")) {
            result = 8;
        } else if(value.equals("2")) {
            result = 2;
        } else if(value.equals("3")) {
            result = 3;
        } else if(value.equals("4")) {
            result = 4;
        } else if(value.equals("5")) {
            result = 5;
        } else if(value.equals("6")) {
            result = 6;
        } else if(value.equals("7")) {
            result = 7;
        } else if(value.equals("9")) {
            result = 9;
        } else if(value.equals("10")) {
            result = 10;
        } else if(value.equals("11")) {
            result = 11;
        } else if(value.equals("12")) {
            result = 12;
        }

        return result;
    }

    /**
     * Returns null for null input; otherwise the parts between semicolons, with trailing empty
     * parts dropped by String.split, so "a;b;" gives two parts and "a" gives one.
     */
    public static String[] splitSemicolon(String packageWithClassName) {
        if (packageWithClassName == null) {
            return null;
        }

        return packageWithClassName.split(";");
    }

    /**
     * Same as splitSemicolon but splits on "::"; "a::b" gives ["a", "b"], and a string without
     * "::" gives a one-element array.
     */
    public static String[] splitDoubleColon(String packageWithClassName) {
        if (packageWithClassName == null) {
            return null;
        }

        return packageWithClassName.split("::");
    }

    /**
     * Reads the platform's status bar height in pixels and returns 0 when the internal dimension
     * can't be reached by reflection.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;

        try {
            // read the internal dimension id through reflection
            final Class<?> rClass = Class.forName("com.android.internal.R$dimen");
            final Object rInstance = rClass.newInstance();
            // The field holds an int resource id, which is turned into text and parsed back to get
            // it as an int.
            int heightID = Integer.parseInt(
                    rClass.getField("status_bar_height").get(rInstance)
                            .toString());

            // calculate the height
            result = context.getResources().getDimensionPixelSize(heightID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void toggleRecentApps(final Activity activity) {

        //------------------ API 17 and up:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // From API 17 an explicit intent to the system UI recents activity is started; a
            // failure is ignored and the older way is not tried.
            Intent toggleRecents = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
            toggleRecents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            ComponentName recents = new ComponentName("com.android.systemui", "com.android.systemui.recent.RecentsActivity");
            toggleRecents.setComponent(recents);
            try {
                activity.startActivity(toggleRecents);
            } catch (Exception e) {}
            return;
        }

        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getService = serviceManagerClass.getMethod("getService", String.class);
            // getService is static, so invoke ignores the class passed as receiver; the result is
            // the binder registered as "statusbar".
            IBinder retbinder = (IBinder) getService.invoke(serviceManagerClass, "statusbar");
            // The binder's interface descriptor names the interface class, which is loaded by that
            // name.
            Class<?> statusBarClass = Class.forName(retbinder.getInterfaceDescriptor());
            // The first class returned by getClasses() is taken to have a static asInterface
            // method, which turns the binder into the object that toggleRecentApps is called on.
            Object statusBarObject = statusBarClass.getClasses()[0].getMethod("asInterface", IBinder.class).invoke(null, new Object[]{retbinder});
            Method toggle = statusBarClass.getMethod("toggleRecentApps");
            toggle.setAccessible(true);
            toggle.invoke(statusBarObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The window is changed first with the inverse of the stored value, then that inverse is
     * saved, so a stored false leads to applyFullscreen(true) and a stored true.
     */
    public static void toggleFullscreen(Launcher launcher) {
        boolean isFullscreen = GestureSettings.isFullscreen(launcher);
        launcher.applyFullscreen(!isFullscreen);
        GestureSettings.setFullscreen(launcher, !isFullscreen);
    }

    /**
     * Opens the system settings screen through the public ACTION_SETTINGS action; unlike
     * startComponent, a failure here is not caught.
     */
    public static void openSettings(Launcher launcher) {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        launcher.startActivity(intent);
    }




}
