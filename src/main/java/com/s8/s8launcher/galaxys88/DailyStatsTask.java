/*
 * Periodic statistics job that reschedules itself three hours ahead on the launcher's
 * statsHandler. It first checks a stored install record and reports day-1 and day-7 retention
 * events, each at most once, marking each as reported in GestureSettings. Then, when the day of
 * year has changed since the last upload, it reads ad click and install counters from
 * AdConversionStats. It reports the counts and per-mille conversion rates through MobclickAgent
 * and EventReporter, and clears the counters.
 */
package com.s8.s8launcher.galaxys88;

import com.s.ad.AdConversionStats;
import com.s.analytics.EventReporter;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.util.Analytics;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;

final class DailyStatsTask implements Runnable {
    final Launcher launcher;

    DailyStatsTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Calendar now = Calendar.getInstance();
        // The record is expected as three non-empty fields separated by semicolons: install day of
        // year, install hour of day, and a tag placed in front of the retention event names.
        String info = GestureSettings.getRetentionInfo(launcher);

        if (info != null && !info.isEmpty()) {
            boolean one = GestureSettings.isRetentionDay1Reported(launcher);
            boolean seven = GestureSettings.isRetentionDay7Reported(launcher);
            // Parsing is skipped once both milestones have been reported.
            if (!one || !seven) {
                String[] values = info.split(";");
                if (values.length == 3 && values[0] != null && !values[0].isEmpty() && values[1] != null && !values[1].isEmpty() && values[2] != null && !values[2].isEmpty()) {
                    // calculate installed elapsed time.
                    int days = Integer.parseInt(values[0]);
                    // Non-numeric fields make parseInt throw a NumberFormatException, and nothing
                    // in this method catches it.
                    int hours = Integer.parseInt(values[1]);

                    int today = now.get(Calendar.DAY_OF_YEAR);
                    // Day of year restarts at the new year, so a smaller current day is read as
                    // falling in the next year and 365 is added. For example, an install on day
                    // 360 with today on day 2 gives 367 - 360 = 7 days.
                    if (today - days < 0) {
                        today = today + 365;
                    }

                    // Elapsed hours are whole days times 24 plus the hour difference. For example,
                    // an install on day 100 at hour 20, checked on day 101 at hour 21, gives 24 +
                    // 21 - 20 = 25 hours, which passes the day-1 threshold.
                    int elapsed = (today - days) * 24 + now.get(Calendar.HOUR_OF_DAY) - hours;
                    // Each milestone is marked as reported before its event is sent, so each event
                    // fires at most once.
                    if (!one && elapsed >= 24) {
                        GestureSettings.setRetentionDay1Reported(launcher, true);
                        Analytics.trackEvent("Retention", values[2] + "__1", "label");
                    }

                    // 168 hours is seven days.
                    if (!seven && elapsed >= 168) {
                        GestureSettings.setRetentionDay7Reported(launcher, true);
                        Analytics.trackEvent("Retention", values[2] + "__7", "label");
                    }
                }
            }
        }

        final int dayOfYear = now.get(Calendar.DAY_OF_YEAR);
        int lastDayOfYear = GestureSettings.getLastStatsDay(launcher);

        // -1 means no day is stored yet. The first run only records today and uploads nothing.
        if (lastDayOfYear == -1) {
            GestureSettings.setLastStatsDay(launcher, dayOfYear);
        } else {
            // Any change in day of year triggers the upload, so counters gathered since the last
            // upload are sent on the first run of a new day.
            if (dayOfYear != lastDayOfYear) {
                GestureSettings.setLastStatsDay(launcher, dayOfYear);
                int clickCount = AdConversionStats.getClickCount(launcher.getApplicationContext());
                // With no clicks nothing is reported or cleared, which also keeps the divisions
                // below from ever dividing by zero.
                if (clickCount > 0) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_click_bat", map, clickCount);
                    int installCount_5m = AdConversionStats.getInstallCount5m(launcher.getApplicationContext());
                    int installCount_30m = AdConversionStats.getInstallCount30m(launcher.getApplicationContext());
                    int installCount_desktop_30m = AdConversionStats.getDesktopInstallCount30m(launcher.getApplicationContext());
                    int installCount_apppick_30m = AdConversionStats.getAppPickInstallCount30m(launcher.getApplicationContext());
                    int installCount_apppick_widget_30m = AdConversionStats.getAppPickWidgetInstallCount30m(launcher.getApplicationContext());

                    // Conversion is installs per thousand clicks, truncated. For example, 3
                    // installs from 40 clicks gives 3 / 40 * 1000 = 75.
                    int installconversion5m = (int) (1.0f * installCount_5m / clickCount * 1000);
                    int installconversion30m = (int) (1.0f * installCount_30m / clickCount * 1000);
                    int installconversion_desktop30m = (int) (1.0f * installCount_desktop_30m / clickCount * 1000);

                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_install_bat_5m", map, installCount_5m);
                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_install_bat_30m", map, installCount_30m);
                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_install_bat_desktop_30m", map, installCount_desktop_30m);
                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_install_bat_apppick_30m", map, installCount_apppick_30m);
                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_install_bat_apppick_widget_30m", map, installCount_apppick_widget_30m);

                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_conversion_bat_5m", map, installconversion5m);
                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_conversion_bat_30m", map, installconversion30m);
                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_conversion_bat_desktop_30m", map, installconversion_desktop30m);
                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_conversion_bat_apppick_30m", map, (int) (1.0f * installCount_apppick_30m / clickCount * 1000));
                    MobclickAgent.onEvent(launcher.getApplicationContext(), "daily_conversion_bat_apppick_widget_30m", map, (int) (1.0f * installCount_apppick_widget_30m / clickCount * 1000));


                    new HashMap<String, String>();
                    // The click count, the five-minute install count and the five-minute
                    // conversion are also sent as strings through EventReporter.
                    EventReporter.report(launcher.getApplicationContext(), "daily_click_bat_str", String.valueOf(clickCount));
                    EventReporter.report(launcher.getApplicationContext(), "daily_install_bat_5m_str", String.valueOf(installCount_5m));
                    EventReporter.report(launcher.getApplicationContext(), "daily_conversion_bat_5m_str", String.valueOf(installconversion5m));

                    new StringBuilder().append(installCount_5m).append(" ").append(installCount_30m).append(" ").append(installCount_desktop_30m).append(" ").append(installCount_apppick_widget_30m);
                    new StringBuilder().append(installconversion5m).append(" ").append(installconversion30m).append(" ").append(installconversion_desktop30m);

                    // Counters are cleared only after every report call, so the next period counts
                    // from zero.
                    AdConversionStats.clear(launcher.getApplicationContext());
                }
            }
        }

        // Posts launcher.dailyStatsTask again after 3 * 60 * 60 * 1000 = 10,800,000 ms. The
        // retention check therefore runs every three hours, but the ad upload happens only when
        // the day changes.
        launcher.statsHandler.postDelayed(launcher.dailyStatsTask, 3 * 60 * 60 * 1000);
    }
}
