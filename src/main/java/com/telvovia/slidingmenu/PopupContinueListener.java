package com.telvovia.slidingmenu;

import android.view.View;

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
        // Same steps as cancel: the popup is hidden and removed, and nothing is launched.
        popupView.setVisibility(View.GONE);
        owner.container.removeView(popupView);
    }
}
