/*
 * Applies the installed theme at a given list position once its package is no longer busy. It
 * sends an apply-theme broadcast when that package differs from the one recorded as applied, moves
 * the applied flag from the old entry to the new one, and refreshes the installed list. All state
 * it reads and writes sits on the ThemeInstalledView it holds, and its retries run on that view's
 * applyHandler.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Intent;

import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;
import com.s8.s8launcher.galaxys88.util.Analytics;

final class ApplyThemeRunnable implements Runnable {
    final ThemeInstalledView installedView;
    final int index;

    ApplyThemeRunnable(ThemeInstalledView view, int index) {
        this.installedView = view;
        this.index = index;
    }

    @Override
    public final void run() {
        // The entry is looked up again on every retry, so it reflects the list at the time of that
        // run; index must be a valid position in entries.
        ThemeEntry entry = (ThemeEntry) this.installedView.entries.get(this.index);
        if (this.installedView.isBusy(entry.packageName)) {
            // retry later while the package is still busy
            this.installedView.applying = true;
            // Re-posts itself every 500 ms on the apply handler until the package is free; the
            // applying flag stays true meanwhile.
            this.installedView.applyHandler.postDelayed(this, 500);
            return;
        }
        this.installedView.applying = false;
        try {
            // With no applied package recorded, only this event is logged: no broadcast is sent
            // and no flags change, but updateInstalled still runs.
            if (this.installedView.appliedPackage == null) {
                Analytics.logEvent("ThemeStore", "applyTheme_mApplyThemePkg_is_null", "label");
            }
            if (this.installedView.appliedPackage != null) {
                // Re-applying the current package sends no broadcast but still runs the flag
                // update below.
                if (!this.installedView.appliedPackage.equals(entry.packageName)) {
                    Intent applyIntent = new Intent("com.kk.launcher.ACTION_APPLY_THEME");
                    applyIntent.putExtra("EXTRA_THEME_PKG", entry.packageName);
                    applyIntent.putExtra("EXTRA_THEME_NAME", entry.title);
                    this.installedView.context.sendBroadcast(applyIntent);
                }
                // A package missing from indexByPackage falls back to position 1, so
                // entries.get(1) has its flag cleared instead.
                int index = this.installedView.indexByPackage.get(this.installedView.appliedPackage) != null ? this.installedView.indexByPackage.get(this.installedView.appliedPackage).intValue() : 1;
                ((ThemeEntry) this.installedView.entries.get(index)).applied = false;
                this.installedView.appliedPackage = entry.packageName;
                entry.applied = true;
            }
        } catch (Exception e) {
            // Any exception, such as an out-of-range position, is logged and dropped so the list
            // refresh below still runs.
            Analytics.logEvent("ThemeStore", "applyTheme_run_ex", "label");
        }
        // Reached after both success and failure, but not on the busy path, which returns before
        // this.
        this.installedView.updateInstalled();
    }
}
