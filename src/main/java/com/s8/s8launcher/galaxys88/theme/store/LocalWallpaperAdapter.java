/*
 * Grid adapter for local wallpapers, with a fixed add tile at position 0 followed by one thumbnail
 * per entry of the owner's wallpaperFiles, so position p shows file p - 1. Rows are sized from the
 * screen width and the column count, and thumbnails load through Picasso. Each thumbnail row's tag
 * becomes the file name with ".png" removed, which the click listeners read.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;
import com.squareup.picasso.Picasso;

import java.io.File;

final class LocalWallpaperAdapter extends BaseAdapter {
	final WallpaperLocalView owner;
	int columns;
	int itemHeight;
	int itemWidth;

	LocalWallpaperAdapter(WallpaperLocalView local) {
		super();
		this.owner = local;
		columns = owner.getContext().getResources().getInteger(R.integer.store_grid_columns);
		// The width leaves a 10 dp gap beside every column. With 1080 px, 3 columns and density 3,
		// that gives (1080 - 4*10*3)/3 = 320 px wide and 256 px high.
		itemWidth = (int)((CropConfig.screenWidth - (columns + 1) * 10 * CropConfig.density) / columns);
		itemHeight = (int)(itemWidth * .8f);
	}

	// The byte argument is ignored.
	LocalWallpaperAdapter(WallpaperLocalView local, byte marker) {
		this(local);
	}

    @Override
	public final int getCount() {
		// There is one extra slot for the add tile, so an empty list still shows it.
		return owner.wallpaperFiles.size() + 1;
	}

    @Override
	public final Object getItem(int pos) {
		return pos;
	}

    @Override
	public final long getItemId(int pos) {
		// Ids equal positions, so id 0 marks the add tile for the listeners.
		return pos;
	}

    @Override
    public final View getView(int pos, View v, ViewGroup parent) {
        View view;
        // A recycled wallpaper row is not reused for the add tile.
        if (v == null || pos == 0 && v.findViewById(R.id.imagePreview) != null) {
            view = pos == 0 ? LayoutInflater.from(owner.activity)
                    .inflate(R.layout.thumbnail_add, parent, false) : LayoutInflater
                    .from(owner.activity).inflate(R.layout.viewpager_row, parent,
                            false);
            view.getLayoutParams().height = itemHeight;
        } else {
            view = v;
        }
        // If a recycled view lacks the preview image, for example an add layout landing on a
        // wallpaper position, a fresh row is inflated and bound.
        if (!bindThumbnail(view, pos) && pos != 0) {
			view = LayoutInflater.from(owner.activity).inflate(R.layout.viewpager_row, parent, false);
			view.getLayoutParams().height = itemHeight;
			bindThumbnail(view, pos);
        }
		return view;
	}

    private boolean bindThumbnail(View view, int pos) {

        if (pos != 0) {
            ImageView img = (ImageView) view
                    .findViewById(R.id.imagePreview);
            if (img != null) {
            	
                Picasso.with(owner.activity)
                        .load(Uri.fromFile(new File((String) owner.wallpaperFiles
                                .get(pos - 1)))).resize(itemWidth, itemHeight)
                        .centerCrop().placeholder(owner.placeholderDrawable).into(img);
                view.setTag(new File((String) owner.wallpaperFiles.get(pos - 1))
                        .getName().replace(".png", ""));
                return true;
            }
        }

        return false;
    }
}
