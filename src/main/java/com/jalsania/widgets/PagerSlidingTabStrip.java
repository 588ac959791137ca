package com.jalsania.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager. The selected tab follows the pager, a line under
 * the tabs slides along while the pages scroll, and a tab click selects its page. Adapters that
 * implement IconTabProvider give their own tab views; others get their page titles as text.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Implemented by pager adapters that make their own tab view for each page.
     */
    public interface IconTabProvider {
        View getPageIconView(int position);
    }

    /**
     * Read by PagerTabClickListener to select the clicked tab's page.
     */
    ViewPager pager;

    private final LinearLayout mTabsContainer;
    private final TabStripPageListener mPageListener = new TabStripPageListener(this);
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;

    private final LinearLayout.LayoutParams mDefaultTabLayoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private LinearLayout.LayoutParams mExpandedTabLayoutParams;
    private boolean mShouldExpand;

    /** Page at the left of the current scroll, and how far (0..1) the scroll has moved past it. */
    private int mScrollPosition;
    private float mScrollPositionOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = getResources().getDimensionPixelSize(R.dimen.widgets_tab_indicator_height);
        mIndicatorPaint.setColor(getResources().getColor(R.color.widgets_tab_indicator));
    }

    /**
     * Follows this pager from now on and builds one tab per page of its adapter.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(mPageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    /**
     * With shouldExpand the tabs take the given layout params (e.g. width 0 and weight 1 to share
     * the strip's width equally); otherwise they wrap their content.
     */
    public void setShouldExpand(boolean shouldExpand, LinearLayout.LayoutParams expandedTabLayoutParams) {
        mShouldExpand = shouldExpand;
        mExpandedTabLayoutParams = expandedTabLayoutParams;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    /**
     * Builds the tabs again from the pager's adapter, e.g. after its pages or their titles
     * changed.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter instanceof IconTabProvider
                    ? ((IconTabProvider) adapter).getPageIconView(i)
                    : createTextTab(adapter.getPageTitle(i));
            tab.setFocusable(true);
            tab.setOnClickListener(new PagerTabClickListener(this, i));
            mTabsContainer.addView(tab, i, tabLayoutParams());
        }
        mScrollPosition = pager.getCurrentItem();
        mScrollPositionOffset = 0f;
        selectTab(mScrollPosition);
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return mShouldExpand && mExpandedTabLayoutParams != null ? mExpandedTabLayoutParams : mDefaultTabLayoutParams;
    }

    private TextView createTextTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        int padding = getResources().getDimensionPixelSize(R.dimen.widgets_tab_padding);
        tab.setPadding(padding, 0, padding, 0);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widgets_tab_text_size));
        tab.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{getResources().getColor(R.color.widgets_tab_text_selected),
                        getResources().getColor(R.color.widgets_tab_text)}));
        return tab;
    }

    /**
     * Marks the tab of the pager's selected page, so its view shows the selected state.
     */
    void selectTab(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Moves the indicator with the pages and keeps the tab under it in sight.
     */
    void onPagerScrolled(int position, float positionOffset) {
        if (position >= mTabsContainer.getChildCount()) {
            return;
        }
        mScrollPosition = position;
        mScrollPositionOffset = positionOffset;
        View tab = mTabsContainer.getChildAt(position);
        int tabCenter = tab.getLeft() + (int) (positionOffset * tab.getWidth()) + tab.getWidth() / 2;
        scrollTo(tabCenter - getWidth() / 2, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0 || mScrollPosition >= count) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mScrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (mScrollPositionOffset > 0f && mScrollPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mScrollPosition + 1);
            left += (next.getLeft() - left) * mScrollPositionOffset;
            right += (next.getRight() - right) * mScrollPositionOffset;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
