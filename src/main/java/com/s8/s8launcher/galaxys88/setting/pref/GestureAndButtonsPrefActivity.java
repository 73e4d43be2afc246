/*
 * Builds the gesture-and-buttons settings screen. onCreate inflates the preference XML, colors the
 * status bar, finds each gesture entry by key and attaches click listeners, then sets setupDone
 * and fills in summaries. Summaries come from GestureSettings action indices mapped to a label
 * array, or from a stored string or shortcut name, and are refreshed on every resume. The two
 * screen-off checkboxes share one device-admin grant. A listener unchecks the box and asks for
 * admin; onActivityResult re-checks it on success for request 1001 or 1002; setDeviceAdminActive
 * removes the admin and blocks new requests until deviceAdminRequestAllowed is reset.
 */
package com.s8.s8launcher.galaxys88.setting.pref;

import ads.config.AdConfig;
import ads.sdk.core.tracking.log.AdPositionLog;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.DeviceAdminHomeButtonReceiver;
import com.s8.s8launcher.galaxys88.LauncherSetting;
import com.s8.s8launcher.galaxys88.gesture.AppChooserActivity;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.util.Analytics;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;

public class GestureAndButtonsPrefActivity extends PreferenceActivity {

    /**
     * Gesture entries whose summary shows the chosen action. Each stays null if the XML has no
     * entry with its key, and updateSummaries skips null ones.
     */
    private Preference swipeDownPref;
    private Preference swipeUpPref;
    private Preference pinchInPref;
    private Preference pinchOutPref;
    private Preference desktopDoubleTapPref;
    private Preference longPressMenuButtonPref;

    private Preference twoFingersUpPref;
    private Preference twoFingersDownPref;
    private Preference twoFingersRotateCcwPref;
    private Preference twoFingersRotateCwPref;
    /**
     * Package-private because the screen-off listeners read, check and uncheck these two boxes
     * directly.
     */
    CheckBoxPreference homeButtonScreenOffPref;
    CheckBoxPreference desktopTapScreenOffPref;

    /**
     * The admin receiver component. It is set only when an add-admin request is launched, and a
     * later removal needs it.
     */
    private ComponentName deviceAdminComponent;
    /**
     * Becomes true at the end of onCreate. Until then, onPreferenceTreeClick reports no gesture
     * keys and updateSummaries leaves the pinch, double-tap and two-finger entries alone.
     */
    private boolean setupDone = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdConfig.loadAndShowAds("load_and_show_gesture_pref_activity", this);

        // This must run before the findPreference calls below, which would otherwise return null
        // for every key.
        addPreferencesFromResource(R.xml.gesture_prefs);

