/*
 * Item click handler for the local wallpaper grid. Id 0 is the add tile and starts image picking,
 * and any other item opens the pager preview for the tapped file.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class LocalItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperLocalView owner;

    LocalItemClickListener(WallpaperLocalView local) {
        super();
        this.owner = local;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos,
            long id) {
        if (id == 0) {
            owner.pickImages();
        } else {
            Intent intent = new Intent(owner.activity,
                    WallpaperViewPagerActivity.class);
            // The tag is the file name without ".png", set by LocalWallpaperAdapter.
            intent.putExtra("fileName", (String) v.getTag());
            owner.activity.startActivityForResult(intent, 1);
        }
    }

}
