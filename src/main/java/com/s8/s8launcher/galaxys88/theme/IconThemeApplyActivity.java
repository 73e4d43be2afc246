/*
 * Confirms and applies an icon theme requested through an intent. onCreate reads the package, name
 * and style extras, fills in a missing name from the package's application label, and shows a
 * confirmation dialog. The positive button (ApplyClickListener) calls scheduleThemeApply, which
 * posts ApplyThemeRunnable to save the theme in GestureSettings and set its wallpaper through
 * applyThemeWallpaper. The negative button (FinishClickListener) only finishes. themePackage and
 * themeName are package-private because those helper classes read them.
 */
package com.s8.s8launcher.galaxys88.theme;

import ads.config.AdConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import com.s8.s8launcher.galaxys88.LauncherApplication;
import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

public class IconThemeApplyActivity extends Activity {

    /**
     * Package of the theme to apply. It stays null when the intent or the extra is absent, and
     * then scheduleThemeApply does nothing.
     */
    String themePackage;
    String themeName;
    private String themeStyle;

    AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdConfig.loadAndShowAds("load_and_show_icon_theme_apply_activity", this);
        // configure stuff based on the intent:
        Intent intent = getIntent();
        if (intent!=null) {
            this.themePackage = intent.getStringExtra("com.s8.s8launcher.galaxys88.theme.EXTRA_PKG");
            // Must come after themePackage is set, because resolveThemeName falls back to that
            // package's label.
            this.themeName = resolveThemeName(intent);
            this.themeStyle = intent.getStringExtra("com.s8.s8launcher.galaxys88.theme.EXTRA_STYLE");
        }

        this.dialogBuilder = new AlertDialog.Builder(this);
        this.dialogBuilder.setTitle(R.string.apply_icon_theme_title);
        this.dialogBuilder.setMessage(getString(R.string.apply_icon_theme_message, this.themeName));
        this.dialogBuilder.setNegativeButton(R.string.cancel, new FinishClickListener(this));
        this.dialogBuilder.setPositiveButton(R.string.ok, new ApplyClickListener(this));
        DialogHelper.showBuilder(this, this.dialogBuilder);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired per activity so the analytics library can
        // time the visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Prefers the name extra; if it is missing, looks up the application label of themePackage
     * through PackageManager. An unknown package is logged and falls through, and a name that is
     * still null becomes an empty string so the dialog message has text to format.
     */
    private String resolveThemeName(Intent intent) {
        String themeName = intent.getStringExtra("com.s8.s8launcher.galaxys88.theme.EXTRA_NAME");
        if ((themeName==null) && (this.themePackage!=null)) {
            PackageManager pm = getPackageManager();
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(this.themePackage, PackageManager.GET_META_DATA);
                themeName = pm.getApplicationLabel(applicationInfo).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (themeName==null) {
            themeName = "";
        }
        return themeName;
    }

    /**
     * Work is posted only when a package is known. Posting to a Handler created on the main thread
     * defers the settings writes until the current click handling has returned.
     */
    protected final void scheduleThemeApply()
    {
        if (this.themePackage != null)
        {
            new Handler().post(new ApplyThemeRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {


        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }

    // applies the wallpaper named by the theme package's "theme_wallpaper" string resource
    static void applyThemeWallpaper(IconThemeApplyActivity activity, String packageName) {
        try {
            // CONTEXT_IGNORE_SECURITY lets the theme package's resources be loaded whatever its
            // signature; a package that is not installed throws here and is caught below.
            Resources resources = activity.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int resId = resources.getIdentifier("theme_wallpaper", "string", packageName);
            if (resId > 0) {
                // The string resource holds a drawable name: a value of "bg_main" is looked up as
                // drawable "bg_main" in the same package. getIdentifier returns 0 when a name is
                // absent, so either missing lookup skips the wallpaper silently.
                int drawableId = resources.getIdentifier(resources.getString(resId), "drawable", packageName);
                if (drawableId > 0) {
                    AppUtils.setWallpaper(LauncherApplication.getInstance(), resources, drawableId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
