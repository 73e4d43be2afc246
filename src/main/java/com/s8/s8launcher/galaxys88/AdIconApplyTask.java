package com.s8.s8launcher.galaxys88;

import android.graphics.Bitmap;

/** On the main thread: the downloaded ad icon goes on its desktop icon. */
final class AdIconApplyTask implements Runnable {
    final AdIconLoadCallback callback;
    final Bitmap bitmap;

    AdIconApplyTask(AdIconLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The view may be gone, or its tag may no longer be a ShortcutInfo. In that case the
        // bitmap is dropped.
        if (callback.view != null && callback.view.getTag() instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) callback.view.getTag();
            info.title = callback.title;
            info.setIcon(bitmap);
            // The view is drawn again from the changed title and icon.
            callback.view.applyFromShortcutInfo(info, callback.receiver.launcher.iconCache);
        }
    }
}
