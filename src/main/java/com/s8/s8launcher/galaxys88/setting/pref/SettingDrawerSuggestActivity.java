/*
 * A preference screen that starts an ad placement and then inflates its entries from the
 * drawer_suggest_prefs XML resource. It attaches no listeners or logic of its own.
 */
package com.s8.s8launcher.galaxys88.setting.pref;

import ads.config.AdConfig;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.s8.s8launcher.galaxys88.R;

public class SettingDrawerSuggestActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdConfig.loadAndShowAds("load_and_show_draw_suggest_activity", this);

		addPreferencesFromResource(R.xml.drawer_suggest_prefs);
	}
	
	
	
}
