/*
 * Click handler that opens the cropper for the wallpaper on the current pager page, passing its
 * file as the intent data and expecting a result with request code 1.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class CropClickListener implements View.OnClickListener {
    PageTag item;
    final WallpaperViewPagerActivity activity;

    CropClickListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int currentPage = activity.pager.getCurrentItem();
        // Online pages carry a PageTag on the child view, while local pages build one from the
        // file list that is already marked loaded.
        if (activity.fromOnline) {
            item = (PageTag) activity.pager.getChildAt(currentPage)
                    .getTag();
        } else {
            item = new PageTag(activity);
            item.loaded = true;
            item.path = (String) activity.wallpaperFiles.get(currentPage);
        }
        if (item != null && item.loaded) {
            Intent data = new Intent(activity, WallpaperCropperActivity.class);
            data.setData(Uri.fromFile(new File(item.path)));
            activity.startActivityForResult(data, 1);
        }
    }
}
