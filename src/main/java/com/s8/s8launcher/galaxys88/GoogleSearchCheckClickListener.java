/*
 * Click handler for a search checkbox. When the click leaves the box checked, it checks that a
 * Google search app or the global search activity can be launched, and if not it unchecks the box
 * and shows a toast. It implements the platform interface directly, so no superclass click
 * handling runs.
 */
package com.s8.s8launcher.galaxys88;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

final class GoogleSearchCheckClickListener
        implements android.preference.Preference.OnPreferenceClickListener
{
    GoogleSearchCheckClickListener(LauncherSetting launchersetting, CheckBoxPreference checkboxpreference)
    {
        setting = launchersetting;
        checkBox = checkboxpreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        LauncherSetting.onPreferenceClicked(preference);
        if (checkBox.isChecked())
        {
            // The check result is returned as the click result, so when search is unavailable the
            // click is reported as not handled.
            return isGoogleSearchAvailable(checkBox);
        } else
        {
            return true;
        }
    }

    private boolean isGoogleSearchAvailable(CheckBoxPreference checkboxpreference)
    {
        // Any exception from the lookups below leaves this false, so a failure counts as
        // unavailable.
        boolean available = false;
        try
        {
            if (setting.getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox") != null)
            {
                available = true;
            } else
            {
                // This is the fallback when the Google Search app has no launch intent.
                // SearchManager supplies the global search activity, and an explicit intent to it
                // is tested for a handler.
                ComponentName component = ((SearchManager)setting.getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity();
                Intent intent = new Intent();
                intent.setComponent(component);
                available = BitmapUtils.canHandleIntent(setting, intent);
            }
        }
        catch (Exception exception) { }
        if (!available)
        {
            checkboxpreference.setChecked(false);
            Toast.makeText(setting, setting.getString(R.string.no_google_search), Toast.LENGTH_SHORT).show();
         }
        return available;
    }

    final LauncherSetting setting;
    final CheckBoxPreference checkBox;
}
