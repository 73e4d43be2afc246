/*
 * Receiver owned by the launcher that dispatches on the intent's action string, running exactly
 * one matching branch per broadcast and ignoring unmatched actions. The branches cover building a
 * drawer folder from a list of components, saving an applied theme, refreshing unread badges and
 * store icons, and loading ad feeds and scheduling their reload. They also replace an ad
 * shortcut's icon and title in both the workspace view and the launcher database, refresh desktop
 * and drawer ads, and add a desktop ad icon.
 */
package com.s8.s8launcher.galaxys88;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.charging.model.MobiOfferService;
import com.lib.ch.ChargingVersionService;
import com.s.ad.AdAppRecommendActivity;
import com.s.ad.AdConfig;
import com.s.ad.BatMobiAdService;
import com.s.ad.DynBatMobiAdService;
import com.s8.s8launcher.galaxys88.drawer.DrawerAppsManager;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.theme.store.config.AppPicksConfigService;
import com.s8.s8launcher.galaxys88.theme.store.config.ThemeConfigService;
import com.s8.s8launcher.galaxys88.util.BitmapDecoder;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;

final class LauncherBroadcastReceiver extends BroadcastReceiver {
    /**
     * Provides the context, icon cache, views and services that every branch uses.
     */
    final Launcher launcher;

    LauncherBroadcastReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent action) {
        if (action == null) {
            return;
        }
        String bundleAction = action.getAction();
        // TextUtils.equals compares null actions without throwing.
        if (TextUtils.equals(bundleAction, "com.s8.s8launcher.galaxys88.ACTION_DRAWER_ADD_FOLDER_EVENT")) {
            boolean needRefreshAllApps = true;
            // The extra must be present, because its iterator is taken below; null entries in it
            // are skipped.
            ArrayList<ComponentName> componentNames = action.getParcelableArrayListExtra("intent_key_apps");
            String title = action.getStringExtra("intent_key_title");

            ArrayList<ShortcutInfo> list = new ArrayList();
            Iterator iterator = componentNames.iterator();
            while (iterator.hasNext()) {
                ComponentName name = (ComponentName) iterator.next();
                if (name == null) {
                    continue;
                }
                // Each component becomes a new ShortcutInfo resolved through the launcher's icon
                // cache.
                ShortcutInfo item = new ShortcutInfo(name, this.launcher.iconCache);
                list.add(item);
            }

            int len = list.size();
            // An empty or all-null list creates no folder.
            if (len > 0) {
                FolderInfo folderInfo = new FolderInfo();
                // Without a title extra, the folder gets the localized default folder name.
                if (title == null) {
                    folderInfo.title = this.launcher.getText(R.string.folder_name);
                } else {
                    folderInfo.title = title;
                }
                // The folder row is inserted before the shortcuts, which use folderInfo.id as
                // their container.
                LauncherModel.addFolderToDatabase(this.launcher, folderInfo, LauncherSettings.CONTAINER_DRAWER, 0L, 0, 0);
                int columns_per_row;
                // The grid widens with the app count: fewer than 5 apps gives 2 columns, 5 to 9
                // gives 3, and 10 or more gives 4.
                if (len < 5) {
                    columns_per_row = 2;
                } else if (len < 10) {
                    columns_per_row = 3;
                } else {
                    columns_per_row = 4;
                }
                int j = 0;
                while (j < len) {
                    // Apps are placed row by row. For example, with 3 columns the eighth app (j =
                    // 7) lands at cellX 1, cellY 2.
                    int cellX = j % columns_per_row;
                    int cellY = j / columns_per_row;
                    ShortcutInfo shortcutInfo = list.get(j);
                    LauncherModel.addShortcutToDatabase(this.launcher, shortcutInfo, folderInfo.id, 0L, cellX, cellY);
                    folderInfo.add(shortcutInfo);
                    j++;
                }

                // Registers the new folder in the model's in-memory map under its id.
                LauncherModel.foldersById.put(folderInfo.id, folderInfo);
                // With the refresh extra set, the whole all-apps list is reloaded and the narrower
                // update below is skipped.
                if (action.getBooleanExtra("extra_refresh_allapps_view", false)) {
                    this.launcher.reloadAllApps();
                    needRefreshAllApps = false;
                }

                if (needRefreshAllApps) {
                    // Otherwise only the components just moved are passed to updateApps, with an
                    // empty second list.
                    this.launcher.appsCustomizeContent.updateApps(componentNames, new ArrayList());
                }
            }
        } else if (bundleAction.equals("com.kk.launcher.ACTION_APPLY_THEME")) {
            // The theme package and name are stored exactly as received, including nulls.
            String theme_pkg_name = action.getStringExtra("EXTRA_THEME_PKG");
            String theme_class_name = action.getStringExtra("EXTRA_THEME_NAME");

            GestureSettings.setThemePackageName(this.launcher, theme_pkg_name);
            GestureSettings.setThemeName(this.launcher, theme_class_name);
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.ACTION_UNREAD_UPDATE_APP")) {
            this.launcher.updateUnreadApps();
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.ACTION_KK_THEME_ICON_CHANGE")) {
            // The store icon is redrawn only when the new-content flag actually flips. The flag is
            // a static field on Launcher, shared by every launcher instance; the picks branch
            // below works the same way.
            boolean b = ThemeConfigService.hasNewContent(this.launcher);
            if (Launcher.themeIconEnabled != b) {
                Launcher.themeIconEnabled = b;
                this.launcher.updateStoreIcon(Launcher.themeIconEnabled, "THEME");
            }
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.ACTION_KK_PICKS_ICON_CHANGE")) {
            boolean b = AppPicksConfigService.hasNewContent(this.launcher);
            if (Launcher.picksIconEnabled != b) {
                Launcher.picksIconEnabled = b;
                this.launcher.updateStoreIcon(Launcher.picksIconEnabled, "APPS");
            }
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.ACTION_UPDATA_BATMOBIAD")) {
            // Ads load and the reload alarm is renewed only while ads are enabled; once disabled,
            // this chain of alarms stops.
            if (AdAppRecommendActivity.isAdEnabled(this.launcher)) {
                String adParam = AdConfig.getParam(this.launcher);
                BatMobiAdService.loadAds(this.launcher, adParam);
                // reset
                AlarmManager alarm = (AlarmManager) this.launcher.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent("com.s8.s8launcher.galaxys88.ACTION_UPDATA_BATMOBIAD");
                // FLAG_CANCEL_CURRENT cancels any earlier pending intent for this action, so an
                // older reload alarm cannot also fire.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this.launcher, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                // Time of the last ad load, read from the shared store preferences, or -1 if it
                // was never recorded.
                long load_ads_time = this.launcher.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS).getLong("load_ads_time", -1);
                long bi = 0L;
                try {
                    // The service's refresh interval in milliseconds. A value above 3 * 12 *
                    // 2800000 = 100,800,000 is replaced by three hours, and if the call throws the
                    // interval stays 0.
                    bi = BatMobiAdService.getRefreshInterval();
                    if (bi > 3 * 12 * 2800000) {
                        bi = 3 * 60 * 60 * 1000;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The next reload is the latest of last load + 3 h, last load + interval, and now.
                // For example, a 5 h interval gives last load + 5 h, while a moment already past
                // is moved up to the current time so the alarm fires at once.
                long triggerTime = load_ads_time + 3 * 60 * 60 * 1000;
                long triggerTime2 = bi + load_ads_time;
                long max = Math.max(triggerTime, triggerTime2);
                max = Math.max(max, System.currentTimeMillis());
                // RTC alarms do not wake the device. The broadcast returns to this same branch,
                // which loads again and sets the next alarm.
                alarm.set(AlarmManager.RTC, max, pendingIntent);
            }
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.bat_ad_check_action")) {
            // Records the time of this ad check in the shared store preferences before asking the
            // model to check ads.
            SharedPreferences prefs = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
            prefs.edit().putLong("bat_ad_check_pref_updata_time", System.currentTimeMillis()).commit();
            LauncherModel.checkAds(context);
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.dyn_ad_updata")) {
            if (DynBatMobiAdService.isAdEnabled(this.launcher)) {
                String adParam = AdConfig.getParam(this.launcher);
                DynBatMobiAdService.loadAds(this.launcher, adParam);
            }
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.dyn_adchange_action")) {
            // A URISyntaxException from the refresh is printed and the broadcast is otherwise
            // dropped.
            try {
                LauncherModel.refreshDesktopAds(this.launcher);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.updata_ad_icon_action")) {
            // Replaces an existing ad shortcut's icon and title from an image file on disk. The
            // file is decoded, sized and normalized, and optionally badged; then the live view and
            // the database row with the same _id are both updated.
            int id = action.getExtras().getInt("_id");
            String title = action.getExtras().getString("_title");
            String path = action.getExtras().getString("_icon_path");
            String intent_str = action.getExtras().getString("intent_str");
            String save_info = action.getExtras().getString("save_info");
            Bitmap bitmap = BitmapDecoder.decodeFile(path);
            // If the file cannot be decoded, nothing changes, not even the title.
            if (bitmap != null) {
                Bitmap newIcon = BitmapUtils.createIconBitmap(new BitmapDrawable(this.launcher.getResources(), bitmap), this.launcher);
                newIcon = BitmapUtils.normalizeIcon(this.launcher, newIcon);
                boolean addBadge = GestureSettings.shouldBadgeAdIcon(context, intent_str);
                // The stored bytes are taken before the badge is added, so the database row gets
                // the unbadged icon while the visible view shows the badged one.
                byte[] iconByte = ItemInfo.flattenBitmap(newIcon);

                if (addBadge) {
                    newIcon = BitmapUtils.addIconBadge(this.launcher.getApplicationContext(), newIcon);
                }
                // The on-screen view is updated only when the workspace exists and holds an icon
                // with this id; the database update below runs either way.
                if (Launcher.workspace != null) {
                    BubbleTextView icon = Launcher.workspace.getIconById(id);
                    if (icon != null) {
                        ShortcutInfo info = (ShortcutInfo) icon.getTag();
                        info.title = title;
                        info.setIcon(newIcon);
                        icon.applyFromShortcutInfo(info, this.launcher.iconCache);
                    }
                }
                ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("iconType", 1);
                values.put("icon", iconByte);
                ContentResolver cr = this.launcher.getContentResolver();
                String whereClause = "_id = ?";
                cr.update(LauncherSettings.CONTENT_URI, values, whereClause, new String[]{String.valueOf(id)});
                // The three known ad intent strings map to info slots 0, 1 and 2; any other intent
                // string saves no info.
                if ("s_ad_first".equals(intent_str)) {
                    GestureSettings.saveAdIconInfo(context, 0, save_info);
                } else if ("s_ad_second".equals(intent_str)) {
                    GestureSettings.saveAdIconInfo(context, 1, save_info);
                } else if ("s_ad_third".equals(intent_str)) {
                    GestureSettings.saveAdIconInfo(context, 2, save_info);
                }
            }
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.UPDATE_DESKTOP_ICON")) {
            Bundle bundle = action.getExtras();
            int id = bundle.getInt("_id");
            String pkg_name = bundle.getString("pkg_name");
            String app_name = bundle.getString("app_name");
            String icon_url = bundle.getString("icon_url");
            String track_link = bundle.getString("track_link");
            String intent_str = bundle.getString("intent_str");
            String click_callback_url = bundle.getString("click_callbakc_url");
            int ad_type = bundle.getInt("ad_type", 0);
            int camp_id = bundle.getInt("camp_id");
            String pid_head = bundle.getString("pid_head", "");

            if (Launcher.workspace != null) {
                Launcher.workspace.getIconById(id);
            }
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.ACTION_UPDATA_DRAWER_SOFT")) {
            DrawerAppsManager.getInstance(this.launcher.getApplicationContext()).update();
        } else if (bundleAction.equals(this.launcher.getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION")) {
            // Offers are loaded only while they are enabled; the desktop ad refresh below runs
            // either way.
            if (MobiOfferService.isOfferEnabled(this.launcher.getApplicationContext())) {
                MobiOfferService.loadOffers(this.launcher.getApplicationContext(), AdConfig.getParam(this.launcher));
            }
            // In the charging-version case, desktop ads are refreshed and any exception is
            // discarded. Otherwise updateDesktopAds runs with its flag set to true and a reason
            // tag.
            if (ChargingVersionService.isEnabled(this.launcher.getApplicationContext())) {
                try {
                    LauncherModel.refreshDesktopAds(this.launcher.getApplicationContext());
                } catch (Exception e) {
                }

            } else {
                LauncherModel.updateDesktopAds(this.launcher.getApplicationContext(), true, "ad_desk_refresh_screen_on_diff_para");
            }
        } else if (bundleAction.equals("com.s8.s8launcher.galaxys88.ACTION_ADD_DESKTOP_AD_ICON")) {
            try {
                // A failure while adding the icon is reported to MobclickAgent as an error instead
                // of escaping the receiver.
                Launcher.addDesktopAdIcon(this.launcher);
            } catch (Exception e) {
                MobclickAgent.reportError(this.launcher.getApplicationContext(), e);
            }
        }
    }
}
