/*
 * Supplies the rows of the font picker dialog from FontListPreference.fontEntries, showing each
 * entry's label in that entry's own typeface and checking the row at the preference's
 * selectedIndex. Typefaces come from the list that FontLoadTask fills in the background once it is
 * ready; until then each row loads its own typeface through FontLoader.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.font.FontInfo;
import com.s8.s8launcher.galaxys88.font.FontLoader;

final class FontListAdapter extends BaseAdapter {
    final FontListPreference preference;

    FontListAdapter(FontListPreference preference) {
        this.preference = preference;
    }

    /**
     * Returns the entry's label rather than the FontInfo; item ids are simply the positions.
     */
    @Override
    public final Object getItem(int position) {
        return getFontName(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        CheckedTextView checkedView = null;
        // A new row is inflated unless convertView is a CheckedTextView; text, typeface and check
        // mark are set only on a row inflated here, since textView stays null otherwise.
        if ((convertView == null) || (!(convertView instanceof CheckedTextView))) {
            convertView = LayoutInflater.from(preference.getContext()).inflate(R.layout.text_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.text_item_summary);
            checkedView = (CheckedTextView) convertView.findViewById(R.id.text_item_checked);
        }

        if (textView != null) {
            textView.setText(getFontName(position));
            boolean typefaceApplied = false;
            // Preloaded typefaces are used by position. A missing or failed (null) entry falls
            // through to loading the typeface directly.
            if (preference.loadedFonts != null && !preference.loadedFonts.isEmpty()
                    && preference.loadedFonts.size() != 0) {
                // While FontLoadTask runs, loadedFonts stays empty until its single addAll, so
                // rows drawn during loading take the direct path below.
                try {
                    Typeface loadedTypeface = ((LoadedFont) preference.loadedFonts.get(position)).typeface;
                    int loadedStyle = ((LoadedFont) preference.loadedFonts.get(position)).style;
                    textView.setTypeface(loadedTypeface, loadedStyle);
                    typefaceApplied = true;
                } catch (Exception e) {
                    // falls back to loading the typeface below
                }
            }

            if (!typefaceApplied) {
                // Direct load for this one row inside getView, using the entry's family, style,
                // source id, source name and font file plus the preference's packageManager.
                Typeface typeface = FontLoader.loadTypeface(preference.getContext(), ((FontInfo) preference.fontEntries.get(position)).family, ((FontInfo) preference.fontEntries.get(position)).style, ((FontInfo) preference.fontEntries.get(position)).sourceId, ((FontInfo) preference.fontEntries.get(position)).sourceName, ((FontInfo) preference.fontEntries.get(position)).fontFile, preference.packageManager);
                // A null typeface leaves the row in the layout's default typeface.
                if (typeface != null) {
                    // FontLoader.getTypefaceStyle turns the entry's style name into the style int
                    // passed along with the typeface.
                    int style = FontLoader.getTypefaceStyle(((FontInfo) preference.fontEntries.get(position)).style);
                    textView.setTypeface(typeface, style);
                }
            }
            // Only the row equal to selectedIndex is checked, so -1 leaves every row unchecked.
            checkedView.setChecked(preference.selectedIndex == position);
        }
        return convertView;
    }

    /**
     * Label of the entry at this position, used both as the row text and as getItem's result.
     */
    private CharSequence getFontName(int position) {
        return ((FontInfo) preference.fontEntries.get(position)).label;
    }

    @Override
    public final int getCount() {
        // fontEntries is built in onPrepareDialogBuilder before this adapter is created, so it
        // exists whenever the list asks for a count.
        return preference.fontEntries.size();
    }
}
