/*
 * Shows up to five app icons in a bar of fixed slots, filled in order from a list of ResolveInfo
 * entries; tapping a filled slot launches that entry's activity and logs an analytics event.
 * refreshSlots clears all slots, then fills the first N from the list, where N is the list size
 * capped at five, and setApps swaps the list and redraws. Icons come from the shared IconCache,
 * then the PackageManager, then a bundled fallback drawable, and are set as view backgrounds.
 */
package com.telvovia.slidingmenu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.IconCache;
import com.s8.s8launcher.galaxys88.AppManager;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.Analytics;

import java.util.ArrayList;

public final class RecentAppsBarView extends LinearLayout implements View.OnClickListener {

    private Context context;
    /**
     * Raw list whose elements are cast to ResolveInfo; index i feeds slot i+1, and entries past
     * the fifth are never shown.
     */
    private ArrayList apps;
    private View rootView;
    private LinearLayout slot1;
    private LinearLayout slot2;
    private LinearLayout slot3;
    private LinearLayout slot4;
    private LinearLayout slot5;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;
    private ImageView icon5;

    /**
     * Taken from AppManager at construction and fetched again in loadAppIcon if it is still null
     * there.
     */
    IconCache iconCache;

    public RecentAppsBarView(Context context, ArrayList apps)
    {
        super(context);

        this.context = context;
        this.apps = apps;

        rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sidebar_recent_bar, this);
        slot1 = (LinearLayout)rootView.findViewById(R.id.slot1);
        slot2 = (LinearLayout)rootView.findViewById(R.id.slot2);
        slot3 = (LinearLayout)rootView.findViewById(R.id.slot3);
        slot4 = (LinearLayout)rootView.findViewById(R.id.slot4);
        slot5 = (LinearLayout)rootView.findViewById(R.id.slot5);
        icon1 = (ImageView)rootView.findViewById(R.id.icon1);
        icon2 = (ImageView)rootView.findViewById(R.id.icon2);
        icon3 = (ImageView)rootView.findViewById(R.id.icon3);
        icon4 = (ImageView)rootView.findViewById(R.id.icon4);
        icon5 = (ImageView)rootView.findViewById(R.id.icon5);

        slot5.setOnClickListener(this);
        slot4.setOnClickListener(this);
        slot3.setOnClickListener(this);
        slot2.setOnClickListener(this);
        slot1.setOnClickListener(this);

        iconCache = AppManager.getInstance().getIconCache();

