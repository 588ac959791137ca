/*
 * Supplies the message screen's pager with one list fragment per page, a custom tab view and a
 * title, for a sliding tab strip. The setters replace the lists outright, and only the fragment
 * list sets the page count.
 */
package com.jalsania.bumpstobabes.user.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.jalsania.bumpstobabes.user.message.list.MessageListFragment;
import com.jalsania.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
    private List<MessageListFragment> mFragments = new ArrayList<MessageListFragment>();
    private List<View> mViewsTabTitle = new ArrayList<View>();

    public MessagePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void setFragments(List<MessageListFragment> fragments) {
        mFragments = fragments;
    }

    public void setViewsTabTitle(List<View> viewsTabTitle) {
        mViewsTabTitle = viewsTabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public View getPageIconView(int index) {
        // The tab view list is not counted, so it must hold one view per fragment.
        return mViewsTabTitle.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from a fixed array indexed by position, so it needs at least as many entries
        // as there are fragments.
        return MessageActivity.TITLES[position];
    }
}
