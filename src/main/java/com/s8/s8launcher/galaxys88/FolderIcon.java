package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

/** A folder on the desktop: a preview of its first four icons and its title; a tap opens it. */
public class FolderIcon extends LinearLayout {
    AppInfo2 info;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void bind(AppInfo2 folder, IconCache iconCache) {
        info = folder;
        setTag(folder);
        boolean titleShown = folder.container != LauncherSettings.CONTAINER_DESKTOP || GestureSettings.isFolderTitleShown(getContext());
        ((TextView) findViewById(R.id.folder_name)).setText(titleShown ? folder.title : null);
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(0x99ffffff);
        canvas.drawRoundRect(new RectF(0, 0, size, size), size / 5f, size / 5f, paint);
        int cell = size / 2;
        for (int i = 0; i < Math.min(4, folder.contents.size()); i++) {
            Bitmap icon = folder.contents.get(i).getIcon(iconCache);
            int left = (i % 2) * cell + size / 16;
            int top = (i / 2) * cell + size / 16;
            canvas.drawBitmap(Bitmap.createScaledBitmap(icon, cell - size / 8, cell - size / 8, true), left, top, paint);
        }
        ((ImageView) findViewById(R.id.folder_preview)).setImageBitmap(preview);
    }
}
