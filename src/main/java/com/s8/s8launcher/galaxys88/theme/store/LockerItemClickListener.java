/*
 * Handles a choice in the context-menu dialog for one installed locker theme. The clicked row is
 * identified by comparing its view tag, ignoring case, with the localized apply, share, rate and
 * uninstall labels. The matching action uses the position, package and title captured when the
 * dialog was built. The dialog is dismissed after every click, even one that matches no label.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.dialog.ContextMenuDialog;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class LockerItemClickListener implements AdapterView.OnItemClickListener {
    final LockerInstalledView view;
    final int position;
    final String packageName;
    final String title;
    final ContextMenuDialog dialog;

    LockerItemClickListener(LockerInstalledView view, int position, String packageName, String title, ContextMenuDialog dialog) {
        this.view = view;
        this.position = position;
        this.packageName = packageName;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Here view is the clicked row, which shadows the view field. Its tag must be non-null, or
        // toString throws.
        String tag = view.getTag().toString();
        if (tag.equalsIgnoreCase(this.view.context.getString(R.string.store_apply))) {
            // Apply uses the position captured at construction, not the row position passed to
            // this method.
            LockerInstalledView.applyTheme(this.view, this.position);
        }
        if (tag.equalsIgnoreCase(this.view.context.getString(R.string.store_share))) {
            // A null theme package falls back to sharing this app itself.
            if (this.packageName != null)
                AppUtils.shareTheme(this.view.context, this.title, this.packageName);
            else
                AppUtils.shareApp(this.view.context);
        }
        if (tag.equalsIgnoreCase(this.view.context.getString(R.string.store_rate)))
            if (this.packageName != null)
                AppUtils.rateApp(this.view.context, this.packageName);
            else
                AppUtils.rateApp(this.view.context, this.view.context.getPackageName());

        if (tag.equalsIgnoreCase(this.view.context.getString(R.string.store_uninstall))) {
            TextUtils.equals(LockerInstalledView.selectedPackage, packageName);
            // The uninstall request goes to the system with the captured package name.
            AppUtils.uninstallApp(this.view.context, this.packageName);
        }
        DialogHelper.dismissDialog(this.dialog);
    }
}
