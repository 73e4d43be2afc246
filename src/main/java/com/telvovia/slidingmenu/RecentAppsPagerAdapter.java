/*
 * Pager adapter whose pages are the list's views in list order. The pager adds a page's view when
 * the page is created and removes it when the page is destroyed. The view itself serves as the
 * page's key.
 */
package com.telvovia.slidingmenu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A pager's pages, one view each, in the list's order. */
public class RecentAppsPagerAdapter extends PagerAdapter {
    final List views;

    public RecentAppsPagerAdapter(List views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position indexes the list directly, so a page always gets the same view instance,
        // and that view must have no parent when it is added.
        View view = (View) views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }
}
