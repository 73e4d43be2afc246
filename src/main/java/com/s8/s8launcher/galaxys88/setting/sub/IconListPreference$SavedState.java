package com.s8.s8launcher.galaxys88.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/** The value of a non-persistent IconListPreference across instance-state saves. */
class IconListPreference$SavedState extends Preference.BaseSavedState {
    public static final Parcelable.Creator CREATOR = new IconListSavedStateCreator();

    String value;

    IconListPreference$SavedState(Parcel source) {
        super(source);
        value = source.readString();
    }

    IconListPreference$SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(value);
    }
}
