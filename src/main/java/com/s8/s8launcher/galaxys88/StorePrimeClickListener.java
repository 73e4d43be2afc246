/*
 * Handles a plain view click rather than a preference click: it opens the Prime store with an
 * empty extra string, then logs the click event.
 */
package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.view.View;

import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.Analytics;

final class StorePrimeClickListener implements View.OnClickListener {
    final LauncherSetting setting;

    StorePrimeClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final void onClick(View view) {
        AppUtils.openPrimeStore((Context) this.setting, "");
        Analytics.logEvent("Prime", "clickPrimeInSettingBottomGotoStore", "label");
    }
}
