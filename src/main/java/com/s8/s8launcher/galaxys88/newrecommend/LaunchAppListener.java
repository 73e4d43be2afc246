/*
 * Opens the package that the popup was built for through its launch intent, then broadcasts the
 * close action so the popup and its service go away.
 */
package com.s8.s8launcher.galaxys88.newrecommend;

import android.content.Intent;
import android.view.View;

final class LaunchAppListener
  implements View.OnClickListener
{
  final RecommendPopup popup;
  final String packageName;

  LaunchAppListener(RecommendPopup popup, String packageName)
  {
    this.popup = popup;
    this.packageName = packageName;
  }

  public final void onClick(View view)
  {
    Intent intent = this.popup.context.getPackageManager().getLaunchIntentForPackage(this.packageName);
    // If starting the activity throws, the exception is dropped and no close broadcast is sent, so
    // the popup stays up.
    try
    {
      this.popup.context.startActivity(intent);
      NewInstallNotifyService.sendCloseBroadcast(this.popup.context);
      return;
    }
    catch (Exception e)
    {
    }
  }
}
