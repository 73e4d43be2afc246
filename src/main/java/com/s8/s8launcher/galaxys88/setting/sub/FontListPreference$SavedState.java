package com.s8.s8launcher.galaxys88.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * Holds the selected value across instance-state saves for non-persistent preferences.
 */
class FontListPreference$SavedState extends Preference.BaseSavedState {
	public static final Parcelable.Creator CREATOR = new FontListSavedStateCreator();

	String value;

	FontListPreference$SavedState(Parcel source) {
		super(source);
		value = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The write order must match the read order in the parcel constructor used by the creator.
		dest.writeString(value);
	}

	public FontListPreference$SavedState(Parcelable superState) {
		super(superState);
	}
}
