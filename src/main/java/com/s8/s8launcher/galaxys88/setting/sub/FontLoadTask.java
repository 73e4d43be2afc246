/*
 * Loads the typeface of every font entry off the main thread and then refreshes the picker's
 * adapter. doInBackground walks fontEntries in order, keeps a LoadedFont or null for each entry in
 * a local list, and copies that list into preference.loadedFonts in one step. onPostExecute, back
 * on the main thread, notifies the adapter so rows rebind using those typefaces.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import com.s8.s8launcher.galaxys88.font.FontInfo;
import com.s8.s8launcher.galaxys88.font.FontLoader;

import java.util.ArrayList;
import java.util.List;

final class FontLoadTask extends AsyncTask {
    final FontListPreference preference;

    FontLoadTask(FontListPreference preference) {
        this.preference = preference;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        if ((preference.fontEntries != null) && (!preference.fontEntries.isEmpty())) {
            List fonts;
            // A null list is created before it is cleared, so loadedFonts is never null once there
            // are entries.
            if (preference.loadedFonts == null)
                preference.loadedFonts = new ArrayList();

            // An entry whose typeface fails to load keeps its position as null, so positions
            // line up with fontEntries.
            preference.loadedFonts.clear();
            fonts = new ArrayList();
            for (int i = 0; i < preference.fontEntries.size(); i++) {
                Typeface typeface = FontLoader.loadTypeface(preference.getContext(), ((FontInfo) preference.fontEntries.get(i)).family, ((FontInfo) preference.fontEntries.get(i)).style, ((FontInfo) preference.fontEntries.get(i)).sourceId, ((FontInfo) preference.fontEntries.get(i)).sourceName, ((FontInfo) preference.fontEntries.get(i)).fontFile, preference.packageManager);
                if (typeface != null) {
                    int style = FontLoader.getTypefaceStyle(((FontInfo) preference.fontEntries.get(i)).style);
                    fonts.add(new LoadedFont(preference, typeface, style));
                } else {
                    fonts.add(null);
                }
            }
            // Copied in a single addAll after the loop, so loadedFonts goes from empty straight to
            // a full list.
            preference.loadedFonts.addAll(fonts);
        }

        // With no entries nothing is loaded, and the existing list, which may be null, is
        // returned.
        return preference.loadedFonts;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Skipped while no adapter has been created.
        if (preference.adapter != null)
            ((BaseAdapter) preference.adapter).notifyDataSetChanged();

        super.onPostExecute(result);
    }
}
