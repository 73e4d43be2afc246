package com.s8.s8launcher.galaxys88.util;

import android.content.Context;
import android.text.TextUtils;

import com.s8.s8launcher.galaxys88.R;

/**
 * The Class LayoutLabels.
 */
public final class LayoutLabels {

	/**
	 * Generates a label for the selected layout type.
	 *
	 * @param context the context
	 * @param type the type
	 * @return the layout label
	 */
	public static String getLayoutLabel(Context context, String type) {
		String layoutLabel = null;

		// Anything other than the two known names, including null, gets the type 1 label.
		if (TextUtils.equals(type, "Vertical")) {
			layoutLabel = context.getString(R.string.StrSettingAppDrawerTypeVerticalType2);

		} else if (TextUtils.equals(type, "Vertical with category")) {
			layoutLabel = context.getString(R.string.StrSettingAppDrawerTypeVerticalType3);

		} else {
			layoutLabel = context.getString(R.string.StrSettingAppDrawerTypeVerticalType1);
		}

		return layoutLabel;
	}
}
