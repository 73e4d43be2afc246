package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Icon bitmaps of the launcher's icon size, and intent checks. */
public final class BitmapUtils {

    static int iconSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
    }

    /** Draws the drawable into a bitmap of the icon size. */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        int size = iconSize(context);
        // ARGB_8888 keeps the icon's transparency.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable is stretched to fill the square, so a drawable that is not square loses its
        // proportions.
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        return bitmap;
    }

    public static Bitmap createIconBitmap(Context context, Bitmap bitmap) {
        return createIconBitmap(new BitmapDrawable(context.getResources(), bitmap), context);
    }

    public static Bitmap normalizeIcon(Context context, Bitmap bitmap) {
        int size = iconSize(context);
        // When the bitmap is already the right size, the same bitmap is returned, not a copy.
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** A red dot in the top right corner. */
    public static Bitmap addIconBadge(Context context, Bitmap bitmap) {
        // A mutable copy is drawn on, so the input bitmap is left as it was.
        Bitmap badged = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffe53935);
        // The radius is an eighth of the width. A 96 px icon gets a 12 px dot centred at (84, 12),
        // touching the top and right edges.
        float radius = badged.getWidth() / 8f;
        new Canvas(badged).drawCircle(badged.getWidth() - radius, radius, radius, paint);
        return badged;
    }

    /** The icon scaled by scale and centred in a square of the given size. */
    public static Bitmap createThemedIcon(Context context, Bitmap bitmap, int size, float scale) {
        Bitmap themed = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The inner size is never below 1 px, as a 0 size cannot be scaled to. For example, size
        // 100 at 0.8 gives 80, drawn at (10, 10).
        int inner = Math.max(1, (int) (size * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, inner, inner, true);
        new Canvas(themed).drawBitmap(scaled, (size - inner) / 2f, (size - inner) / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return themed;
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        // The result is false when no activity resolves the intent.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
