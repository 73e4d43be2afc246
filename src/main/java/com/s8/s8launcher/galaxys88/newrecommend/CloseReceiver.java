/*
 * Listens for the close-recommendation broadcast on behalf of NewInstallNotifyService: on a
 * matching action it hides the service's current popup, if there is one, and stops the service.
 */
package com.s8.s8launcher.galaxys88.newrecommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CloseReceiver extends BroadcastReceiver
{
  final NewInstallNotifyService service;

  CloseReceiver(NewInstallNotifyService service)
  {
    this.service = service;
  }

  public final void onReceive(Context context, Intent intent)
  {
    // Other actions are ignored; the string matches the one sent by sendCloseBroadcast and by
    // NewRecommendView.
    if ("com.s8.s8launcher.galaxys88.ACTION_CLOSE_NEW_RECOMMEND".equals(intent.getAction()))
    {
      if (this.service.popup != null)
        this.service.popup.hide();
      this.service.stopSelf();
    }
  }
}
