/*
 * Intro screen showing three custom pages in a ViewPager with a dot indicator. onCreate marks the
 * guide as shown and builds the gesture detector; afterViewInject then builds the pages, adapter,
 * listeners and indicator, and plays the opening animation. The user leaves through
 * gotoMainActivity, either by clicking the last page (SkipClickListener) or by flinging left on it
 * (FeatureFlingListener, fed by FeatureTouchListener). One page listener moves the indicator. The
 * other remembers the selected page and, once scrolling stops, calls leavePage on it and enterPage
 * on the rest.
 */
package com.jalsania.bumpstobabes.feature;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.feature.transform.BaseTransformPageView;
import com.jalsania.bumpstobabes.feature.transform.PageTransformer;
import com.jalsania.bumpstobabes.feature.transform.TransFormPageViewLeft;
import com.jalsania.bumpstobabes.feature.transform.TransFormPageViewLeft_;
import com.jalsania.bumpstobabes.feature.transform.TransFormPageViewMiddle;
import com.jalsania.bumpstobabes.feature.transform.TransFormPageViewMiddle_;
import com.jalsania.bumpstobabes.feature.transform.TransFormPageViewRight_;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.widgets.DotIndicator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.UiThread;

public class FeatureActivity extends BaseActivity {
    protected ViewPager mViewPager;
    protected DotIndicator mDotIndicator;

    /**
     * List order is page order: left, middle, right at indices 0 to 2. The adapter, indicator and
     * both listeners read it.
     */
    List<BaseTransformPageView> mViews = new ArrayList<>();

    /**
     * FeatureTouchListener passes every pager touch to this detector.
     */
    GestureDetector mGestureDetector;

    protected void gotoMainActivity() {
        BTRouter.startAction(this, "home");
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flag is saved as soon as the screen is created, so the guide counts as shown even if
        // the user leaves early.
        FeatureGuide.setGuideShown(true);
        mGestureDetector = new GestureDetector(getApplicationContext(), mOnGestureListener);
    }

    /**
     * initViews must run first, because the pager, indicator and showOpenedAnimation all read
     * mViews, and showOpenedAnimation needs index 0.
     */
    protected void afterViewInject() {
        initViews();
        initViewPager();
        initIndicator();
        showOpenedAnimation();
    }

    @UiThread
    protected void showOpenedAnimation() {
        // The first page gets the same leavePage call the transform listener gives the selected
        // page when a scroll settles.
        mViews.get(0).leavePage();
    }

    private void initViews() {
        TransFormPageViewLeft left = TransFormPageViewLeft_.build(mViewPager.getContext());
        TransFormPageViewMiddle middle = TransFormPageViewMiddle_.build(mViewPager.getContext());
        BaseTransformPageView right = TransFormPageViewRight_.build(mViewPager.getContext());
        mViews.add(left);
        mViews.add(middle);
        mViews.add(right);
        // 对 右边界面设置立即 回到主页监听
        right.setOnClickListener(mOnClickListener);
    }

    private void initViewPager() {
        mViewPager.setAdapter(new FeaturePagerAdapter(mViews));
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mViewPager.addOnPageChangeListener(mOnPageChangeListenerForTransForm);
        // Every page must implement PageTransformer, since mPageTransformer casts each view to it.
        mViewPager.setPageTransformer(false, mPageTransformer);
        // When the detector reports an event as handled, the pager's own touch handling is skipped
        // for that event.
        mViewPager.setOnTouchListener(new FeatureTouchListener(FeatureActivity.this));
    }

    private void initIndicator() {
        mDotIndicator.setDotCount(mViews.size());
        mDotIndicator.setIndicate(0);
    }

    private View.OnClickListener mOnClickListener = new SkipClickListener(this);
    /**
     * Keeps the indicator on the selected page.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The NBS enter/exit calls bracket the handler body for tracing.
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            super.onPageSelected(position);
            mDotIndicator.setIndicate(position);
            NBSEventTraceEngine.onPageSelectedExit();
        }
    };

    private GestureDetector.OnGestureListener mOnGestureListener = new FeatureFlingListener(this);
    /**
     * Hands each page its scroll offset through the page's own transformPage.
     */
    private ViewPager.PageTransformer mPageTransformer = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View view, float position) {
            ((PageTransformer) view).transformPage(position);
        }
    };
    /**
     * Stores the last selected page so it can act when scrolling settles.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListenerForTransForm = new ViewPager.SimpleOnPageChangeListener() {

        private int currentPosition;

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            super.onPageSelected(position);
            currentPosition = position;
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Only after the pager is idle: settled on page 1, view 0 gets enterPage, view 1
            // leavePage and view 2 enterPage.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                for (int i = 0; i < mViews.size(); i++) {
                    BaseTransformPageView view = mViews.get(i);
                    if (currentPosition == i) {
                        view.leavePage();
                    } else {
                        view.enterPage();
                    }
                }
            }
        }
    };

    /**
     * No-op on this screen.
     */
    @Override
    protected void syncTime() {
    }

    @Override
    protected boolean shouldShowDialog(BTMsg msg) {
        // Messages never open a dialog on this screen.
        return false;
    }

    @Override
    public String pageName() {
        return "特性介绍页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    /**
     * Adapts a fixed list of views, using each view itself as the page key and adding or removing
     * it from the container.
     */
    private class FeaturePagerAdapter extends PagerAdapter {
        private List<? extends View> mPageViews;

        public FeaturePagerAdapter(List<? extends View> pageViews) {
            mPageViews = pageViews;
        }

        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED keeps pages in place when notifyDataSetChanged is called.
            return POSITION_UNCHANGED;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mPageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mPageViews.get(position));
            return mPageViews.get(position);
        }

    }

    /**
     * Minimum leftward distance, in MotionEvent x units (pixels), for a fling on the last page to
     * leave the guide.
     */
    public static final int SCROLL_THRESHOLD = 100;


}
