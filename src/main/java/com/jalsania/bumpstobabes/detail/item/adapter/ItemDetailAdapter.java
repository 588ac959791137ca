/*
 * Feeds a fixed array of prebuilt item detail views to a ViewPager, one page per array slot. Pages
 * are attached and detached on demand but never recreated, so each view object is its own page
 * key, and its name is the page title.
 */
package com.jalsania.bumpstobabes.detail.item.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.detail.item.view.BaseItemDetailView;

public class ItemDetailAdapter extends PagerAdapter {

    private BaseItemDetailView[] mViews;

    public ItemDetailAdapter (BaseItemDetailView[] view) {
        this.mViews = view;
    }

    @Override
    public int getCount() {
        return mViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored view itself is returned as the page key, which isViewFromObject matches by
        // identity.
        container.addView(mViews[position]);
        return mViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mViews[position].getViewName();
    }
}
