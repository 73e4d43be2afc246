/*
 * Receives the ThemeItem the user picks in ThemePicker's chooser, typed as Object.
 */
package com.s8.s8launcher.galaxys88.theme;

public interface ThemeSelectionCallback
{

    void onSelected(Object obj);
}
