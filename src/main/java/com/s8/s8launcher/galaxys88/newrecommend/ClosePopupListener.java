/*
 * Close-button handler for the recommendation popup: it removes the popup window, then broadcasts
 * the close action so the popup's service shuts down.
 */
package com.s8.s8launcher.galaxys88.newrecommend;

import android.view.View;

final class ClosePopupListener
  implements View.OnClickListener
{
  final RecommendPopup popup;

  ClosePopupListener(RecommendPopup popup)
  {
    this.popup = popup;
  }

  public final void onClick(View view)
  {
    this.popup.hide();
    NewInstallNotifyService.sendCloseBroadcast(this.popup.context);
  }
}
