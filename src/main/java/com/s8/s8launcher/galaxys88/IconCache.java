/*
 * Caches an icon bitmap and a title per component until flush. An icon comes first from the chosen
 * icon theme, through a mapping read from the theme package's appfilter xml and kept per theme
 * package. Failing that it comes from the app's own resolve info, and finally the launcher's
 * default icon is used; the result passes through BitmapUtils and is cached. Titles come from the
 * package manager's label, or from the class name when the component does not resolve. The public
 * entry points are synchronized on the cache.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

/**
 * App icons and titles by component, drawn at the launcher's icon size. With an icon theme
 * chosen, an app's icon comes from the theme package's appfilter when it lists the app.
 */
public class IconCache {
    final Context context;
    final PackageManager packageManager;
    /**
     * Holds a bitmap for every component looked up, including those that fell back to the default
     * icon, until flush.
     */
    final HashMap<ComponentName, Bitmap> icons = new HashMap<ComponentName, Bitmap>();
    final HashMap<ComponentName, CharSequence> titles = new HashMap<ComponentName, CharSequence>();
    /** The theme's drawable names by component, read once per theme. */
    HashMap<String, String> themeIcons;
    /**
     * The package that themeIcons was read from; when a different theme is chosen, themeIcon reads
     * its appfilter again.
     */
    String themePackage;

    IconCache(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public synchronized Drawable getIcon(ResolveInfo info) {
        return new BitmapDrawable(context.getResources(), getIcon(new ComponentName(info.activityInfo.packageName, info.activityInfo.name), info));
    }

    synchronized Bitmap getIcon(Intent intent) {
        // Without a component there is no cache key, so the default icon is drawn on each call and
        // not stored.
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return defaultIcon();
        }
        // May be null when nothing resolves; getIcon then falls back to the default icon.
        ResolveInfo info = packageManager.resolveActivity(intent, 0);
        return getIcon(component, info);
    }

    Bitmap getIcon(ComponentName component, ResolveInfo info) {
        Bitmap icon = icons.get(component);
        // The first look-up of a component fixes its icon until flush: the theme icon, then the
        // app icon, then the default.
        if (icon == null) {
            Drawable drawable = themeIcon(component);
            if (drawable == null) {
                drawable = info != null ? info.loadIcon(packageManager) : null;
            }
            icon = drawable == null ? defaultIcon() : BitmapUtils.createIconBitmap(drawable, context);
            icons.put(component, icon);
        }
        return icon;
    }

    synchronized CharSequence getTitle(ComponentName component) {
        CharSequence title = titles.get(component);
        if (title == null) {
            ResolveInfo info = packageManager.resolveActivity(new Intent(Intent.ACTION_MAIN).setComponent(component), 0);
            // An unresolvable component keeps its class name as its title, cached like a real
            // label.
            title = info != null ? info.loadLabel(packageManager) : component.getClassName();
            titles.put(component, title);
        }
        return title;
    }

    synchronized CharSequence getTitle(ResolveInfo info) {
        ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        CharSequence title = titles.get(component);
        if (title == null) {
            title = info.loadLabel(packageManager);
            titles.put(component, title);
        }
        return title;
    }

    synchronized Bitmap getIconBitmap(ResolveInfo info) {
        return getIcon(new ComponentName(info.activityInfo.packageName, info.activityInfo.name), info);
    }

    Bitmap defaultIcon() {
        // Drawn fresh on each call and not cached here.
        return BitmapUtils.createIconBitmap(context.getResources().getDrawable(R.drawable.ic_launcher), context);
    }

    /** Forgets every icon, so that the next look-ups draw them again (after a theme change). */
    synchronized void flush() {
        icons.clear();
        titles.clear();
        themeIcons = null;
    }

    Drawable themeIcon(ComponentName component) {
        String pkg = GestureSettings.getIconThemePackage(context);
        // No theme is used for an empty setting, for "native", or for this launcher's own package.
        if (pkg.length() == 0 || "native".equals(pkg) || pkg.equals(context.getPackageName())) {
            return null;
        }
        try {
            Resources res = context.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY).getResources();
            // The appfilter is read again when nothing has been read yet or the chosen theme
            // package has changed.
            if (themeIcons == null || !pkg.equals(themePackage)) {
                themePackage = pkg;
                themeIcons = readAppFilter(res, pkg);
            }
            String name = themeIcons.get(component.flattenToString());
            int id = name == null ? 0 : res.getIdentifier(name, "drawable", pkg);
            return id == 0 ? null : res.getDrawable(id);
        } catch (Exception e) {
            return null;
        }
    }

    /** The theme's res/xml/appfilter: item component="ComponentInfo{pkg/cls}" drawable="name". */
    static HashMap<String, String> readAppFilter(Resources res, String pkg) throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        int id = res.getIdentifier("appfilter", "xml", pkg);
        if (id == 0) {
            // A theme without an appfilter gives an empty map, so no app gets a theme icon.
            return map;
        }
        XmlPullParser parser = res.getXml(id);
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                String component = parser.getAttributeValue(null, "component");
                String drawable = parser.getAttributeValue(null, "drawable");
                if (component != null && drawable != null && component.startsWith("ComponentInfo{")) {
                    // Strips the 14-character "ComponentInfo{" prefix and the closing brace. For
                    // example, "ComponentInfo{p.q/.Main}" gives "p.q/.Main", which unflattens and
                    // flattens again to "p.q/p.q.Main", the same form the look-up uses.
                    ComponentName cn = ComponentName.unflattenFromString(component.substring(14, component.length() - 1));
                    if (cn != null) {
                        map.put(cn.flattenToString(), drawable);
                    }
                }
            }
        }
        return map;
    }
}
