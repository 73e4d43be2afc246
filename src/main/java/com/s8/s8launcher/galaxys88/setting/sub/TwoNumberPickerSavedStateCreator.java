/*
 * Rebuilds TwoNumberPickerPreference.SavedState objects from a Parcel and allocates typed arrays
 * of them, as the Parcelable.Creator contract requires when preference state is restored.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class TwoNumberPickerSavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel source) {
        return new TwoNumberPickerPreference.SavedState(source);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new TwoNumberPickerPreference.SavedState[size];
    }
}
