/*
 * PagerAdapter over a fixed list of prebuilt views. Each page object is the view itself: it is
 * added to the container when instantiated and removed when destroyed. Pages are matched to views
 * by identity.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewListPagerAdapter extends PagerAdapter {
    final LockerThemeTabActivity activity;
    private List views;

    public ViewListPagerAdapter(LockerThemeTabActivity activity, List views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public final int getCount() {
        // The page count follows the list size, so the list must not be null.
        return this.views.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The view is inserted at index 0 of the container, and the same object is returned as the
        // page key.
        container.addView((View) this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
