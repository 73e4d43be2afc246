/*
 * Handles a choice in the context-menu dialog for an installed launcher theme. The clicked row's
 * tag is compared, ignoring case, with the localized apply, share-theme, rate and uninstall
 * labels. The matching action runs on the package and position captured at construction and is
 * logged to analytics. The dialog is dismissed after every click.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.dialog.ContextMenuDialog;
import com.s8.s8launcher.galaxys88.util.Analytics;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final ThemeInstalledView view;
    final int position;
    final String title;
    final String packageName;
    final ContextMenuDialog dialog;

    ThemeItemClickListener(ThemeInstalledView view, int position, String title, String packageName, ContextMenuDialog dialog) {
        this.view = view;
        this.position = position;
        this.title = title;
        this.packageName = packageName;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // view is the clicked row, not the field, and its tag must be non-null.
        String tag = view.getTag().toString();
        if (tag.equalsIgnoreCase(this.view.context.getString(R.string.store_apply))) {
            // The captured position is applied, not the index of the clicked menu row.
            this.view.applyTheme(this.position);
            Analytics.logEvent("ThemeStore", "applyTheme", "label");
        }
        if (tag.equalsIgnoreCase(this.view.context.getString(R.string.store_share_theme))) {
            AppUtils.shareTheme(this.view.context, this.title, this.packageName);
            Analytics.logEvent("ThemeStore", "share", "label");
        }
        if (tag.equalsIgnoreCase(this.view.context.getString(R.string.store_rate))) {
            AppUtils.rateApp(this.view.context, this.packageName);
            Analytics.logEvent("ThemeStore", "rate", "label");
        }
        if (tag.equalsIgnoreCase(this.view.context.getString(R.string.store_uninstall))) {
            // If the theme being removed is the applied one, the theme at position 1 is applied
            // first, before the uninstall request is sent.
            if (TextUtils.equals(this.view.appliedPackage, this.packageName))
                this.view.applyTheme(1);

            // A removal is reported to the analytics agent in addition to the Analytics.logEvent
            // call below.
            com.umeng.analytics.MobclickAgent.onEvent(this.view.context, "click_theme_remove");
            AppUtils.uninstallApp(this.view.context, this.packageName);
            Analytics.logEvent("ThemeStore", "uninstall", "label");
        }
        DialogHelper.dismissDialog(this.dialog);
    }
}
