package com.s8.s8launcher.galaxys88.util;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Transformation;

/**
 * Class contains all methods relevant to the view and UI.
 */
public final class DisplayUtils {

	/** The temp transformation. */
	private static Transformation tempTransformation = new Transformation();
	
	/** The temp matrix. */
	private static Matrix tempMatrix = new Matrix();

	/**
	 * Return the display density of the screen, raised one step on screens
	 * whose smallest side is at least 600dp.
	 *
	 * @param context the context
	 * @return the scaled density dpi
	 */
	public static int getScaledDensityDpi(Context context) {
		int result = context.getResources().getDisplayMetrics().densityDpi;

		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

		// The shorter side is used, so the result does not change with orientation.
		int smallestScreenDimension = (screenHeight < screenWidth) ? screenHeight : screenWidth;

		float density = context.getResources().getDisplayMetrics().density;
		// For example, 1200 px at a density of 2.0 gives 600 dp, which counts as large.
		int smallestScreenDp = (int) (smallestScreenDimension / density);

		// check if the smallest side is at least 600dp
		if ((smallestScreenDp >= 600)) {
			switch (result) {
				case DisplayMetrics.DENSITY_LOW:
					result = DisplayMetrics.DENSITY_MEDIUM;
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					result = DisplayMetrics.DENSITY_HIGH;
					break;
				case DisplayMetrics.DENSITY_TV:
					result = DisplayMetrics.DENSITY_XHIGH;
					break;
				case DisplayMetrics.DENSITY_HIGH:
					result = DisplayMetrics.DENSITY_XHIGH;
					break;
				case DisplayMetrics.DENSITY_XHIGH:
					result = DisplayMetrics.DENSITY_XXHIGH;
					break;
				case DisplayMetrics.DENSITY_XXHIGH:
					result = DisplayMetrics.DENSITY_XXXHIGH;
					break;
				default:
					// Unlisted densities are scaled by 1.5 and rounded. For example, 400 becomes
					// 600.
					result = (int) (result * 1.5f + 0.5f);
			}
		}

		return result;
	}

	/**
	 * Check if view is hardware accelerated (only possible with API level 11 or higher).
	 *
	 * @param view view
	 * @return true if view is hardware accelerated
	 */
	public static boolean isHardwareAccelerated(View view) {
		boolean result = false;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			result = view.isHardwareAccelerated();
		}

		return result;
	}
	
    public static boolean isAccessibilityServiceEnabled(Context context, String service) {
    	int accessibilityEnabled = 0;
        
    	try {
    		accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), android.provider.Settings.Secure.ACCESSIBILITY_ENABLED);
    	} catch (Settings.SettingNotFoundException e) {
    	}
    	
    	TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        
        // If the setting is missing, this stays 0 and the method returns false.
        if (accessibilityEnabled == 1) {
    		String settingValue = Settings.Secure.getString(
    				context.getContentResolver(),
    				Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    		
    		if (settingValue != null) {
    			mStringColonSplitter.setString(settingValue);
    			while (mStringColonSplitter.hasNext()) {
    				String accessibilityService = mStringColonSplitter.next();
    				
    				// The list is ':'-separated, and the match ignores case.
    				if (accessibilityService.equalsIgnoreCase(service)) {
    					return true;
    				}
    			}
    		}
    	}
        
        return false;
    }
}
