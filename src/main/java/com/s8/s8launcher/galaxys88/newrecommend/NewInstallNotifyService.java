/*
 * Shows the recommendation popup for the package named in the start intent's "extra_pkg" extra.
 * Each start replaces any earlier popup, shows the new one only if shouldShow binds some apps, and
 * registers CloseReceiver. The close broadcast then hides the popup and stops the service, and
 * onDestroy unregisters the receiver.
 */
package com.s8.s8launcher.galaxys88.newrecommend;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class NewInstallNotifyService extends Service
{
  RecommendPopup popup;

  public IBinder onBind(Intent intent)
  {
    return null;
  }

  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // Stays empty without extras; the popup's label lookup then fails quietly and the title gets
    // an empty label.
    String packageName = "";
    if ((intent != null) && (intent.getExtras() != null))
      packageName = intent.getExtras().getString("extra_pkg");
    // Each start builds the popup for its package; an earlier package's popup is hidden first.
    if (this.popup != null)
      this.popup.hide();
    this.popup = new RecommendPopup(this, packageName);
    if (this.popup.shouldShow())
      this.popup.show();
    registerReceiver(this.closeReceiver, new IntentFilter("com.s8.s8launcher.galaxys88.ACTION_CLOSE_NEW_RECOMMEND"));
    return super.onStartCommand(intent, flags, startId);
  }

  private BroadcastReceiver closeReceiver = new CloseReceiver(this);
  public void onDestroy()
  {
    try
    {
      // Unregistering throws if no start ever registered the receiver, so the exception is
      // ignored.
      unregisterReceiver(this.closeReceiver);
    }
    catch (Exception e)
    {
    }
    super.onDestroy();
  }

  /**
   * Static so the popup's listeners, which hold only a context, can trigger the close.
   */
  public static void sendCloseBroadcast(Context context)
  {
    Intent intent = new Intent();
    intent.setAction("com.s8.s8launcher.galaxys88.ACTION_CLOSE_NEW_RECOMMEND");
    context.sendBroadcast(intent);
  }
}
