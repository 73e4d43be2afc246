/*
 * Click handler for the tools popup's cancel control: it hides the popup view, then detaches it
 * from the owning SidebarTools' container.
 */
package com.telvovia.slidingmenu;

import android.view.View;

/** The tools popup's cancel: the popup goes. */
final class PopupCancelListener implements View.OnClickListener {
    final SidebarTools owner;
    final View popupView;

    PopupCancelListener(SidebarTools owner, View popupView) {
        this.owner = owner;
        this.popupView = popupView;
    }

    @Override
    public final void onClick(View view) {
        popupView.setVisibility(View.GONE);
        owner.container.removeView(popupView);
    }
}
