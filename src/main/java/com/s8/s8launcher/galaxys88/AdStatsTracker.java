/*
 * Logs analytics events about configured ad shortcuts: whether each advertised package is
 * installed and whether its launcher shortcut row still exists. run reads three primary ad
 * configs, each split on ";;" into five fields, using field 0 as a package name and field 2 as the
 * event suffix. It then queries the launcher provider for rows whose intent equals a per-region
 * URI. A second pass over two secondary configs runs only when secondary ads are enabled, and it
 * runs even if the first pass throws. Every event goes out by name through EventTracker.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.s.ad.CountryHelper;
import com.s.analytics.EventTracker;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.util.AdUtils;
import com.s8.s8launcher.galaxys88.util.AppUtils;

import java.net.URISyntaxException;

final class AdStatsTracker implements Runnable {
	final Context context;
	AdStatsTracker(Context context)
    {
      this.context = context;
    }

    @Override
    public final void run()
    {
      ContentResolver resolver = this.context.getContentResolver();
      // The country code picks the region; only lowercase "in" and "us" get their own branches,
      // and any other value, or null, falls to the global config.
      String country = CountryHelper.getCountryCode(context);

      EventTracker tracker = EventTracker.getInstance(this.context);

      // Declared before the try so that finally can close whichever cursors were opened, even when
      // a later step throws.
      Cursor globalCursor = null;
      Cursor indiaCursor = null;
      Cursor usCursor = null;
      try
      {
        String config0 = GestureSettings.getAdConfig(context, 0);
        String config1 = GestureSettings.getAdConfig(context, 1);
        String config2 = GestureSettings.getAdConfig(context, 2);

        String[] adConfig0 = config0.split(";;");

        String[] adConfig1 = config1.split(";;");

        String[] adConfig2 = config2.split(";;");
        // Returns when any of the three configs lacks its five fields, as the lines below read
        // field 2 of each.
        if ((adConfig0.length != 5) || (adConfig1.length != 5) || (adConfig2.length != 5))
        {
          return;
        }
          boolean installed0 = AppUtils.isAppInstalled(this.context, adConfig0[0]);
          boolean installed1 = AppUtils.isAppInstalled(this.context, adConfig1[0]);
          boolean installed2 = AppUtils.isAppInstalled(this.context, adConfig2[0]);

          // At most one install event is logged here. The India branch tests config 1's package
          // but logs config 2's suffix, the US branch tests config 2's package but logs config 1's
          // suffix, and every other case uses config 0.
          if (("in".equals(country)) && (installed1))
          {
            tracker.logEvent("install_ad_" + adConfig2[2]);

          }
          else if (("us".equals(country)) && (installed2))
          {
            tracker.logEvent("install_ad_" + adConfig1[2]);

          }
          else if (installed0)
          {
            tracker.logEvent("install_ad_" + adConfig0[2]);
          }
          // Each region URI uses the app's package name as its scheme, gains
          // FLAG_ACTIVITY_NEW_TASK and is serialized with toUri(0), so it only matches rows whose
          // stored intent string was built the same way.
          Intent globalIntent = Intent.parseUri(context.getPackageName() + "://kk_ad_global/", 0);
          globalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          String globalUri = globalIntent.toUri(0);
          Intent indiaIntent = Intent.parseUri(context.getPackageName() + "://kk_ad_india/", 0);
          indiaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          String indiaUri = indiaIntent.toUri(0);
          Intent usIntent = Intent.parseUri(context.getPackageName() + "://kk_ad_us/", 0);
          usIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          String usUri = usIntent.toUri(0);
          String selection = "intent = ?";
          globalCursor = resolver.query(LauncherSettings.CONTENT_URI, null, selection, new String[] { globalUri }, null);

          indiaCursor = resolver.query(LauncherSettings.CONTENT_URI, null, selection, new String[] { indiaUri }, null);

          usCursor = resolver.query(LauncherSettings.CONTENT_URI, null, selection, new String[] { usUri }, null);

          // When no region has a row, one delete event is logged for the current region, using the
          // same config suffix as that region's install event.
          if (((globalCursor == null) || (globalCursor.getCount() == 0)) && ((indiaCursor == null) || (indiaCursor.getCount() == 0)) && ((usCursor == null) || (usCursor.getCount() == 0)))
          {
            if ("in".equals(country))
            {
              tracker.logEvent("delete_ad_" + adConfig2[2]);
            }
            else if ("us".equals(country))
            {
              tracker.logEvent("delete_ad_" + adConfig1[2]);
            }
            else
            {
              tracker.logEvent("delete_ad_" + adConfig0[2]);
            }
          }
          else
          {
            // Otherwise each region whose row exists but whose package is absent logs not_install
            // on its own; for example, a global row with config 0's package missing logs
            // not_install_ad_ plus config 0's field 2.
            if ((globalCursor != null) && (globalCursor.getCount() > 0) && (!installed0))
            {
              tracker.logEvent("not_install_ad_" + adConfig0[2]);
            }
            if ((usCursor != null) && (usCursor.getCount() > 0) && (!installed2))
            {
              tracker.logEvent("not_install_ad_" + adConfig1[2]);
            }
            if ((indiaCursor != null) && (indiaCursor.getCount() > 0) && (!installed1))
            {
              tracker.logEvent("not_install_ad_" + adConfig2[2]);
            }
          }
      }
      catch (URISyntaxException e)
      {
          // A bad URI is printed; any other exception is swallowed by the next clause, and the
          // secondary pass below still runs.
          e.printStackTrace();
      } catch (Exception ex) {
    	  
      } finally {
          if (globalCursor != null) {
            globalCursor.close();
          }
          if (indiaCursor != null) {
            indiaCursor.close();
          }
          if (usCursor != null) {
            usCursor.close();
          }
      }

      if (AdUtils.isSecondaryAdEnabled(this.context)) {
        // The secondary configs use the same five-field format; a wrong field count in either one
        // skips the whole pass.
        String[] firstConfig = GestureSettings.getSecondaryAdConfig(context, 0).split(";;");

        String[] secondConfig = GestureSettings.getSecondaryAdConfig(context, 1).split(";;");

        if ((firstConfig.length == 5) && (secondConfig.length == 5))
        {
          String firstPackage = firstConfig[0];
          String secondPackage = secondConfig[0];
          String firstId = firstConfig[2];
          String secondId = secondConfig[2];
          boolean firstInstalled = AppUtils.isAppInstalled(this.context, firstPackage);
          boolean secondInstalled = AppUtils.isAppInstalled(this.context, secondPackage);

          // Unlike the primary pass, install, delete and not_install are checked separately for
          // each of the two configs, so several events can fire in one run.
          if (firstInstalled) {
            tracker.logEvent("install_ad_" + firstId);
          }
          if (secondInstalled) {
            tracker.logEvent("install_ad_" + secondId);
          }
          try
          {
            String firstUri = Intent.parseUri(context.getPackageName() + "://kk_ad_india_first/", 0).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).toUri(0);
            String secondUri = Intent.parseUri(context.getPackageName() + "://kk_ad_india_second/", 0).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).toUri(0);
            String selection = "intent = ?";
            // Both shortcuts are looked up with the same intent-equality selection as the primary
            // pass.
            Cursor firstCursor = resolver.query(LauncherSettings.CONTENT_URI, null, selection, new String[] { firstUri }, null);

            Cursor secondCursor = resolver.query(LauncherSettings.CONTENT_URI, null, selection, new String[] { secondUri }, null);

            if ((firstCursor == null) || (firstCursor.getCount() == 0)) {
              tracker.logEvent("delete_ad_" + firstId);
            }
            if ((secondCursor == null) || (secondCursor.getCount() == 0)) {
              tracker.logEvent("delete_ad_" + secondId);
            }
            if ((firstCursor != null) && (firstCursor.getCount() > 0) && (!firstInstalled))
            {
              tracker.logEvent("not_install_ad_" + firstId);
            }
            if ((secondCursor != null) && (secondCursor.getCount() > 0) && (!secondInstalled))
            {
              tracker.logEvent("not_install_ad_" + secondId);
            }
            if (firstCursor != null) {
              firstCursor.close();
            }
            if (secondCursor != null) {
              secondCursor.close();
            }
          }
          catch (URISyntaxException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
  }
