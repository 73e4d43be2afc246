/*
 * Builds a plain-text block with the app version, device model, API level, and the default
 * locale's country and language, preceded by five newlines.
 */
package com.s8.s8launcher.galaxys88.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The Class SystemInfo.
 */
public final class SystemInfo {

	/**
	 * Builds the system info text.
	 *
	 * @return the system info
	 */
	public static String buildSystemInfo(Context context) {
		StringBuilder systemInformation = new StringBuilder();

		// leading blank lines
		systemInformation.append("\n\n\n\n\n");
		systemInformation.append("--- System Info ---\n");
		systemInformation.append("App version:").append(AppUtils.getAppVersion(context)).append("\n");
		systemInformation.append("Phone Model:").append(Build.MODEL).append("\n");
		// SDK_INT is the numeric API level, not the release name.
		systemInformation.append("Android version:").append(Build.VERSION.SDK_INT).append("\n");

		Locale locale = Locale.getDefault();
		// getCountry returns an empty string when the default locale has no country, leaving just
		// the label.
		systemInformation.append("Country:").append(locale.getCountry()).append("\n");
		systemInformation.append("Language:").append(locale.getLanguage()).append("\n");
		systemInformation.append("---");

		return systemInformation.toString();
	}
}
