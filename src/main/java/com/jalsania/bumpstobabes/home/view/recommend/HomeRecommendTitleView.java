/*
 * A row of up to eight tab titles with a highlight view that moves under the selected tab, where
 * touching the row selects a pager page. layoutItems runs from the generated subclass after the
 * child lookup. It sizes the highlight and inflates the eight title slots. setHomeRecommendItems
 * takes the pager, whose adapter supplies the count and titles. setSelectedPosition moves the
 * highlight, and a touch-down is mapped from its x position to a page.
 */
package com.jalsania.bumpstobabes.home.view.recommend;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.device.DeviceInfo;
import com.jalsania.common.utils.DensityUtils;

public class HomeRecommendTitleView extends FrameLayout  {

    /**
     * 10 dp converted to pixels once, when the class loads.
     */
    private static final int itemPaddingPx = DensityUtils.dpToPx(10);

    protected TextView selectedView;

    protected LinearLayout titlesLayout;

    private int itemWidth;
    private int fullWidth;

    ViewPager viewPager;



    public HomeRecommendTitleView(Context context) {
        super(context);
    }

    public HomeRecommendTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecommendTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void layoutItems() {
        // If 10 dp is 30 px on a 1080 px display, itemWidth = (1080 - 60) / 8 = 127 and fullWidth
        // = 127 + 60 = 187.
        itemWidth = (DeviceInfo.getDisplayMetrics(getContext()).widthPixels - 2 * itemPaddingPx)
                / HomeRecommendItemsView.PAGER_MAX_SIZE;
        fullWidth = itemWidth + 2 * itemPaddingPx;

        ViewGroup.LayoutParams lp = selectedView.getLayoutParams();
        lp.width = fullWidth;
        selectedView.setLayoutParams(lp);

        TextView view;
        titlesLayout.setWeightSum(HomeRecommendItemsView.PAGER_MAX_SIZE);
        // Clears earlier slots, so a repeated call still leaves exactly PAGER_MAX_SIZE titles.
        titlesLayout.removeAllViews();
        LayoutInflater li = LayoutInflater.from(getContext());
        for (int i = 0; i < HomeRecommendItemsView.PAGER_MAX_SIZE; i++) {
            view = (TextView) li.inflate(R.layout.view_home_recommend_title_item, titlesLayout, false);
            view.getLayoutParams().width = itemWidth;
            view.setOnClickListener(new TitleTabClickListener(this,i));
            titlesLayout.addView(view);
        }
    }

    /**
     * Needs layoutItems to have run and the pager to have an adapter. Slots beyond the adapter's
     * count are hidden and made unclickable.
     */
    public void setHomeRecommendItems(ViewPager viewPager) {
        this.viewPager = viewPager;

        int m = this.viewPager.getAdapter().getCount();
        for (int i = 0; i < titlesLayout.getChildCount(); i++) {
            TextView tv = (TextView) titlesLayout.getChildAt(i);
            if (i < m) {
                tv.setText(this.viewPager.getAdapter().getPageTitle(i));
                tv.setVisibility(VISIBLE);
                tv.setClickable(true);
            } else {
                tv.setVisibility(GONE);
                tv.setClickable(false);
            }
        }
    }

    public void setSelectedPosition(int position) {
        // Uses laid-out bounds, which are only meaningful after the row has been laid out. For
        // example, a tab spanning 254 to 381 px has a center of 381 - 63 = 318, so a 187 px
        // highlight goes to x = 318 - 93 = 225.
        final View target = titlesLayout.getChildAt(position);
        int centerX = target.getRight() - target.getWidth()/2;
        selectedView.setX(centerX - selectedView.getWidth()/2);
        for (int i = 0; i < titlesLayout.getChildCount(); i++) {
            // Only the chosen tab is marked selected, and all the others are cleared.
            titlesLayout.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        boolean res;
        // The touch x, minus an 11 dp offset, is divided by itemWidth. If 11 dp is 33 px and
        // itemWidth is 127, a touch at 300 px gives 267 / 127 = 2. Touches left of the offset
        // truncate to 0. The down event is consumed even when no page exists, and other actions go
        // to FrameLayout. The pager must be set before any touch.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            int x = (int) event.getX() - DensityUtils.dpToPx(11);
            int position = x / itemWidth;
            if(position<viewPager.getAdapter().getCount()){
                viewPager.setCurrentItem(position);
            }

            res = true;
        }else{
            res = super.onTouchEvent(event);
        }

        return res;
    }

}
