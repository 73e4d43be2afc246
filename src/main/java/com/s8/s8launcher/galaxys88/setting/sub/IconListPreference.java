/*
 * Keeps one string value that is picked from a list in a dialog, mapping between the shown entries
 * and the stored entryValues by index. When the dialog is built, the current value is looked up to
 * check its row. On a positive close, the row kept in selectedIndex is turned back into its value,
 * offered to the change listener and stored. The value persists through the preference store when
 * the preference is persistent, and otherwise travels in SavedState across instance-state saves.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A list preference whose rows may have an icon and a summary (android:entries and
 * android:entryValues as for ListPreference). A tap on a row picks it and closes the list.
 */
public class IconListPreference extends DialogPreference {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    CharSequence[] entries;
    CharSequence[] entryValues;
    Drawable[] entryIcons;
    CharSequence[] entrySummaries;
    int selectedIndex;
    private String value;

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both attributes must name array resources, because a missing attribute yields 0, for
        // which getTextArray finds no resource.
        entries = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID, "entries", 0));
        entryValues = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID, "entryValues", 0));
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        persistString(value);
    }

    /**
     * Linear search by string equality: for entryValues {"a", "b"} and value "b" it returns 1, and
     * a null or unknown value gives -1.
     */
    int findIndex() {
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // Recomputed on every opening so the checked row follows the current value; -1 leaves no
        // row checked.
        selectedIndex = findIndex();
        builder.setSingleChoiceItems(new IconListAdapter(this), selectedIndex, new IconListClickListener(this));
        // Clears the OK button that the base builder set.
        builder.setPositiveButton(null, null);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // A negative index means no row was picked, so the stored value is left alone.
        if (positiveResult && selectedIndex >= 0) {
            String picked = entryValues[selectedIndex].toString();
            if (callChangeListener(picked)) {
                setValue(picked);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray array, int index) {
        return array.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore, the current field is the fallback if nothing is stored; otherwise the XML
        // default is taken. Either way, setValue writes it back.
        setValue(restoreValue ? getPersistedString(value) : (String) defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // A persistent value is already in the preference store, so only the base state is kept.
        if (isPersistent()) {
            return superState;
        }
        SavedState state = new SavedState(superState);
        state.value = value;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The persistent case saved a plain base state, which goes straight to the base class.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        setValue(((SavedState) state).value);
    }

    /** The value of a non-persistent IconListPreference across instance-state saves. */
    static class SavedState extends Preference.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new IconListSavedStateCreator();

        String value;

        SavedState(Parcel source) {
            super(source);
            value = source.readString();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The value follows the base state, in the same order the parcel constructor reads it
            // back.
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }
    }
}
