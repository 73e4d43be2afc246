/*
 * Re-themes matching shortcut icons inside one container. The flag names a target as package and
 * class separated by a semicolon. A child whose ShortcutInfo intent points into that package is
 * redrawn when its class matches. It is also redrawn when the flag is the launcher's phone or SMS
 * flag and the theme icon map gives the component the matching phone or SMS type. The icon is
 * scaled, rebuilt as a themed icon at iconSize and set as the view's top drawable.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;
import com.s8.s8launcher.galaxys88.util.BitmapDecoder;
import com.s8.s8launcher.galaxys88.util.GestureActionHelper;

final class ThemeIconUpdateTask implements Runnable {
    final Launcher launcher;
    final String flag;
    final ViewGroup container;
    /**
     * Target size handed to BitmapUtils.createThemedIcon.
     */
    final int iconSize;


    ThemeIconUpdateTask(Launcher launcher, String flag, ViewGroup container, int iconSize) {
        this.launcher = launcher;
        this.flag = flag;
        this.container = container;
        this.iconSize = iconSize;
    }

    @Override
    public final void run() {
        if (this.flag != null) {
            // With fewer than two fields there is no usable target, and nothing is changed.
            String[] packages = GestureActionHelper.splitSemicolon(this.flag);
            if (packages.length >= 2) {
                String packageName = packages[0];
                String className = packages[1];
                int count = container.getChildCount();
                for (int j = 0; j < count; j++) {
                    View v = container.getChildAt(j);
                    Object item = v.getTag();
                    // Only children tagged with a ShortcutInfo are considered; the cast to
                    // BubbleTextView below assumes these children are BubbleTextViews.
                    if (item instanceof ShortcutInfo) {
                        ShortcutInfo si = (ShortcutInfo) item;
                        Intent intent = si.intent;
                        if (intent != null) {
                            ComponentName cn = intent.getComponent();
                            if (cn != null) {
                                if (cn.getPackageName().equals(packageName)) {
                                    // The theme icon map is looked up by the component's toString
                                    // form.
                                    String themeInfo =
                                            this.launcher.getLauncherState().themeIconMap
                                                    .getThemeType(cn.toString());
                                    // The role matches only for the phone flag with type
                                    // theme_phone, or for the SMS flag with type theme_sms. For
                                    // example, the phone flag with a component typed theme_sms
                                    // leaves themedRole false.
                                    boolean themedRole = true;
                                    if (this.flag != null) {
                                        if ((!this.flag.equals(Launcher.phoneAppFlag) || !
                                                "theme_phone".equals(themeInfo))) {
                                            if ((!this.flag.equals(Launcher.smsAppFlag)) || (!
                                                    "theme_sms".equals(themeInfo))) {
                                                themedRole = false;
                                            }
                                        }
                                    } else {
                                        themedRole = false;
                                    }

                                    // Either an exact class match or a role match selects the
                                    // view, but only within the flagged package because of the
                                    // package check above.
                                    if ((cn.getClassName().equals(className))
                                            || (themedRole)) {

                                        BubbleTextView tv = (BubbleTextView) v;
                                        float scale;
                                        // Desktop items use the user's desktop icon scale; items
                                        // in any other container use 1.0.
                                        if (si.container == LauncherSettings.CONTAINER_DESKTOP) {
                                            scale = GestureSettings.getDesktopIconScale(this.launcher);
                                        } else {
                                            scale = 1.0F;
                                        }

                                        Bitmap bitmap = BitmapDecoder.scaleBitmap(si.getIcon(this.launcher.iconCache), scale);
                                        // The themed icon is built with the product of both
                                        // scales. For example, a desktop scale of 0.9 and an icon
                                        // scale of 1.1 give 0.99.
                                        bitmap = BitmapUtils.createThemedIcon(this.launcher, bitmap, this.iconSize, scale * GestureSettings.getIconScale(this.launcher));

                                        // Only the view's top compound drawable is replaced; the
                                        // ShortcutInfo and its stored icon are left unchanged.
                                        tv.setCompoundDrawablesWithIntrinsicBounds(null, new ThemeBitmapDrawable(bitmap), null, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
