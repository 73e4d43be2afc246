/*
 * Fetches a theme preview off the UI thread and sets it as the background of a target image view
 * once it is ready.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.s8.s8launcher.galaxys88.theme.store.config.ThemeConfigService;

public final class ThemePreviewLoader extends AsyncTask {
    final ThemeListAdapter adapter;

    public ThemePreviewLoader(ThemeListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    private ImageView target;

    public final void setTarget(ImageView view) {
        target = view;
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        // The adapter passes the preview URL first and the package name second.
        String[] args = (String[]) params;
        return ThemeConfigService.loadPreview(args[0], args[1]);
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Bitmap bitmap = (Bitmap) result;
        // The target must be set through setTarget before execute; if it was never set, the loaded
        // bitmap is dropped.
        if (target != null) {
            target.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }
}
