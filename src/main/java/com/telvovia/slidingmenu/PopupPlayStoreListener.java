/*
 * Click handler for the tools popup's Play Store button: it hides the popup, removes it from the
 * owning sidebar's container, logs an analytics event and opens the Play Store through AppUtils.
 */
package com.telvovia.slidingmenu;

import android.view.View;

import com.s8.s8launcher.galaxys88.util.AppUtils;

final class PopupPlayStoreListener implements View.OnClickListener {
	final View popupView;
	final SidebarTools owner;

	PopupPlayStoreListener(SidebarTools owner, View popupView) {
		this.owner = owner;
		this.popupView = popupView;
	}

	@Override
	public final void onClick(View view) {
		popupView.setVisibility(View.GONE);
		owner.container.removeView(popupView);
		com.umeng.analytics.MobclickAgent.onEvent(owner.context, "boost_popup_click_playstore");
		AppUtils
				.openPlayStore(owner.getContext(),
						"");
	}
}
