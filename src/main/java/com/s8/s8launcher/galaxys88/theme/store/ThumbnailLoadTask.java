/*
 * Background task that loads a bitmap for one URL through WpaperConfigService and then, on the
 * main thread, paints it into the target view if a target is still set and reachable.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.s8.s8launcher.galaxys88.theme.store.config.WpaperConfigService;

import java.lang.ref.WeakReference;

public final class ThumbnailLoadTask extends AsyncTask {
	/**
	 * The reference is weak so a pending load does not keep a discarded view alive. It is null
	 * after setTarget(null), which makes onPostExecute skip painting.
	 */
	private WeakReference imageViewRef;
    final PreviewGridAdapter owner;

	public ThumbnailLoadTask(PreviewGridAdapter adapter) {
		super();
		owner = adapter;
	}

	@Override
    protected final Object doInBackground(Object[] params) {
        String[] urls = (String[]) params;
		return WpaperConfigService.loadBitmap(owner.context, Uri.parse(urls[0]));
	}

	@Override
	protected final void onPostExecute(Object value) {
		Bitmap result = (Bitmap)value;
		if (imageViewRef != null && imageViewRef.get() != null) {
			ImageView target = (ImageView)imageViewRef.get();
			target.setImageBitmap(result);
		}
	}
	
	public final void setTarget(ImageView target) {
		if (target == null) {
			imageViewRef = null;
		} else {
			imageViewRef = new WeakReference(target);
		}
	}
	
}
