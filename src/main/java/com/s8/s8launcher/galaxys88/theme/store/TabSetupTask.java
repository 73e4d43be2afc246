/*
 * Builds the store's tab host after an empty background step. onPostExecute, on the main thread,
 * takes the action bar and tab host and reads the requested start tab from the launching intent's
 * EXTRA_TAB_STRING. It then adds the theme, locker, wallpaper and apps tabs in an order that puts
 * the requested tab first. The apps tab, backed by the ad recommendation activity, is added only
 * when the ad timestamp is negative or ads are allowed. Finally it checks the matching radio
 * button and only then installs TabCheckedListener, which reads the fields set here.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.s.ad.AdAppRecommendActivity;
import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.util.AppUtils;

final class TabSetupTask extends AsyncTask<Void, Void, Boolean> {
    final KKStoreTabHostActivity activity;

    TabSetupTask(KKStoreTabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Boolean doInBackground(Void[] params) {
        // No background work is done; the task only moves the setup into onPostExecute on the main
        // thread.
        return false;
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // actionBar and tabHost are stored on the activity because TabCheckedListener later reads
        // both to change the title and tab.
        this.activity.actionBar = this.activity.getActionBar();

        this.activity.tabHost = this.activity.getTabHost();
        this.activity.tabHost.getTabWidget().setStripEnabled(false);
        // title holds the requested tab tag. It is null when there is no intent or no extra, which
        // leads to the default order below.
        this.activity.title = (this.activity.getIntent() != null ? this.activity.getIntent().getStringExtra("EXTRA_TAB_STRING") : null);
        Intent intent;
        // TabHost shows the first tab added, so each branch adds the requested tab first. For
        // example, "LOCKER" yields LOCKER, THEME, WALLPAPER, then APPS when allowed.
        if (this.activity.title != null) {
            if (TextUtils.equals(this.activity.title, "WALLPAPER")) {
                this.activity.actionBar.setTitle(R.string.store_title_wallpaper);
                intent = new Intent(this.activity, WallpaperTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(intent));

                intent = new Intent(this.activity, ThemeTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(intent));
                intent = new Intent(this.activity, LockerThemeTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("LOCKER").setIndicator("LOCKER").setContent(intent));

                // The apps tab is added only if the stored ad timestamp is negative or isAdAllowed
                // returns true. Otherwise it is left out entirely.
                if ((AppUtils.getAdTimestamp(this.activity) < 0L) || (AppUtils.isAdAllowed(this.activity.getApplicationContext()))) {
                    intent = new Intent(this.activity, AdAppRecommendActivity.class);
                    intent.putExtra("extra_switch_create", 101);
                    this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("APPS").setIndicator("APPS").setContent(intent));
                }
            } else if (TextUtils.equals(this.activity.title, "LOCKER")) {
                this.activity.actionBar.setTitle(R.string.store_title_locker);

                intent = new Intent(this.activity, LockerThemeTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("LOCKER").setIndicator("LOCKER").setContent(intent));
                intent = new Intent(this.activity, ThemeTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(intent));
                intent = new Intent(this.activity, WallpaperTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(intent));

                if ((AppUtils.getAdTimestamp(this.activity) < 0L) || (AppUtils.isAdAllowed(this.activity.getApplicationContext()))) {
                    intent = new Intent(this.activity, AdAppRecommendActivity.class);
                    intent.putExtra("extra_switch_create", 101);
                    this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("APPS").setIndicator("APPS").setContent(intent));
                }
            } else if (TextUtils.equals(this.activity.title, "APPS")) {
                // For "APPS", when ads are not allowed, no apps tab is added and no title is set
                // here, so THEME becomes the first tab shown.
                if ((AppUtils.getAdTimestamp(this.activity) < 0L) || (AppUtils.isAdAllowed(this.activity.getApplicationContext()))) {
                    this.activity.actionBar.setTitle(R.string.store_title_apps);
                    intent = new Intent(this.activity, AdAppRecommendActivity.class);
                    intent.putExtra("extra_switch_create", 101);
                    this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("APPS").setIndicator("APPS").setContent(intent));
                }
                intent = new Intent(this.activity, ThemeTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(intent));
                intent = new Intent(this.activity, LockerThemeTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("LOCKER").setIndicator("LOCKER").setContent(intent));
                intent = new Intent(this.activity, WallpaperTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(intent));
            } else {
                intent = new Intent(this.activity, ThemeTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(intent));

                intent = new Intent(this.activity, LockerThemeTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("LOCKER").setIndicator("LOCKER").setContent(intent));

                intent = new Intent(this.activity, WallpaperTabActivity.class);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(intent));

                if ((AppUtils.getAdTimestamp(this.activity) < 0L) || (AppUtils.isAdAllowed(this.activity.getApplicationContext()))) {
                    intent = new Intent(this.activity, AdAppRecommendActivity.class);
                    intent.putExtra("extra_switch_create", 101);
                    this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("APPS").setIndicator("APPS").setContent(intent));
                }
            }
        } else {
            // With no start tab requested, the same default order is used.
            intent = new Intent(this.activity, ThemeTabActivity.class);
            this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(intent));

            intent = new Intent(this.activity, LockerThemeTabActivity.class);
            this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("LOCKER").setIndicator("LOCKER").setContent(intent));

            intent = new Intent(this.activity, WallpaperTabActivity.class);
            this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(intent));

            if ((AppUtils.getAdTimestamp(this.activity) < 0L) || (AppUtils.isAdAllowed(this.activity.getApplicationContext()))) {
                intent = new Intent(this.activity, AdAppRecommendActivity.class);
                intent.putExtra("extra_switch_create", 101);
                this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("APPS").setIndicator("APPS").setContent(intent));
            }
        }

        // The checked button mirrors title, with the theme button used for null or unrecognized
        // values.
        this.activity.radioGroup = ((RadioGroup) this.activity.findViewById(R.id.store_tabs));
        if (this.activity.title != null)
            if (TextUtils.equals(this.activity.title, "WALLPAPER"))
                this.activity.radioGroup.check(R.id.store_tab_wallpaper);
            else if (TextUtils.equals(this.activity.title, "LOCKER"))
                this.activity.radioGroup.check(R.id.store_tab_locker);
            else if (TextUtils.equals(this.activity.title, "APPS"))
                this.activity.radioGroup.check(R.id.store_tab_apps);
            else
                this.activity.radioGroup.check(R.id.store_tab_theme);
        else
            this.activity.radioGroup.check(R.id.store_tab_theme);

        // The listener is attached only after the initial check, so that check does not run
        // TabCheckedListener a second time and repeat the title and tab switch.
        this.activity.radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        // Tab icons are set up last, once radioGroup has been assigned.
        KKStoreTabHostActivity.setupTabIcons(this.activity);
    }
}
