/*
 * Fragment that shows items four per page in a ViewPager that loops endlessly, with a dot
 * indicator for the real pages. setItems must run before init, which the subclass calls once the
 * views are bound. setItems groups items into pages and, when there is more than one page, pads
 * the list with a copy of the last page in front and a copy of the first page at the end. The page
 * listener maps those padded positions back to real pages and, when scrolling stops, jumps without
 * animation to the matching real page.
 */
package com.jalsania.bumpstobabes.guesslike;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.widgets.DotIndicator;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment
{

    protected ArrayList<ArrayList<Item>> mPageDataList;
    /**
     * Page count before padding; the padded list holds mRealPageSize + 2 pages when this exceeds
     * 1.
     */
    protected int mRealPageSize;
    protected int mCurrentPage;
    protected boolean mShowRank;
    private GuessLikePageAdapter mGuessLikePagerAdapter;
    protected ViewPager mViewPager;
    protected DotIndicator mIndicator;

    public RecommendFragment()
    {
    }

    public static RecommendFragment newInstance(boolean showRank)
    {
        return RecommendFragment_.builder().setShowRank(showRank).buildFragment();
    }

    /**
     * Example: 10 items give pages [0..3], [4..7] and [8..9], so mRealPageSize is 3 and the list
     * becomes [p3, p1, p2, p3, p1]. A null or empty list returns early and keeps any earlier
     * pages.
     */
    public void setItems(List<Item> list)
    {
        if (list == null || list.size() == 0)
        {
            return;
        }
        mPageDataList = new ArrayList<>();
        int i = 0;
        do
        {
            if (i >= list.size())
            {
                mRealPageSize = mPageDataList.size();
                if (mRealPageSize > 1)
                {
                    mPageDataList.add(0, mPageDataList.get(mRealPageSize - 1));
                    // The front insert shifted the original first page to index 1.
                    mPageDataList.add(mPageDataList.get(1));
                    return;
                }
                break;
            }
            ArrayList arraylist = new ArrayList();
            // The last page may hold fewer than four items.
            for (int j = 0; j < 4 && i + j < list.size(); j++)
            {
                arraylist.add(list.get(j + i));
            }
            mPageDataList.add(arraylist);
            i += 4;
        } while (true);
    }

    public void init()
    {
        mGuessLikePagerAdapter = new GuessLikePageAdapter(getActivity(), mPageDataList, mShowRank);
        mViewPager.setAdapter(mGuessLikePagerAdapter);
        /** mCurrentPage表示当前页在mViewPager页面中的位置，从左到右依次是 0，1,2,3,4。
         */
        mCurrentPage = 1;
        mIndicator.setDotCount(mRealPageSize);
        if (mRealPageSize > 1)
        {
            mViewPager.setCurrentItem(mCurrentPage);
            mIndicator.setIndicate(mCurrentPage - 1);
            mIndicator.setVisibility(View.VISIBLE);
        } else
        {
            mIndicator.setVisibility(View.GONE);
        }
        /** 实现无线循环关键代码，实际上该class代表的是PageChangeListener
         */
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float f, int j)
            {
            }

            @Override
            public void onPageSelected(int i)
            {
                NBSEventTraceEngine.onPageSelectedEnter(i, this);
                // With 3 real pages, positions run 0 to 4: position 4 is the copy of page 1 and
                // position 0 is the copy of page 3.
                if (i > mRealPageSize)
                {
                    mCurrentPage = 1;
                } else
                if (i < 1)
                {
                    mCurrentPage = mRealPageSize;
                } else
                {
                    mCurrentPage = i;
                }
                mIndicator.setIndicate(mCurrentPage - 1);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {
                /**具体地动作，当前页的下一页到达位置0或最后一页到达的位置mRealPageSize+1时，设置需要跳转的item，这次跳转时
                 * 不做动画，这种衔接特别真实
                 */
                if (i == ViewPager.SCROLL_STATE_IDLE)
                {
                    mViewPager.setCurrentItem(mCurrentPage, false);
                }
            }
        });
    }
}
