package com.s8.s8launcher.galaxys88.theme.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.s8.s8launcher.galaxys88.dialog.ContextMenuDialog;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

final class LockerItemClickListener implements AdapterView.OnItemClickListener {
    final LockerInstalledView view;
    final int position;
    final String url;
    final String title;
    final ContextMenuDialog item;

    LockerItemClickListener(LockerInstalledView view, int position, String url, String title, ContextMenuDialog item) {
        this.view = view;
        this.position = position;
        this.url = url;
        this.title = title;
        this.item = item;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String tag = view.getTag().toString();
        if (tag.equalsIgnoreCase(this.view.context.getString(2131231408))) {
            LockerInstalledView.applyTheme(this.view, this.position);
        }
        if (tag.equalsIgnoreCase(this.view.context.getString(2131230832))) {
            if (this.url != null)
                AppUtils.shareTheme(this.view.context, this.title, this.url);
            else
                AppUtils.shareApp(this.view.context);
        }
        if (tag.equalsIgnoreCase(this.view.context.getString(2131231414)))
            if (this.url != null)
                AppUtils.rateApp(this.view.context, this.url);
            else
                AppUtils.rateApp(this.view.context, this.view.context.getPackageName());

        if (tag.equalsIgnoreCase(this.view.context.getString(2131231419))) {
            TextUtils.equals(LockerInstalledView.selectedPackage, url);
            AppUtils.uninstallApp(this.view.context, this.url);
        }
        DialogHelper.dismissDialog(this.item);
    }
}
