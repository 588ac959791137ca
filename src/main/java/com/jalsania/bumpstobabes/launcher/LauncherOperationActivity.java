/*
 * Shows a carousel of operating content read from WelcomePresenter's cached bean, with a countdown
 * label that sends the user home when it runs out. injectData checks the bean, builds a padded
 * list for endless looping, and wires the ViewPager, DotIndicator and page listener. It then
 * starts CountDownTask and, for more than one page, AutoScrollTask. Both tasks run on mHandler and
 * read or change mTime and mCurrentPosition, which are package-visible for them. Back press and
 * the end of the countdown both open home before the activity closes, and onDestroy clears the
 * cached bean.
 */
package com.jalsania.bumpstobabes.launcher;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.welcome.WelcomePresenter;
import com.jalsania.widgets.DotIndicator;
import com.jalsania.widgets.SimpleSmoothScrollViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class LauncherOperationActivity extends BaseActivity {
    private static final int AUTO_SCROLL_TIME = 3000;
    private List<Operating.OperatingContent> mOperatingList;
    private OperatingBean mOperatingBean;
    /**
     * Shared with CountDownTask and AutoScrollTask, which post themselves on it; it runs them on
     * the thread that constructed the activity.
     */
    final Handler mHandler = new Handler();
    private LauncherOperationAdapter mAdapter;
    protected TextView mTextViewCountDown;
    /**
     * Number of real items; when this exceeds 1 the padded list holds mRealListSize + 2 entries.
     */
    int mRealListSize = 0;
    /**
     * Countdown seconds, replaced by the first content's "Time" param and decremented by
     * CountDownTask after each display.
     */
    int mTime = 5;
    /**
     * Index into the padded list, so real items sit at 1 to mRealListSize when looping, and at 0
     * when there is only one item.
     */
    int mCurrentPosition = 0;

    public SimpleSmoothScrollViewPager mViewPager;
    public DotIndicator mIndicator;

    @Override
    public void onBackPressed() {
        // Home is started before the default back handling closes this activity.
        BTRouter.startAction(this, "home");
        super.onBackPressed();
    }

    /**
     * mIndicator and mViewPager are used directly, so they must be bound before this runs.
     */
    public void injectData() {
        mOperatingBean = WelcomePresenter.getCachedBean();
        // Any missing level (bean, operatings, the first operating's contents) skips the carousel
        // and goes straight home.
        if (mOperatingBean == null ||
            mOperatingBean.operatings == null ||
            mOperatingBean.operatings.size() <= 0 ||
            mOperatingBean.operatings.get(0).contents == null ||
            mOperatingBean.operatings.get(0).contents.size() <= 0) {
            BTRouter.startAction(this, "home");
            finish();
            return;
        }
        try {
            // Only the first content's specialParams set the countdown; any exception while
            // reading it, such as absent params, leaves 5.
            mTime = mOperatingBean.operatings.get(0).contents.get(0).specialParams.getInteger("Time");
        } catch (Exception e) {
            mTime = 5;
        }
        mOperatingList = new ArrayList<>();

        mRealListSize = mOperatingBean.operatings.get(0).contents.size();
        mIndicator.setDotCount(mRealListSize);
        mIndicator.setVisibility(mRealListSize > 1 ? View.VISIBLE : View.GONE);
        // 在最后面添加第一个数据，都组成无限循环
        if (mRealListSize > 1) {
            mOperatingList.add(mOperatingBean.operatings.get(0).contents.get(mRealListSize - 1));
            mOperatingList.addAll(mOperatingBean.operatings.get(0).contents);
            mOperatingList.add(mOperatingBean.operatings.get(0).contents.get(0));
            mCurrentPosition = 1;
        } else {
            mOperatingList.addAll(mOperatingBean.operatings.get(0).contents);
            mCurrentPosition = 0;
        }
        mAdapter = new LauncherOperationAdapter(this, mOperatingList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPosition);
        if (mCurrentPosition > 0) {
            // Indicator dots count only real items, so the padded index is shifted down by one.
            mIndicator.setIndicate(mCurrentPosition - 1);
        }
        setListeners();
        startCountDown();
        if (mRealListSize > 1) {
            startAutoScroll();
        }
    }

    private void setListeners() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                NBSEventTraceEngine.onPageSelectedEnter(i, this);
                // With three real items, landing on 4 (the copy of A) maps to 1, and landing on 0
                // (the copy of C) maps to 3; the actual jump waits until scrolling is idle.
                if (i > mRealListSize) {
                    mCurrentPosition = 1;
                } else if (i < 1) {
                    mCurrentPosition = mRealListSize;
                } else {
                    mCurrentPosition = i;
                }
                mIndicator.setIndicate(mCurrentPosition - 1);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The jump is made without animation, so moving from a padding copy to its
                    // real twin is not visible and the loop looks endless.
                    mViewPager.setCurrentItem(mCurrentPosition, false);
                }
            }
        });
    }

    /**
     * The colour and size spans cover characters 3 to 3 + digit count, so the number in
     * launcher_count_down must start at index 3; for 5 this is [3, 4), for 10 it is [3, 5).
     */
    final void updateCountString(int second) {
        String contentText = getString(R.string.launcher_count_down, second);
        int len = String.valueOf(second).length();
        Spannable spannableString = new SpannableString(contentText);
        spannableString.setSpan(new ForegroundColorSpan(Color.argb(255, 248, 48, 48)), 3, 3 + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.1666666f), 3, 3 + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextViewCountDown.setText(spannableString);
    }
    /**
     * 倒计时
     */
    private void startCountDown() {
        // Posted without delay, so the first value shows at once and later ones follow each
        // second.
        mHandler.post(new CountDownTask(this));
    }

    /**
     * 自动滑动任务
     */
    private void startAutoScroll() {
        // Only the first scroll waits AUTO_SCROLL_TIME; AutoScrollTask then uses its own 3000 ms
        // delay.
        mHandler.postDelayed(new AutoScrollTask(this), AUTO_SCROLL_TIME);
    }

    @Override
    protected void onDestroy() {
        WelcomePresenter.clearCachedBean();
        super.onDestroy();
    }

    @Override
    public String pageName() {
        return "";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