        // 蒙版沉浸式
        Window window = this.getWindow();
        // Lollipop and newer can color the status bar directly through the window.
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.main_orange));
        }else if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <  Build.VERSION_CODES.LOLLIPOP){
            ViewGroup mContentView = (ViewGroup) findViewById(android.R.id.content);
            int statusBarHeight = 0;
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Looks up the platform dimension; if it is absent, resId is 0 and the height stays 0.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if(resId > 0){
                statusBarHeight = getResources().getDimensionPixelSize(resId); }
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mChildView.getLayoutParams();
                // Shifts the content only when it is not already shifted. With a 72 px bar and
                // topMargin 0 the margin becomes 72; a second pass sees 72 < 72 as false and
                // leaves it alone. The height test skips a child that is itself the bar.
                if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                    // 不预留空间
                    mChildView.setFitsSystemWindows(false);
                    lp.topMargin += statusBarHeight;
                    mChildView.setLayoutParams(lp);
                }
            }
            View statusBarView = mContentView.getChildAt(0);
            // Child 0 is read again after the margin shift. Content whose height is MATCH_PARENT
            // (-1) never equals the bar height, so in that case a new bar view goes in at index 0.
            if(statusBarView != null && statusBarView.getLayoutParams() != null && statusBarView.getLayoutParams().height == statusBarHeight){
                //防止状态栏重复添加，如果已经有了则设置一下背景颜色就好
                statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.main_orange));
            }else{
                //不存在状态栏，则创建一个状态栏高度的view添加到布局中
                statusBarView = new View(this);
                // FILL_PARENT spans the full width, and the height is the measured status-bar
                // height.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, statusBarHeight);
                statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.main_orange));
                mContentView.addView(statusBarView, 0, lp);
            }
        }

        // Each entry is looked up by its XML key, and a missing key just skips the listener.
        swipeDownPref = findPreference("pref_guesture_swipe_down");
        if (swipeDownPref != null) {
            swipeDownPref.setOnPreferenceClickListener(new SwipeDownChooserListener(this));
        }

        // 向上滑动
        swipeUpPref = findPreference("pref_guesture_swipe_up");
        if (swipeUpPref != null) {
            swipeUpPref.setOnPreferenceClickListener(new SwipeUpChooserListener(this));
        }

        // 捏合
        pinchInPref = findPreference("pref_guesture_pinch_in");
        if (pinchInPref != null) {
            pinchInPref.setOnPreferenceClickListener(new PinchInChooserListener(this));
        }

        // 扩张
        pinchOutPref = findPreference("pref_guesture_pinch_out");
        if (pinchOutPref != null) {
            pinchOutPref.setOnPreferenceClickListener(new PinchOutChooserListener(this));
        }

        // 桌面双击
        desktopDoubleTapPref = findPreference("pref_guesture_desktop_double_tap");
        if (desktopDoubleTapPref != null) {
            desktopDoubleTapPref.setOnPreferenceClickListener(new DesktopDoubleTapChooserListener(this));
        }

        // 双指向上
        twoFingersUpPref = findPreference("pref_guesture_two_fingers_up");
        if (twoFingersUpPref != null) {
            twoFingersUpPref.setOnPreferenceClickListener(new TwoFingersUpChooserListener(this));
        }

        // 双指向下
        twoFingersDownPref = findPreference("pref_guesture_two_fingers_down");
        if (twoFingersDownPref != null) {
            twoFingersDownPref.setOnPreferenceClickListener(new TwoFingersDownChooserListener(this));
        }

        twoFingersRotateCcwPref = findPreference("pref_guesture_two_fingers_rotate_ccw");
        if (twoFingersRotateCcwPref != null) {
            twoFingersRotateCcwPref.setOnPreferenceClickListener(new RotateCcwChooserListener(this));
        }

        twoFingersRotateCwPref = findPreference("pref_guesture_two_fingers_rotate_cw");
        if (twoFingersRotateCwPref != null) {
            twoFingersRotateCwPref.setOnPreferenceClickListener(new RotateCwChooserListener(this));
        }

        longPressMenuButtonPref = findPreference("pref_guesture_long_press_menu_button");
        if (longPressMenuButtonPref != null) {
            longPressMenuButtonPref.setOnPreferenceClickListener(new LongPressChooserListener(this));
        }

        // The cast gives access to isChecked and setChecked. The XML entry for this key must be a
        // CheckBoxPreference, or the cast throws.
        homeButtonScreenOffPref = (CheckBoxPreference) findPreference("pref_guesture_home_button_to_turn_off_screen");
        if (homeButtonScreenOffPref != null) {
            homeButtonScreenOffPref.setOnPreferenceClickListener(new HomeButtonScreenOffToggleListener(this));
        }

        // Same cast rule as the home-button box: the double-tap screen-off key must map to a
        // CheckBoxPreference.
        desktopTapScreenOffPref = (CheckBoxPreference) findPreference("pref_guesture_desktop_double_tap_to_turn_off_screen");
        if (desktopTapScreenOffPref != null) {
            desktopTapScreenOffPref.setOnPreferenceClickListener(new DesktopTapScreenOffToggleListener(this));
        }


        // 桌面按钮关闭屏幕
        homeButtonScreenOffPref = (CheckBoxPreference) findPreference("pref_guesture_home_button_to_turn_off_screen");
        if (homeButtonScreenOffPref != null) {
            homeButtonScreenOffPref.setOnPreferenceClickListener(new HomeButtonScreenOffSettingListener(this));
        }

        // 桌面双击关闭屏幕
        desktopTapScreenOffPref = (CheckBoxPreference) findPreference("pref_guesture_desktop_double_tap_to_turn_off_screen");
        if (desktopTapScreenOffPref != null) {
            desktopTapScreenOffPref.setOnPreferenceClickListener(new DesktopTapScreenOffSettingListener(this));
        }

        // 向下滑动
        swipeDownPref = findPreference("pref_guesture_swipe_down");
        if (swipeDownPref != null) {
            swipeDownPref.setOnPreferenceClickListener(new SwipeDownSettingListener(this));
        }

        // 向上滑动
        swipeUpPref = findPreference("pref_guesture_swipe_up");
        if (swipeUpPref != null) {
            swipeUpPref.setOnPreferenceClickListener(new SwipeUpSettingListener(this));
        }

        // 捏合
        pinchInPref = findPreference("pref_guesture_pinch_in");
        if (pinchInPref != null) {
            pinchInPref.setOnPreferenceClickListener(new PinchInSettingListener(this));
        }

        // 扩张
        pinchOutPref = findPreference("pref_guesture_pinch_out");
        if (pinchOutPref != null) {
            pinchOutPref.setOnPreferenceClickListener(new PinchOutSettingListener(this));
        }

        // 桌面双击
        desktopDoubleTapPref = findPreference("pref_guesture_desktop_double_tap");
        if (desktopDoubleTapPref != null) {
            desktopDoubleTapPref.setOnPreferenceClickListener(new DesktopDoubleTapSettingListener(this));
        }

        // 双指向上
        twoFingersUpPref = findPreference("pref_guesture_two_fingers_up");
        if (twoFingersUpPref != null) {
            twoFingersUpPref.setOnPreferenceClickListener(new TwoFingersUpSettingListener(this));
        }

        // 双指向下
        twoFingersDownPref = findPreference("pref_guesture_two_fingers_down");
        if (twoFingersDownPref != null) {
            twoFingersDownPref.setOnPreferenceClickListener(new TwoFingersDownSettingListener(this));
        }

        twoFingersRotateCcwPref = findPreference("pref_guesture_two_fingers_rotate_ccw");
        if (twoFingersRotateCcwPref != null) {
            twoFingersRotateCcwPref.setOnPreferenceClickListener(new RotateCcwSettingListener(this));
        }

        twoFingersRotateCwPref = findPreference("pref_guesture_two_fingers_rotate_cw");
        if (twoFingersRotateCwPref != null) {
            twoFingersRotateCwPref.setOnPreferenceClickListener(new RotateCwSettingListener(this));
        }

        longPressMenuButtonPref = findPreference("pref_guesture_long_press_menu_button");
        if (longPressMenuButtonPref != null) {
            longPressMenuButtonPref.setOnPreferenceClickListener(new LongPressSettingListener(this));
        }

        // From this point on, the setupDone checks in onPreferenceTreeClick and updateSummaries
        // pass.
        setupDone = true;

        if (!setupDone) {
            if (!GestureSettings.isFeatureEnabled(this)) {
                if (GestureSettings.isFeatureAvailable(this)) {
                    GestureSettings.enableFeature(this);
                } else {
                    homeButtonScreenOffPref.setLayoutResource(R.layout.abc_action_menu_item_layout);
                    disableUnsupported(homeButtonScreenOffPref);
                }
            }
            desktopTapScreenOffPref.setLayoutResource(R.layout.abc_action_menu_item_layout);
            disableUnsupported(desktopTapScreenOffPref);
            pinchInPref.setLayoutResource(R.layout.abc_action_menu_item_layout);
            disableUnsupported(pinchInPref);
            pinchOutPref.setLayoutResource(R.layout.abc_action_menu_item_layout);
            disableUnsupported(pinchOutPref);
            desktopDoubleTapPref.setLayoutResource(R.layout.abc_action_menu_item_layout);
            disableUnsupported(desktopDoubleTapPref);
            twoFingersUpPref.setLayoutResource(R.layout.abc_action_menu_item_layout);
            disableUnsupported(twoFingersUpPref);
            twoFingersDownPref.setLayoutResource(R.layout.abc_action_menu_item_layout);
            disableUnsupported(twoFingersDownPref);
            twoFingersRotateCcwPref.setLayoutResource(R.layout.abc_action_menu_item_layout);
            disableUnsupported(twoFingersRotateCcwPref);
            twoFingersRotateCwPref.setLayoutResource(R.layout.abc_action_menu_item_layout);
            disableUnsupported(twoFingersRotateCwPref);
        }

        // Runs after setupDone is set, so the gated entries already get summaries on first
        // display.
        updateSummaries();
    }

    /**
     * Reports the pause to Umeng analytics, paired with the MobclickAgent.onResume call in
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //友盟计量
        MobclickAgent.onPause(this);
    }

    @Override
    @Deprecated
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Reached only for clicks whose own listener returned false or that have no listener; each
        // such click is reported here first.
        LauncherSetting.onPreferenceClicked(preference);
        // Only these nine entries also report their key, and only once onCreate has finished. The
        // swipe and long-press entries are not in the list.
        if (setupDone && (preference == homeButtonScreenOffPref
                || preference == desktopTapScreenOffPref
                || preference == pinchInPref
                || preference == pinchOutPref
                || preference == desktopDoubleTapPref
                || preference == twoFingersUpPref
                || preference == twoFingersDownPref
                || preference == twoFingersRotateCcwPref
                || preference == twoFingersRotateCwPref)) {
            LauncherSetting.onGesturePreferenceClicked(preference.getKey());
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes summaries each time the screen returns to the foreground, so an action chosen
        // in another activity shows up.
        updateSummaries();
        //友盟计量
        MobclickAgent.onResume(this);
    }



    /**
     * Reads the label array once, then sets each present entry's summary from its stored action
     * type. Swipe and long-press entries are filled whenever they are present; the rest also need
     * setupDone.
     */
    private void updateSummaries() {
        String[] gestureActions = getResources().getStringArray(R.array.pref_guesture_gesture_actions);
        if (swipeDownPref != null) {
            setPreferenceSummary(GestureSettings.getSwipeDownAction(this),
                    "pref_guesture_swipe_down_string",
                    swipeDownPref,
                    gestureActions);
        }
        if (swipeUpPref != null) {
            setPreferenceSummary(GestureSettings.getSwipeUpAction(this),
                    "pref_guesture_swipe_up_string",
                    swipeUpPref,
                    gestureActions);
        }
        if (setupDone && pinchInPref != null) {
            setPreferenceSummary(GestureSettings.getPinchInAction(this),
                    "pref_guesture_pinch_in_string",
                    pinchInPref,
                    gestureActions);
        }
        if (setupDone && pinchOutPref != null) {
            setPreferenceSummary(GestureSettings.getPinchOutAction(this),
                    "pref_guesture_pinch_out_string",
                    pinchOutPref,
                    gestureActions);
        }
        if (setupDone && desktopDoubleTapPref != null) {
            setPreferenceSummary(GestureSettings.getDesktopDoubleTapAction(this),
                    "pref_guesture_desktop_double_tap_string",
                    desktopDoubleTapPref,
                    gestureActions);
        }
        if (longPressMenuButtonPref != null) {
            setPreferenceSummary(GestureSettings.getLongPressMenuButtonAction(this),
                    "pref_guesture_long_press_menu_button_string",
                    longPressMenuButtonPref,
                    gestureActions);
        }
        if (setupDone && twoFingersUpPref != null) {
            setPreferenceSummary(GestureSettings.getTwoFingersUpAction(this),
                    "pref_guesture_two_fingers_up_string",
                    twoFingersUpPref,
                    gestureActions);
        }
        if (setupDone && twoFingersDownPref != null) {
            setPreferenceSummary(GestureSettings.getTwoFingersDownAction(this),
                    "pref_guesture_two_fingers_down_string",
                    twoFingersDownPref,
                    gestureActions);
        }
        if (setupDone && twoFingersRotateCcwPref != null) {
            setPreferenceSummary(GestureSettings.getTwoFingersRotateCcwAction(this),
                    "pref_guesture_two_fingers_rotate_ccw_string",
                    twoFingersRotateCcwPref,
                    gestureActions);
        }
        if (setupDone && twoFingersRotateCwPref != null) {
            setPreferenceSummary(GestureSettings.getTwoFingersRotateCwAction(this),
                    "pref_guesture_two_fingers_rotate_cw_string",
                    twoFingersRotateCwPref,
                    gestureActions);
        }
    }

    /**
     * type is the stored action index. Types 6 and 7 take their text from stored data; any other
     * value is used directly as an index into gestureActions and must lie inside that array.
     */
    private void setPreferenceSummary(int type,
                                      String prefStringKey,
                                      Preference pref,
                                      String[] gestureActions) {
        if (type == 6) {
            // For type 6 the third field is shown, so the stored string must split into at least
            // three parts or fields[2] throws.
            String[] fields = GestureSettings.getGestureString(this, prefStringKey).split(";");
            if (fields != null) {
                // A stored value such as "x;y;Clock" splits into three fields and shows Clock;
                // fields after the third are ignored.
                pref.setSummary(fields[2]);
            }
        } else if (type == 7) {
            // The shortcut URI is read under the entry's own key, not under the _string key that
            // type 6 uses.
            String uri = GestureSettings.getGestureShortcutUri(this, pref.getKey());
            String shortcutName;
            try {
                // A URI without the name extra and a URI that fails to parse both fall back to the
                // generic label at index 7.
                Intent filterIntent = Intent.parseUri(uri, 0);
                shortcutName = filterIntent.getStringExtra("shortcut_extra_name");
                if (shortcutName == null) {
                    shortcutName = gestureActions[type];
                }
            } catch (URISyntaxException e) {
                shortcutName = gestureActions[type];
            }
            pref.setSummary(shortcutName);
        } else {
            pref.setSummary(gestureActions[type]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1001 (home button) and 1002 (desktop tap) are handled. Any result
        // other than RESULT_OK leaves the box unchecked, as the listener left it.
        switch(requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    homeButtonScreenOffPref.setChecked(true);
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    desktopTapScreenOffPref.setChecked(true);
                }
                break;
        }
    }

    /**
     * Delegates with active set to false; the request code -1 is never read on that path. It takes
     * the same activity lock, which setDeviceAdminActive re-enters.
     */
    synchronized void disableDeviceAdmin(Context context) {
        setDeviceAdminActive(context, false, -1);
    }

    /**
     * Synchronized on the activity, so an enable and a disable never interleave their reads and
     * writes of deviceAdminComponent and deviceAdminRequestAllowed.
     */
    final synchronized void setDeviceAdminActive(Context context, boolean active, int requestCode) {
        if (active) {
            try {
                // Skipped while a disable has blocked requests. No result then arrives, so the box
                // stays unchecked.
                if (deviceAdminRequestAllowed) {
                    // The component is remembered so a later disable can remove this same admin.
                    deviceAdminComponent = new ComponentName(
                            context.getApplicationContext(),
                            DeviceAdminHomeButtonReceiver.class);
                    // context is cast to Activity to start the system add-admin screen for a
                    // result; its answer reaches onActivityResult under requestCode.
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                            deviceAdminComponent);
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            } catch (Exception e) {
                // ignore
            }
        } else {
            try {
                // Blocks add requests at once. They stay blocked until deviceAdminRequestAllowed
                // is set back to true, which allowDeviceAdminRequest does.
                deviceAdminRequestAllowed = false;
                // The component is known only if this activity instance launched a request;
                // otherwise nothing is removed.
                if (deviceAdminComponent != null) {
                    DevicePolicyManager manager = (DevicePolicyManager)
                            context.getSystemService(Context.DEVICE_POLICY_SERVICE);
                    manager.removeActiveAdmin(deviceAdminComponent);
                }
                // Cleared so a second disable does not try to remove the same admin again.
                deviceAdminComponent = null;
                // finish the reset after a short delay
                new Handler().postDelayed(new ResetRunnable(this), 1000);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Starts as true so the first request can go out. Each disable sets it to false, and
     * allowDeviceAdminRequest sets it back to true.
     */
    boolean deviceAdminRequestAllowed = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the activity's references to every preference entry once it is destroyed.
        swipeDownPref = null;
        swipeUpPref = null;
        pinchInPref = null;
        pinchOutPref = null;
        desktopDoubleTapPref = null;
        longPressMenuButtonPref = null;
        twoFingersUpPref = null;
        twoFingersDownPref = null;
        twoFingersRotateCcwPref = null;
        twoFingersRotateCwPref = null;
        homeButtonScreenOffPref = null;
        desktopTapScreenOffPref = null;
    }

    /**
     * Opens this screen from the given context and records an analytics event for it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GestureAndButtonsPrefActivity.class));
        Analytics.logEvent("StartPrefActivity",
                "GestureAndButtonsPrefActivity",
                "label");
    }

    /**
     * Logs an ad-position tag, then an analytics event keyed by the preference key. An exception
     * in the analytics call, such as getKey on a null preference, is caught so it does not end the
     * click handler.
     */
    public static void logPreferenceClick(Preference preference) {
        AdPositionLog.Log("Ads_Position_onPreferenceClick_GestureAndButtonsPrefActivity");

        try {
            Analytics.logEvent("KKSetting_onPreferenceClick",
                    preference.getKey(),
                    "label");
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Passes the key of the clicked entry to AppChooserActivity.start.
     */
    protected final void openAppChooser(Preference preference) {
        AppChooserActivity.start(this, preference.getKey());
    }

    /**
     * Checkbox and dialog entries are greyed out with a not-available summary. Any other entry
     * stays enabled, but its clicks go to UnsupportedPrefClickListener, which replaces any
     * listener attached earlier.
     */
    private void disableUnsupported(Preference pref) {
        if (pref instanceof CheckBoxPreference || pref instanceof DialogPreference) {
            pref.setEnabled(false);
            pref.setSummary(R.string.pref_status_not_available);
        } else {
            pref.setOnPreferenceClickListener(new UnsupportedPrefClickListener(this));
        }
    }

    /** "Yes" in the screen-off dialog: device admin is asked for, for the given request. */
    static void requestDeviceAdmin(GestureAndButtonsPrefActivity activity, Context context, int requestCode) {
        // Passes active as true, so the add-admin screen opens for requestCode only while
        // deviceAdminRequestAllowed holds.
        activity.setDeviceAdminActive(context, true, requestCode);
    }

    /** Device admin has been dropped: a new request may start again. */
    static void allowDeviceAdminRequest(GestureAndButtonsPrefActivity activity) {
        activity.deviceAdminRequestAllowed = true;
    }
}
