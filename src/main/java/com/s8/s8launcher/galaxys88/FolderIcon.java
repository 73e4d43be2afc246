/*
 * Draws a folder's desktop icon. bind keeps the FolderInfo, also as the view's tag, and shows the
 * title unless the folder is on the desktop with titles turned off. It then paints a preview
 * bitmap of the app-icon size: a translucent rounded square with up to four of the folder's first
 * icons on it, arranged by the chosen preview style.
 */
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

/** A folder on the desktop: a preview of its first icons (grid, stack or fan) and its title; a tap opens it. */
public class FolderIcon extends LinearLayout {
    FolderInfo info;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void bind(FolderInfo folder, IconCache iconCache) {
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
        // Grid: four icons in two rows; stack: three icons, each on the one before; fan: three icons spread out.
        int style = GestureSettings.getFolderPreviewStyle(getContext());
        paint.setAlpha(style == 0 ? 0x99 : 0xff);
        // Icons are drawn from the last to the first, so the first icon ends up on top.
        for (int i = Math.min(style == 0 ? 4 : 3, folder.contents.size()) - 1; i >= 0; i--) {
            Bitmap icon = folder.contents.get(i).getIcon(iconCache);
            int side = style == 0 ? cell - size / 8 : cell;
            // With size 96, grid icons are 36 px at (6,6), (54,6), (6,54) and (54,54). Stack icons
            // are 48 px at (42,42), (24,24) and (6,6) for indexes 0 to 2. Fan icons are 48 px at
            // (24,42).
            int left = style == 0 ? (i % 2) * cell + size / 16 : style == 1 ? size / 16 + (2 - i) * size * 3 / 16 : size / 4;
            int top = style == 0 ? (i / 2) * cell + size / 16 : style == 1 ? left : size * 7 / 16;
            canvas.save();
            // Fan icons are turned by 0, -25 and 25 degrees about a point at the bottom centre;
            // the other styles are not turned.
            canvas.rotate(style == 2 ? new int[] {0, -25, 25}[i] : 0, size / 2f, size * 15 / 16f);
            canvas.drawBitmap(Bitmap.createScaledBitmap(icon, side, side, true), left, top, paint);
            canvas.restore();
        }
        ((ImageView) findViewById(R.id.folder_preview)).setImageBitmap(preview);
    }
}
