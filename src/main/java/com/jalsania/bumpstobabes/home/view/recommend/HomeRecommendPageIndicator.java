/*
 * A horizontally scrolling strip of eight equal-width titles that drives a ViewPager and snaps to
 * the nearest title after a drag. onFinishInflate creates the titles inside the child layout
 * mLinearLayout. setViewPager then hides the surplus titles and binds the texts and positions from
 * the adapter. On touch release, ScrollSettleRunnable polls every 50 ms until scrolling has
 * stopped, and snapToPage then picks a page. setCurrentPosition moves the pager and animates the
 * strip to that page.
 */
package com.jalsania.bumpstobabes.home.view.recommend;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.device.DeviceInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendPageIndicator extends HorizontalScrollView {
    /**
     * Screen width divided by PAGER_MAX_SIZE. It stays 0 until onFinishInflate runs, so snapToPage
     * must not be called before then.
     */
    private int pageWidth;
    private LinearLayout pageTitlesLayout;
    private int touchDownX;
    private ViewPager viewPager;

    
    private List<TextView> titleViews = new ArrayList<TextView>();
    /**
     * Set by every scroll change, including changes from the scroll animation, and cleared by
     * ScrollSettleRunnable. It is package-visible for that runnable.
     */
    boolean scrollDetected = false;

    public HomeRecommendPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRecommendPageIndicator(Context context) {
        this(context, null);
    }

    public HomeRecommendPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // For example, a 1080 px wide display gives 1080 / 8 = 135 px.
        pageWidth = DeviceInfo.getDisplayMetrics(getContext()).widthPixels / HomeRecommendItemsView.PAGER_MAX_SIZE;
        pageTitlesLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
        LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
        // Pads the row by three title widths on each side, which is 405 px on a 1080 px display.
        pageTitlesLayout.setPadding(pageWidth*3, 0,pageWidth*3,0);
        pageTitlesLayout.setLayoutParams(linearLayoutParams);
        // The same value as pageWidth, so each title spans exactly one snap step's worth of width.
        int titleWidth = DeviceInfo.getDisplayMetrics(getContext()).widthPixels / HomeRecommendItemsView.PAGER_MAX_SIZE;
        for (int i = 0; i < HomeRecommendItemsView.PAGER_MAX_SIZE; i++) {
            TextView view = createTitleView(titleWidth);
            titleViews.add(view);
            pageTitlesLayout.addView(view);
        }
    }

    /**
     * The pager must already have an adapter, with at most as many pages as there are title views,
     * because title i is fetched for each page.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        // Hides titles from the end. For example, with 8 titles and 5 pages, the loop runs for i =
        // 0, 1, 2 and hides titles 7, 6 and 5.
        for (int i = 0; i < titleViews.size() - adapter.getCount(); i++) {
            titleViews.get(titleViews.size() - 1 - i).setVisibility(GONE);
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            bindTitle(titleViews.get(i), adapter, i);
        }
    }

    private TextView createTitleView(int width) {
        TextView tv = new TextView(getContext());
        tv.setText(null);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#feffff"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        PositionClickListener listener = new PositionClickListener();
        tv.setOnClickListener(listener);
        // The listener is kept as the tag so that bindTitle can update its position later without
        // creating a new one.
        tv.setTag(listener);
        tv.setLayoutParams(new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void bindTitle(TextView titleView, PagerAdapter adapter, int position) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(adapter.getPageTitle(position));
        PositionClickListener listener = (PositionClickListener) titleView.getTag();
        listener.setPosition(position);
    }

    private class PositionClickListener implements OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            setCurrentPosition(position);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = (int) event.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // On release, snapping is scheduled rather than done at once, because a fling may
                // keep the strip moving.
                scheduleSnap();
                break;
            }
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    private void scheduleSnap() {
        postDelayed(new ScrollSettleRunnable(this), 50);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        scrollDetected = true;
    }

    protected void snapToPage(int scrollX) {

            // Rounds to the nearest page. With a 135 px width, scrollX 300 leaves a remainder of
            // 30, and 60 is not over 135, so the position stays 2. scrollX 340 leaves 70, and 140
            // is over 135, so the position becomes 3.
            int position = scrollX / pageWidth;
            if ((scrollX % pageWidth) * 2 > pageWidth) {
                position++;
            }
            setCurrentPosition(position);
    }

    /**
     * The pager moves first, and then the strip animates from its current scroll to position times
     * (pageWidth + 1) over 500 ms. For example, width 135 and position 2 target 272 px.
     */
    public void setCurrentPosition(int position) {
        viewPager.setCurrentItem(position);
        int dist = 1+pageWidth;

        int scroll = dist * position;

        int prevScrollX = getScrollX();
        // The "scrollX" property name makes the animator call setScrollX on this view every frame.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollX", prevScrollX, scroll);
        animator.setDuration(500);
        animator.start();
    }

}
