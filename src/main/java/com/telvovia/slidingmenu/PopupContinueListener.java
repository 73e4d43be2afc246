package com.telvovia.slidingmenu;

import android.view.View;

import com.s8.s8launcher.galaxys88.util.Analytics;

/** The tools popup's "continue": the popup goes, without the promoted app. */
final class PopupContinueListener implements View.OnClickListener {
    final SidebarTools owner;
    final View popupView;

    PopupContinueListener(SidebarTools owner, View popupView) {
        this.owner = owner;
        this.popupView = popupView;
    }

    @Override
    public final void onClick(View view) {
        popupView.setVisibility(View.GONE);
        owner.container.removeView(popupView);
        Analytics.logEvent("Sidebar", "kkToolContinue", "label");
    }
}
