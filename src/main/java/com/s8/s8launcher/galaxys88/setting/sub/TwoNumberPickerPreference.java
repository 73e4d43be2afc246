/*
 * Edits a pair of numbers in a dialog with two pickers, each limited to 2 through 10. The dialog
 * view is built fresh from the fields on every opening. On a positive close, the picked pair goes
 * to the change listener and, if accepted, back into the fields. The pair is not written to the
 * preference store; it survives configuration changes only through SavedState.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Two numbers picked side by side (rows x columns, 2 to 10). On OK the change listener gets
 * them as int[] {first, second}.
 */
public class TwoNumberPickerPreference extends DialogPreference {
    /**
     * Defaults used until setValues is called or a saved state is restored.
     */
    int first = 5;
    int second = 4;
    NumberPicker firstPicker;
    NumberPicker secondPicker;

    public TwoNumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only updates the fields: pickers in an open dialog keep their values, and nothing is
     * persisted.
     */
    public void setValues(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        firstPicker = picker(first);
        secondPicker = picker(second);
        TextView times = new TextView(getContext());
        times.setText(" x ");
        layout.addView(firstPicker);
        layout.addView(times);
        layout.addView(secondPicker);
        return layout;
    }

    NumberPicker picker(int value) {
        NumberPicker picker = new NumberPicker(getContext());
        // The range is set before the value so the value is applied within 2 to 10.
        picker.setMinValue(2);
        picker.setMaxValue(10);
        picker.setValue(value);
        return picker;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // For pickers at 6 and 3, the listener receives {6, 3}, and first and second become 6
            // and 3 only if it returns true. A cancelled dialog leaves them as they were.
            int[] values = {firstPicker.getValue(), secondPicker.getValue()};
            if (callChangeListener(values)) {
                setValues(values[0], values[1]);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The pair is always saved, since no other store holds it.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.first = first;
        state.second = second;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        setValues(((SavedState) state).first, ((SavedState) state).second);
    }

    static class SavedState extends Preference.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new TwoNumberPickerSavedStateCreator();

        int first;
        int second;

        SavedState(Parcel source) {
            super(source);
            first = source.readInt();
            second = source.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written in the order first, second, which the parcel constructor reads back.
            dest.writeInt(first);
            dest.writeInt(second);
        }
    }
}