        // Runs after the listeners are set, since setOnClickListener makes each slot clickable and
        // refreshSlots then turns the empty ones back off.
        refreshSlots();
    }

    /**
     * Takes the list by reference; taps read it again, so changes to it after this call affect
     * which app a slot launches.
     */
    public final void setApps(ArrayList apps)
    {
        this.apps = apps;
        refreshSlots();
    }

    private void refreshSlots()
    {
        // The five-slot cap: a list of 8 apps gives i = 5, a list of 3 keeps i = 3.
        int k = 5;
        Drawable drawable = null;
        // Every slot starts blank and inert, so slots past the new count do not keep icons or
        // clicks from an earlier list.
        setIconDrawable(icon1, drawable);
        setIconDrawable(icon2, drawable);
        setIconDrawable(icon3, drawable);
        setIconDrawable(icon4, drawable);
        setIconDrawable(icon5, drawable);
        slot1.setClickable(false);
        slot2.setClickable(false);
        slot3.setClickable(false);
        slot4.setClickable(false);
        slot5.setClickable(false);
        int i = apps.size();
        if(i > k)
            i = k;
        // Loaded once per refresh and shared by every slot that lacks a usable icon.
        drawable = getResources().getDrawable(R.drawable.sidebar_app_fallback);
        // Fills slots from the highest used one down to the first
        switch(i)
        {
            // A count of zero reaches default and returns with all slots blank. The cases fall
            // through, so a count of 3 runs cases 3, 2 and 1, filling slots 3, 2 and 1 and leaving
            // 4 and 5 empty.
            default:
                return;

            case 5: // '\005'
                slot5.setClickable(true);
                // Each case reads the entry one below its slot number, so slot 5 shows index 4.
                Drawable drawable1 = loadAppIcon((ResolveInfo) apps.get(4));
                setIconOrFallback(icon5, drawable1, drawable);

            case 4: // '\004'
                slot4.setClickable(true);
                Drawable drawable2 = loadAppIcon((ResolveInfo) apps.get(3));
                setIconOrFallback(icon4, drawable2, drawable);

            case 3: // '\003'
                slot3.setClickable(true);
                Drawable drawable3 = loadAppIcon((ResolveInfo) apps.get(2));
                setIconOrFallback(icon3, drawable3, drawable);

            case 2: // '\002'
                slot2.setClickable(true);
                Drawable drawable4 = loadAppIcon((ResolveInfo) apps.get(1));
                setIconOrFallback(icon2, drawable4, drawable);

            case 1: // '\001'
                slot1.setClickable(true);
                Drawable drawable5 = loadAppIcon((ResolveInfo) apps.get(0));
                setIconOrFallback(icon1, drawable5, drawable);
                break;
        }
    }


    /**
     * Returns null for a null entry; otherwise tries the cache and, on a miss, asks the
     * PackageManager, treating any error there as no icon.
     */
    private Drawable loadAppIcon(ResolveInfo resolveInfo)
    {
        Drawable icon = null;

        if (resolveInfo == null)
        {
            return null;
        }
        if (iconCache == null)
        {
            iconCache = AppManager.getInstance().getIconCache();
        }

        icon = iconCache.getIcon(resolveInfo);
        if (icon == null)
        {
            PackageManager packageManager = context.getPackageManager();
            try {
                icon = resolveInfo.loadIcon(packageManager);
            } catch (Exception e) {
            }
        }
        return icon;
    }


    /**
     * Uses the fallback when the icon is null, when it is a BitmapDrawable whose bitmap was
     * recycled (drawing a recycled bitmap throws), or when any check throws; a null ImageView is
     * skipped.
     */
    private static void setIconOrFallback(ImageView imageView, Drawable appicon, Drawable fallback)
    {
        if (imageView != null) {
            try {
                if (appicon != null) {

                    if (appicon instanceof BitmapDrawable) {
                        if (!((BitmapDrawable) appicon).getBitmap().isRecycled()) {
                            setIconDrawable(imageView, appicon);
                        } else {
                            setIconDrawable(imageView, fallback);
                        }
                    } else {
                        setIconDrawable(imageView, appicon);
                    }
                } else {
                    setIconDrawable(imageView, fallback);
                }
            } catch (Exception e) {
                setIconDrawable(imageView, fallback);
            }
        }
    }

    /**
     * Sets the drawable as the view's background, not its image; setBackground exists from API 16,
     * and older versions use setBackgroundDrawable. A null drawable clears the background.
     */
    private static void setIconDrawable(ImageView button, Drawable drawable)
    {
        if (button != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                button.setBackground(drawable);
            } else {
                button.setBackgroundDrawable(drawable);
            }
        }
    }

    @Override
    public final void onClick(View view)
    {
        // Each slot launches the entry at its own index; a failed launch is swallowed, and the
        // analytics event is logged either way.
        if(view == slot1)
        {
            try
            {
                AppUtils.launchApp(context, ((ResolveInfo)apps.get(0)).activityInfo.packageName, ((ResolveInfo)apps.get(0)).activityInfo.name);
            }catch(Exception e) { }
            Analytics.trackEvent("Sidebar","Recent1 + Fav","label");
        }
        if(view == slot2)
        {
            try
            {
                AppUtils.launchApp(context, ((ResolveInfo)apps.get(1)).activityInfo.packageName, ((ResolveInfo)apps.get(1)).activityInfo.name);
            }catch(Exception e) { }
            Analytics.trackEvent("Sidebar","Recent2 + Fav","label");
        }
        if(view == slot3)
        {
            try
            {
                AppUtils.launchApp(context, ((ResolveInfo)apps.get(2)).activityInfo.packageName, ((ResolveInfo)apps.get(2)).activityInfo.name);
            }catch(Exception e) { }
            Analytics.trackEvent("Sidebar","Recent3 + Fav","label");
        }
        if(view == slot4)
        {
            try
            {
                AppUtils.launchApp(context, ((ResolveInfo)apps.get(3)).activityInfo.packageName, ((ResolveInfo)apps.get(3)).activityInfo.name);
            }catch(Exception e) { }
            Analytics.trackEvent("Sidebar","Recent4 + Fav","label");
        }
        if(view == slot5)
        {
            try
            {
                AppUtils.launchApp(context, ((ResolveInfo)apps.get(4)).activityInfo.packageName, ((ResolveInfo)apps.get(4)).activityInfo.name);
            }catch(Exception e) { }
            Analytics.trackEvent("Sidebar","Recent5 + Fav","label");
        }
    }

}
