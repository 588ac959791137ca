/*
 * Feeds the launcher ViewPager from a list of operating content, and the constructor builds one
 * item view per entry up front. instantiateItem and destroyItem then only attach and detach those
 * stored views by position, and each page's key object is the view itself.
 */
package com.jalsania.bumpstobabes.launcher;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.entity.Operating;

import java.util.ArrayList;
import java.util.List;

public class LauncherOperationAdapter extends PagerAdapter {
    private List<Operating.OperatingContent> mOperatingList;
    private List<LauncherOperationItemView> mItemViews;

    public LauncherOperationAdapter(Context context, List<Operating.OperatingContent> list) {
        mOperatingList = list;
        mItemViews = new ArrayList<>();
        // Padding copies in the activity's list get views of their own, so no view is attached to
        // the pager twice.
        for (Operating.OperatingContent operatingContent : mOperatingList) {
            mItemViews.add(LauncherOperationItemView.create(context, operatingContent));
        }
    }

    @Override
    public int getCount() {
        return mOperatingList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mItemViews.get(position));
        return mItemViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mItemViews.get(position));
    }
}
