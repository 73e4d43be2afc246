/*
 * Shows recently used apps in a single-page ViewPager. Both constructors call initViews, which
 * inflates the layout and applies the optional title font. It then loads the recent list with the
 * lookup suited to the running Android version, wraps it in one RecentAppsBarView and sets the
 * adapter. refreshRecentApps later reloads the list into that same bar view and then hands off to
 * the base container.
 */
package com.telvovia.slidingmenu;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.font.FontLoader;
import com.s8.s8launcher.galaxys88.util.AppUtils;

import java.util.ArrayList;

public class RecentAppsContainerView extends BaseContainer {
    private Context context;

    private ViewPager viewPager;
    private ArrayList pageViews;
    private RecentAppsPagerAdapter pagerAdapter;

    private ArrayList recentApps;
    RecentAppsBarView recentAppsView;

    public RecentAppsContainerView(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    public final void refreshRecentApps() {
        recentApps = AppUtils.getRecentApps(context);
        // On Android 5.0 and later the API 21 lookup supplies the list; on older versions the
        // other lookup does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            recentApps = AppUtils.getRecentAppsApi21(context);
        else
            recentApps = AppUtils.getRecentApps(context);
        recentAppsView.setApps(recentApps);
        // The base refresh runs only after the bar view holds the new list.
        super.refreshRecentApps();
    }

    public RecentAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recent_apps_container, this);

        viewPager = (ViewPager) findViewById(R.id.recentapps_contentpager);

        TextView textView = (TextView) findViewById(R.id.view_title);
        Typeface typeface = FontLoader.getTypeface(this.context);
        if (typeface != null) {
            int style = FontLoader.getTypefaceStyle(this.context);
            textView.setTypeface(typeface, style);
        }

        if (pageViews == null) {
            pageViews = new ArrayList();
        }
        pageViews.clear();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            recentApps = AppUtils.getRecentAppsApi21(this.context);
        else
            recentApps = AppUtils.getRecentApps(this.context);

        pageViews = new ArrayList();
        // The bar view is kept in recentAppsView so that refreshRecentApps can update it without
        // rebuilding the pager.
        recentAppsView = new RecentAppsBarView(this.context, recentApps);
        pageViews.add(recentAppsView);

        // The adapter receives a page list holding that single bar view.
        pagerAdapter = new RecentAppsPagerAdapter(pageViews);

        viewPager.setAdapter(pagerAdapter);
    }
}
