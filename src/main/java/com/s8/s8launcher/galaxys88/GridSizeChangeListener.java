/*
 * Reacts to a drawer size preset change. onPreferenceChange parses the preset, reads the stored
 * default row and column counts for both orientations, and adjusts them per preset. applyGridSize
 * then saves the two scales, the size checkbox state and the grid sizes to GestureSettings and to
 * the activity's gridConfig, and updates the matching summaries on the open screen.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.preference.Preference;

final class GridSizeChangeListener
        implements android.preference.Preference.OnPreferenceChangeListener
{
    final LauncherSetting setting;

    GridSizeChangeListener(LauncherSetting setting)
    {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        LauncherSetting.onPreferenceChanged(preference, newValue);
        // The new value arrives as a string, and a non-numeric value throws here. A value outside
        // 0 to 3 matches no case, so nothing is applied, yet the change is still accepted.
        int option = Integer.parseInt((String)newValue);
        android.content.Context context = this.setting;
        int columns = com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings.getDefaultSize(context, "pref_drawer_grid_cloumn_sizepref_default_size");
        int landscapeColumns = com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings.getDefaultSize(context, "pref_drawer_landscape_grid_cloumn_sizepref_default_size");
        int rows = com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings.getDefaultSize(context, "pref_drawer_grid_row_sizepref_default_size");
        int landscapeRows = com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings.getDefaultSize(context, "pref_drawer_landscape_grid_row_sizepref_default_size");
        switch (option)
        {
            // Option 0 is the densest preset, with smaller scales and one extra column in both
            // orientations. For example, defaults of 5 rows by 4 columns give a 5 x 5 portrait
            // grid.
            case 0:
                applyGridSize(context, 0.8F, 0.9F, true, rows, columns + 1, landscapeRows, landscapeColumns + 1);
                break;

            case 1:
                applyGridSize(context, 1.0F, 1.0F, true, rows, columns, landscapeRows, landscapeColumns);
                break;

            case 2:
                // Option 2 keeps the portrait grid, removes one landscape column and unchecks the
                // size checkbox.
                applyGridSize(context, 1.235F, 1.235F, false, rows, columns, landscapeRows, landscapeColumns - 1);
                break;

            case 3:
                // Option 3 drops one row and one column in both orientations. For example, 5 x 4
                // becomes 4 x 3.
                applyGridSize(context, 1.4F, 1.4F, false, rows - 1, columns - 1, landscapeRows - 1, landscapeColumns - 1);
                break;
        }
        return true;
    }

    private void applyGridSize(Context context, float primaryScale, float secondaryScale, boolean drawerLabelsShown, int rows, int columns,
                   int landscapeRows, int landscapeColumns)
    {
        com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings.setPrimaryScale(context, primaryScale);
        com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings.setSecondaryScale(context, secondaryScale);
        // Summaries show the scale as a truncated percent. For example, 1.235F gives 123.5, which
        // the int cast cuts to 123%.
        setting.primaryScalePreference.setSummary((int)(primaryScale * 100F) + "%");
        setting.secondaryScalePreference.setSummary((int)(secondaryScale * 100F) + "%");
        // These preferences are null-checked. When one is absent, only its screen update is
        // skipped, and the values are still saved.
        if (setting.sizeCheckPreference != null)
        {
            setting.sizeCheckPreference.setChecked(drawerLabelsShown);
        }
        setting.gridConfig.drawerRows = rows;
        setting.gridConfig.drawerColumns = columns;
        com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings.setDrawerRows(context, rows);
        com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings.setDrawerColumns(context, columns);
        if (setting.drawerGridPreference != null)
        {
            setting.drawerGridPreference.setSummary(rows + " x " + columns);
        }
        setting.gridConfig.drawerLandscapeRows = landscapeRows;
        setting.gridConfig.drawerLandscapeColumns = landscapeColumns;
        com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings.setDrawerLandscapeRows(context, landscapeRows);
        com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings.setDrawerLandscapeColumns(context, landscapeColumns);
        if (setting.drawerLandscapeGridPreference != null)
        {
            setting.drawerLandscapeGridPreference.setSummary(landscapeRows + " x " + landscapeColumns);
        }
    }
}
