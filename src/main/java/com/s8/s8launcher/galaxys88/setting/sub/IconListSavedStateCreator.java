/*
 * Rebuilds IconListPreference.SavedState objects from a Parcel and creates arrays of them, as
 * Android's Parcelable machinery expects of a CREATOR.
 */
package com.s8.s8launcher.galaxys88.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class IconListSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new IconListPreference.SavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IconListPreference.SavedState[size];
    }
}
