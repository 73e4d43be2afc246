/*
 * Grid adapter for theme previews held as ThemeItem objects. getView first looks for a cached
 * bitmap keyed by previewUrl, then decodes the local previewPath file, then starts a
 * ThumbnailLoadTask for previewUrl, and uses a placeholder drawable otherwise. The task is stored
 * as the image view's tag so that a recycled row can cancel the earlier load, and the row's tag is
 * the ThemeItem. clear resets the items and drops the list, after which getCount returns 0.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeItem;
import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class PreviewGridAdapter extends BaseAdapter {

    public static final String[] previewNames = {"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};
    Context context;
	/**
	 * Decoded previews keyed by previewUrl, filled only by loadBitmap.
	 */
	private HashMap bitmapCache;
	private List items;
	private int columns;
	private int itemHeight;
	private int itemWidth;
    protected LayoutInflater inflater;

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

    public PreviewGridAdapter(Context context, List items) {
		this.context = context;
		bitmapCache = new HashMap();
		this.items = items;
        columns = this.context.getResources().getInteger(R.integer.store_grid_columns);
        // This is the same size rule as the local grid: a 10 dp gap around the columns and a
        // height of 80% of the width.
        itemWidth = (int) ((CropConfig.screenWidth - (columns + 1) * 10
                * CropConfig.density) / columns);
        itemHeight = (int) (itemWidth * 0.8f);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int pos, View v, ViewGroup parent) {
		// Only new rows get the fixed height, since recycled rows already have it.
		if (v == null) {
            v = inflater.inflate(R.layout.viewpager_row,
                    parent, false);
			v.getLayoutParams().height = itemHeight;
		}
        ThemeItem item = (ThemeItem) items.get(pos);
        final ImageView imageview = (ImageView) v
                .findViewById(R.id.imagePreview);
		try {
            Bitmap bmp = (Bitmap) bitmapCache
                    .get(item.previewUrl);
			if (bmp == null) {
				// A pending load for this view's previous item is cancelled and detached, so it
				// cannot paint the old image over the new item.
				ThumbnailLoadTask task = (ThumbnailLoadTask) imageview.getTag();
				if (task != null) {
					task.cancel(true);
					task.setTarget(null);
					imageview.setImageResource(R.drawable.loading_holder_background);
				}
                // A downloaded preview file takes priority over a network load.
                if (ThemeFileHelper.fileExists(item.previewPath)) {
					try {
						bmp = loadBitmap(pos, item.previewPath);
						if (bmp == null) {
							imageview.setImageResource(R.drawable.loading_holder_background);
						} else {
							imageview.setImageBitmap(bmp);
						}
					} catch (OutOfMemoryError e) {
						// An out-of-memory error during decode falls back to the placeholder as
						// the view background.
						System.gc();
						imageview.setBackgroundResource(R.drawable.loading_holder_background);
					}
				} else if (item.previewUrl != null) {
					imageview.setImageResource(R.drawable.loading_holder_background);
					task = new ThumbnailLoadTask(this);
					task.setTarget(imageview);
                    // The network result is not put into bitmapCache, because ThumbnailLoadTask
                    // only paints the view.
                    task.execute(new String[]{item.previewUrl});
					imageview.setTag(task);
				} else {
					imageview.setImageResource(R.drawable.loading_holder_background);
				}
			} else {
				imageview.setImageBitmap(bmp);
			}
		} catch (OutOfMemoryError e) {
			System.gc();
            imageview.setBackgroundResource(R.drawable.loading_holder_background);
        } catch (Exception e) {
            imageview.setBackgroundResource(R.drawable.loading_holder_background);
		}
		v.setTag(item);
		return v;
	}
	
	/**
	 * Each item's fields are reset before the list is cleared. getView must not be asked to
	 * inflate afterwards, because the inflater is null.
	 */
	public final void clear() {
		inflater = null;
        for (ThemeItem item : (List<ThemeItem>) items) {
            item.imageUrl = null;
            item.previewUrl = null;
            item.previewPath = null;
            item.label = null;
            item.enabled = true;
            item.count = 0;
        }
		items.clear();
		items = null;
    }

	private Bitmap loadBitmap(int pos, String path) {
        String key = ((ThemeItem) items.get(pos)).previewUrl;
		Bitmap bitmap = (Bitmap) bitmapCache.get(key);
		if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
			// Deleting the bad file makes a later getView fall through to the network load
			// instead.
			if (bitmap == null) {
				// The file could not be decoded, so it is removed.
				try {
					File f = new File(path);
					f.delete();
				} catch (Exception e) {
				}
			} else {
				bitmapCache.put(key, bitmap);
			}
		}
		return bitmap;
	}
	
}
