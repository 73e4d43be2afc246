package com.s8.s8launcher.galaxys88;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.font.FontLoader;
import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

/** An icon with its title under it, for a ShortcutInfo; its unread count shows as a red badge. */
public class BubbleTextView extends TextView {
    final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setTextAlign(Paint.Align.CENTER);
    }

    void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        Bitmap icon = info.getIcon(iconCache);
        // Only desktop icons follow the desktop icon scale.
        float scale = info.container == LauncherSettings.CONTAINER_DESKTOP ? GestureSettings.getDesktopIconScale(getContext()) : 1f;
        Drawable drawable = new ThemeBitmapDrawable(icon);
        // For example, a 48 px icon size at scale 1.2 gives 57 px, since 57.6 is cut down.
        int size = (int) (getResources().getDimensionPixelSize(R.dimen.app_icon_size) * scale);
        drawable.setBounds(0, 0, size, size);
        setCompoundDrawables(null, drawable, null, null);
        Context context = getContext();
        boolean desktop = info.container == LauncherSettings.CONTAINER_DESKTOP;
        boolean drawer = info.container == LauncherSettings.CONTAINER_DRAWER;
        // Desktop icons follow the desktop label setting and drawer icons the drawer label
        // setting. Icons in any other container always show their title.
        boolean labelShown = desktop ? GestureSettings.isLabelShown(context) : !drawer || GestureSettings.isDrawerLabelShown(context);
        setText(labelShown ? info.title : null);
        // The content description keeps the title even when the label is hidden.
        setContentDescription(info.title);
        Typeface font = FontLoader.getTypeface(context);
        if (font != null) {
            setTypeface(font, FontLoader.getTypefaceStyle(context));
        }
        if (desktop) {
            // Only desktop labels take the label colour, which defaults to white.
            setTextColor(GestureSettings.getColor(context, "pref_label_color", 0xffffffff));
        }
        // onDraw and AdIconApplyTask read this tag back as the ShortcutInfo.
        setTag(info);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Object tag = getTag();
        Drawable icon = getCompoundDrawables()[1];
        if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).unreadCount > 0 && icon != null) {
            float radius = getResources().getDimension(R.dimen.badge_radius);
            // The icon is centred in the view's width, so this puts the dot's centre half a radius
            // inside the icon's right edge.
            float x = (getWidth() + icon.getBounds().width()) / 2f - radius / 2;
            float y = getPaddingTop() + radius / 2;
            badgePaint.setColor(0xffe53935);
            canvas.drawCircle(x, y, radius, badgePaint);
            badgePaint.setColor(0xffffffff);
            badgePaint.setTextSize(radius * 1.2f);
            int count = ((ShortcutInfo) tag).unreadCount;
            // Counts over 99 show as "99+". The baseline sits 0.42 of the radius below the dot's
            // centre.
            canvas.drawText(count > 99 ? "99+" : String.valueOf(count), x, y + radius * 0.42f, badgePaint);
        }
    }
}
