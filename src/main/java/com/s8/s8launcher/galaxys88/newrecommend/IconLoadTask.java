/*
 * Downloads one app icon off the main thread and puts it into an image view; setTarget must be
 * called before execute, because onPostExecute reads the target reference.
 */
package com.s8.s8launcher.galaxys88.newrecommend;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.s.ad.BatMobiAdService;

import java.lang.ref.WeakReference;

final class IconLoadTask extends AsyncTask<String, Void, Bitmap>
{
  /**
   * Held weakly so a pending download does not keep a removed popup's view alive; a collected view
   * simply gets no bitmap.
   */
  WeakReference<ImageView> target;
  final RecommendPopup popup;

    IconLoadTask(RecommendPopup popup)
  {
    this.popup = popup;
  }

  // params: icon url, app id
  protected final Bitmap doInBackground(String... params)
  {
    return BatMobiAdService.downloadIcon(params[0], params[1]);
  }

  protected final void onPostExecute(Bitmap bitmap)
  {
    super.onPostExecute(bitmap);
    ImageView imageView = this.target.get();
    // A failed download leaves whatever placeholder the caller already set.
    if ((imageView != null) && (bitmap != null))
      imageView.setImageBitmap(bitmap);
  }

  public final void setTarget(ImageView imageView)
  {
    this.target = new WeakReference<ImageView>(imageView);
  }
}
