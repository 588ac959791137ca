/*
 * A pager of up to eight item-group pages with a title strip above it. onFinishInflate builds the
 * eight pages once and installs the adapter, so mViewPager must already be assigned by then; the
 * generated subclass assigns it first. setHomeRecommendItems copies new groups into the list the
 * adapter reads, rebuilds the pages and refreshes the title strip. Page selections move the
 * strip's highlight and are kept in mCurrentPosition, which is restored on the next refresh.
 */
package com.jalsania.bumpstobabes.home.view.recommend;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.home.view.HomeItemGroupView;
import com.jalsania.bumpstobabes.home.view.HomeItemGroupView_;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Home recommend items view holding a ViewPager.
 */
public class HomeRecommendItemsView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = "HomeRecommendItemsView";
    /**
     * The cap on pages and title slots. The indicator and the title view also divide the screen
     * width by this value.
     */
    public static final int PAGER_MAX_SIZE = 8;

    protected HomeRecommendTitleView mHomeRecommendTitleView;

    protected ViewPager mViewPager;

    /**
     * A fixed pool: the page at position i is always the same view, rebound whenever its data
     * changes.
     */
    private HomeItemGroupView[] mHomeItemGroupViews;

    private HomeRecommendItemsViewPagerAdapter mViewPagerAdapter;

    /**
     * Only ever changed through clear and addAll, so it stays the same list object the adapter
     * reads from.
     */
    private List<OperatingGroup.WrapMallEntityGroup> mWrapMallEntityGroupList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    /**
     * The last selected page, starting at 0. It is re-applied to the title strip on each data
     * refresh.
     */
    private int mCurrentPosition;

    public HomeRecommendItemsView(Context context) {
        super(context);
    }

    public HomeRecommendItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecommendItemsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run after mViewPager has been assigned, because the adapter is set on it here.
     */
    private void initHomeItemGroupViews(){
        mHomeItemGroupViews = new HomeItemGroupView[PAGER_MAX_SIZE];
        for (int i = 0; i < PAGER_MAX_SIZE; i++) {
            HomeItemGroupView homeItemGroupView = HomeItemGroupView_.build(getContext());
            mHomeItemGroupViews[i] = homeItemGroupView;
        }
        mViewPagerAdapter = new HomeRecommendItemsViewPagerAdapter(mHomeItemGroupViews);
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    public void setHomeRecommendItems(List<OperatingGroup.WrapMallEntityGroup> wrapMallEntityGroupList, final int blockId, final OperatingGroup operatingGroup) {
        // List equals compares element by element, so identical content skips all rebinding. The
        // incoming list must not be null, because it is passed to addAll.
        if (mWrapMallEntityGroupList == null || !mWrapMallEntityGroupList.equals(wrapMallEntityGroupList)) {
            mWrapMallEntityGroupList.clear();
            mWrapMallEntityGroupList.addAll(wrapMallEntityGroupList);

            mViewPagerAdapter.setBlockId(blockId);
            mViewPagerAdapter.setOperatingGroup(operatingGroup);
            // Since getItemPosition returns POSITION_NONE, this notification destroys and
            // re-instantiates every live page, and each one rebinds to the new groups.
            mViewPagerAdapter.notifyDataSetChanged();

            // Must follow the adapter update, because the title strip reads the adapter's new
            // count and titles.
            mHomeRecommendTitleView.setHomeRecommendItems(mViewPager);
            mHomeRecommendTitleView.setSelectedPosition(mCurrentPosition);
            mViewPager.addOnPageChangeListener(this);

            // The layout request is posted, so it runs after this call returns and the pages have
            // been rebuilt.
            mViewPager.post(new Runnable(){
                @Override
                public void run() {
                    mViewPager.requestLayout();
                }
            });
        }
    }

    /**
     * Stores the caller's list itself, not a copy. Titles are read through getPageTitle, so set
     * them before setHomeRecommendItems if the strip should show them.
     */
    public void setTitles(List<String> titles) {
        this.mTitles = titles;
    }

    /**
     * Serves the fixed view pool and reads the outer class's group list and titles each time it is
     * asked.
     */
    private class HomeRecommendItemsViewPagerAdapter extends PagerAdapter {
        private View[] mViews;
        private int mBlockId;
        private OperatingGroup mOperatingGroup;

        public HomeRecommendItemsViewPagerAdapter(View[] views) {
            super();
            mViews = views;
        }

        public void setBlockId(int blockId) {
            this.mBlockId = blockId;
        }

        public void setOperatingGroup(OperatingGroup operatingGroup) {
            mOperatingGroup = operatingGroup;
        }

        @Override
        public int getCount() {
            // One page per view; groups past the eighth are not shown.
            return Math.min(mWrapMallEntityGroupList.size(), PAGER_MAX_SIZE);
        }

        // Built pages are made again for new items, so they show them.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions are below getCount, which is capped at eight, so the index always falls
            // inside the pool.
            container.addView(mViews[position]);

            // Binding happens only when the group, its data and its item list are all present.
            // Otherwise the reused view keeps whatever it showed last.
            if (mWrapMallEntityGroupList.size() > position) {
                OperatingGroup.WrapMallEntityGroup wrapMallEntityGroup = mWrapMallEntityGroupList.get(position);
                if(wrapMallEntityGroup != null && wrapMallEntityGroup.data != null) {
                    if (wrapMallEntityGroup.data.items != null && wrapMallEntityGroup.data.items.datas != null) {
                        final HomeItemGroupView itemGroupView = (HomeItemGroupView) mViews[position];
                        itemGroupView.bindItems(mWrapMallEntityGroupList.get(position).data.items.datas,
                                mWrapMallEntityGroupList.get(position).data.topicId, mOperatingGroup, mBlockId, wrapMallEntityGroup.contentId);
                    }
                }
            }
            // The view itself serves as the page key, which is what isViewFromObject compares
            // against.
            return mViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews[position]);
            final HomeItemGroupView itemGroupView = (HomeItemGroupView) mViews[position];
            // Images are released when a page leaves the pager. The next instantiateItem rebinds
            // the page and loads them again.
            itemGroupView.recycleImages();
        }

        @Override
        public CharSequence getPageTitle(int position){
            // Pages without a title get an empty string. For example, with three titles and five
            // groups, pages 3 and 4 are untitled.
            if(mTitles.size() > position ) {
                return mTitles.get(position);
            } else {
                return "";
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initHomeItemGroupViews();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        Log.d(TAG, "onPageSelected position" + position);
        mHomeRecommendTitleView.setSelectedPosition(position);
        // Stored so that a later data refresh puts the highlight back on the page the user was
        // viewing.
        mCurrentPosition = position;
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
