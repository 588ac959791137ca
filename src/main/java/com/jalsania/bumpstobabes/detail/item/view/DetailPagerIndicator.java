/*
 * Title strip for a ViewPager: setViewPager registers it as a page-change listener and builds one
 * equal-width title per adapter page. On each page change it shrinks and unbolds every title,
 * enlarges and bolds the selected one, slides mIndicator under it with an animation and forwards
 * events to the optional listener set through setOnPageChangeListener. mIndicator and
 * mLinearLayoutTitles must be set, and the pager must have an adapter, before setViewPager is
 * called. Titles are built only in setViewPager, so a later change in the adapter's page count is
 * not reflected.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.androidannotations.annotations.UiThread;

/**
 * 标题栏位置选择器
 *
 */
public class DetailPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /** 标题栏被选中时，大小 */
    private static final int TEXT_SIZE_SELECTED = 19;
    /** 标题栏未被选中时，大小 */
    private static final int TEXT_SIZE_UNSELECTED = 15;
    /** 选择指示器 */
    protected View mIndicator;
    /** 标题容器 */
    protected LinearLayout mLinearLayoutTitles;

    /** ViewPager */
    ViewPager mViewPager;
    /** 各标题栏文字 */
    private TextView[] mTextViews;

    /** 监听器 */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = null;

    public DetailPagerIndicator(Context context) {
        super(context);
    }

    public DetailPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public DetailPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds this as one more listener, leaving the pager's other listeners in place, then builds
     * the titles from the adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        initTitles();
    }

    /** 初始化标题栏信息 */
    private void initTitles() {
        // Clears earlier titles so a second setViewPager does not add a new row after the old one.
        mLinearLayoutTitles.removeAllViews();
        int count = mViewPager.getAdapter().getCount();
        mTextViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            // Inflated without a parent, so the layout's own params are dropped; the params set
            // next give each title width 0 and weight 1, which splits the row evenly.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_title, null);
            view.setLayoutParams(new LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
            TextView textView = (TextView) view.findViewById(R.id.mTextViewPageTitle);
            textView.setText(mViewPager.getAdapter().getPageTitle(i));
            // Each listener gets this indicator and the title's index.
            textView.setOnClickListener(new PagerIndicatorClickListener(this, i));
            // Page 0 starts highlighted whatever page the pager is on, until the first
            // onPageSelected call; sizes are in sp.
            if (i == 0) {
                textView.setTextSize(TEXT_SIZE_SELECTED);
                textView.getPaint().setFakeBoldText(true);
            } else {
                textView.setTextSize(TEXT_SIZE_UNSELECTED);
                textView.getPaint().setFakeBoldText(false);
            }
            mTextViews[i] = textView;
            mLinearLayoutTitles.addView(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll events are forwarded unchanged; this class itself reacts only to onPageSelected.
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Every title is reset first, so the previously highlighted one needs no tracking.
        for (int i = 0; i < mTextViews.length; i++) {
            TextView textView = mTextViews[i];
            textView.setTextSize(TEXT_SIZE_UNSELECTED);
            textView.getPaint().setFakeBoldText(false);
        }
        // position must fall within the titles built in initTitles.
        mTextViews[position].setTextSize(TEXT_SIZE_SELECTED);
        mTextViews[position].getPaint().setFakeBoldText(true);
        move(position);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    /**
     * 伴随ViewPager切换带动选择标识移动
     *
     * @param position 当前位置
     */
    @UiThread
    protected void move(int position) {
        // The target centres the indicator under the title: title left minus indicator left, minus
        // half the width difference. Example: an indicator 40 px wide at left 0 and a title 120 px
        // wide at left 120 give 120 - 0 - (40 - 120) * 0.5 = 160, so the indicator spans 160 to
        // 200 and its centre, 180, matches the title's. getLeft ignores translation, so the value
        // is an absolute offset, not added to the current one.
        float indicatorLength = mIndicator.getWidth();
        float targetIndicatorLength = mLinearLayoutTitles.getChildAt(position).getWidth();
        float indicatorStartPosition = mIndicator.getLeft();
        float targetIndicatorStartPosition = mLinearLayoutTitles.getChildAt(position).getLeft();
        // Animates translationX from its current value, so a selection made during an earlier
        // animation continues from where the indicator is.
        ObjectAnimator
                .ofFloat(
                        mIndicator,
                        "translationX",
                        new float[]{
                                mIndicator.getTranslationX(),
                                targetIndicatorStartPosition - indicatorStartPosition
                                        - (indicatorLength - targetIndicatorLength) * 0.5f}).start();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State changes are forwarded unchanged and do not affect the titles.
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Only one listener is kept; a second call replaces the first, and null stops forwarding.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener mOnPageChangeListener) {
        this.mOnPageChangeListener = mOnPageChangeListener;
    }
}
