/*
 * Lets the user pick one font from a dialog list and stores the chosen entry's value string as the
 * preference value. Preparing the dialog builds fontEntries from FontLoader's sources and
 * families, starts FontLoadTask to load their typefaces into loadedFonts in the background, and
 * gives FontListAdapter and FontListClickListener to the builder. A tap sets selectedIndex and
 * closes the dialog as positive, and onDialogClosed then persists the chosen value and shows its
 * label as the summary. fontEntries, loadedFonts, selectedIndex, adapter and packageManager are
 * package fields that those helper classes read and write directly.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.s8.s8launcher.galaxys88.font.FontInfo;
import com.s8.s8launcher.galaxys88.font.FontLoader;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import java.util.ArrayList;
import java.util.List;

public class FontListPreference extends DialogPreference {
    // Fonts
    private String currentValue;
    /**
     * FontInfo items, one per source, family and style combination; null until the first dialog is
     * prepared, and read by position in the adapter and the load task.
     */
    ArrayList fontEntries;
    /**
     * LoadedFont objects filled in the background by FontLoadTask, at the positions of
     * fontEntries; null where a typeface failed to load.
     */
    List loadedFonts;
    /**
     * Position of the current value in fontEntries, or -1 when none matches; FontListClickListener
     * also sets it when a row is tapped.
     */
    int selectedIndex;
    private Context context;
    /**
     * The dialog's FontListAdapter; FontLoadTask notifies it when loading ends so its rows rebind
     * with the preloaded typefaces.
     */
    ListAdapter adapter;
    /**
     * Passed as is to FontLoader.loadTypeface by the adapter and the load task; it starts as null.
     */
    PackageManager packageManager = null;

    /**
     * Set by requestReset so the next dialog rebuilds the entries and reloads typefaces even when
     * both exist; cleared once the dialog is prepared.
     */
    private boolean resetRequested = false;

    private FontLoadTask loadTask;

    public FontListPreference(Context context) {
        this(context, null);
    }

    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // A stored custom font string with at least five ';'-separated fields gives the initial
        // summary from its first three fields, e.g. "A;B;C;D;E" becomes "A[B][C]".
        String customFont = GestureSettings.getCustomFont(context);
        if (customFont != null && !customFont.isEmpty()) {
            // String.split drops trailing empty fields, so "A;B;C;D;" yields only four parts and
            // leaves the summary unset.
            String[] parts = customFont.split(";");

            if (parts != null && parts.length >= 5) {
                StringBuffer summary = new StringBuffer();
                if (parts[0] != null) {
                    summary.append(parts[0]);
                }
                if (parts[1] != null) {
                    summary.append("[");
                    summary.append(parts[1]);
                    summary.append("]");
                }
                if (parts[2] != null) {
                    summary.append("[");
                    summary.append(parts[2]);
                    summary.append("]");
                }
                setSummary(summary.toString());
            }
        }
    }

    /**
     * Only raises the flag; the rebuild happens the next time the dialog is prepared.
     */
    public final void requestReset() {
        resetRequested = true;
    }

    /**
     * Persists the value, then shows the matching entry's label as the summary; when no entry
     * matches, as before the list is first built, the summary stays as it was.
     */
    private void setCurrentValue(String value) {
        currentValue = value;
        persistString(value);
        int index = findSelectedIndex();
        if (index >= 0) {
            if (fontEntries == null || fontEntries.isEmpty() || fontEntries.size() == 0)
                setSummary(null);
            else
                setSummary(((FontInfo) fontEntries.get(index)).label);
        }
    }

    /**
     * Compares currentValue with each entry's getValue() from the end, so when several entries
     * share a value the last one wins; returns -1 when there is no value or no list.
     */
    private int findSelectedIndex() {
        if (currentValue == null || fontEntries == null || fontEntries.isEmpty()
                || fontEntries.size() == 0)
            return -1;

        for (int i = fontEntries.size() - 1; i >= 0; i--) {
            if (((FontInfo) fontEntries.get(i)).getValue().equals(currentValue))
                return i;
        }

        return -1;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // Builds the list only on the first open or after a reset, calling FontLoader.reset before
        // any sources are read.
        if (resetRequested || fontEntries == null || fontEntries.isEmpty()) {
            FontLoader.reset();
            ArrayList entries = new ArrayList();
            String[][] sources = FontLoader.getFontSources(context);
            if ((sources != null) && (sources.length > 0)) {
                int sourceCount = sources.length;
                // Each family gets the four base styles; on Jelly Bean and later a family named
                // SANS_SERIF also gets three extra styles. Two sources of three families each, one
                // of them SANS_SERIF, give 2 × (3 × 4 + 3) = 30 entries.
                String[] baseStyles = {"NORMAL", "BOLD", "ITALIC", "BOLD_ITALIC"};
                String[] extraStyles = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    extraStyles = new String[]{"Light", "Condensed", "Thin"};
                }
                for (int i = 0; i < sourceCount; i++) {
                    // Each source row holds its id then its name, and each family row holds its
                    // family name then its font file.
                    String sourceId = sources[i][0];
                    String sourceName = sources[i][1];
                    // A source with a null id contributes no entries.
                    if (sourceId != null) {
                        String[][] families = FontLoader.getFontFamilies(context, sourceId);
                        if ((families != null) && (families.length > 0)) {
                            int familyCount = families.length;
                            for (int f = 0; f < familyCount; f++) {
                                String family = families[f][0];
                                String fontFile = families[f][1];
                                for (int s = 0; s < 4; s++) {
                                    entries.add(new FontInfo(sourceName, sourceId, fontFile, family, baseStyles[s]));
                                }
                                if ((family.equals("SANS_SERIF")) && (extraStyles != null)) {
                                    int extraCount = extraStyles.length;
                                    for (int s = 0; s < extraCount; s++) {
                                        entries.add(new FontInfo(sourceName, sourceId, fontFile, family, extraStyles[s]));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            fontEntries = entries;
            // The typefaces loaded for the old entries no longer match their positions.
            loadedFonts = new ArrayList();
        }


        // Starts a load when a reset was asked for or nothing is loaded; a rebuilt list has just
        // emptied loadedFonts, so every rebuild starts a new load.
        if (resetRequested || loadedFonts == null || loadedFonts.isEmpty() || loadedFonts.size() == 0) {
            loadTask = new FontLoadTask(this);
            loadTask.execute(new Integer[0]);
        }

        // Cleared only after both checks above have read it.
        resetRequested = false;
        // With no entries, for example when FontLoader returns no sources, opening the dialog
        // throws here.
        if (fontEntries == null || fontEntries.isEmpty()) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }

        // Computed after any rebuild so it indexes the current entries; -1 opens the dialog with
        // no row checked.
        selectedIndex = findSelectedIndex();
        adapter = new FontListAdapter(this);
        builder.setSingleChoiceItems(adapter, selectedIndex, new FontListClickListener(this));
        // No OK button: tapping a row confirms the choice through FontListClickListener.
        builder.setPositiveButton(null, null);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // A negative close, no selection or an empty list leaves the stored value unchanged.
        if ((positiveResult) && (selectedIndex >= 0) && (fontEntries != null) && (!fontEntries.isEmpty()) && (fontEntries.size() != 0)) {
            String value = ((FontInfo) fontEntries.get(selectedIndex)).getValue();
            // The change listener can veto the new value, and a null value is never stored.
            if (callChangeListener(value)) {
                if (value != null) {
                    setCurrentValue(value);
                }
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray array, int index) {
        return array.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted string is used with the current value, null on first use,
        // as its fallback; otherwise the XML default read by onGetDefaultValue is used.
        setCurrentValue(restoreValue ? getPersistedString(currentValue) : (String) defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // A persistent preference gets its value back from storage, so only a non-persistent one
        // saves the value in instance state.
        if (isPersistent()) {
            return superState;
        }
        SavedState savedState = new SavedState(superState);
        savedState.value = currentValue;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only state of exactly this SavedState class carries a value; anything else is passed to
        // the superclass unchanged.
        if ((state == null) || (!state.getClass().equals(SavedState.class))) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setCurrentValue(savedState.value);
    }

    /**
     * Parcelable holder that keeps the current value of a non-persistent preference across
     * instance-state saves.
     */
    static class SavedState extends Preference.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new FontListSavedStateCreator();

        String value;

        SavedState(Parcel source) {
            super(source);
            // Reads the value after the superclass state, the same order in which writeToParcel
            // writes it.
            value = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }
    }
}
