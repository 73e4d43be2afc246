/*
 * Picasso load target for one ad icon: it carries the ad's details and the view to update, and
 * when the bitmap arrives it hands itself and the bitmap to an AdIconApplyTask. The failure and
 * prepare callbacks do nothing.
 */
package com.s8.s8launcher.galaxys88;

import android.graphics.Bitmap;

final class AdIconLoadCallback implements com.squareup.picasso.Target {
    /**
     * Must be set before the load completes, because its launcher's UI thread applies the result.
     */
    LauncherBroadcastReceiver receiver;
    int id;
    String title;
    String iconPath;
    int adType;
    String packageName;
    String intentStr;
    String iconUrl;
    String trackLink;
    String clickCallbackUrl;
    int iconType;
    BubbleTextView view;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        // Posting through runOnUiThread keeps the view update on the UI thread whatever thread
        // delivers the bitmap.
        receiver.launcher.runOnUiThread(new AdIconApplyTask(this, bitmap));
    }

    @Override
    public final void onBitmapFailed(android.graphics.drawable.Drawable errorDrawable) {
    }

    @Override
    public final void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
    }
}
