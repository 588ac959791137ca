/*
 * Shows a paging image banner built from the first operating group of the bound data, with a dot
 * indicator and a repeating timer that advances it. bindData rebuilds the page views into
 * pageViews, which the inner adapter holds by reference, and then installs the adapter on the
 * pager. With more than one item, the page list is padded with a copy of the last item in front
 * and a copy of the first item at the end. The page-change listener maps those extra pages back to
 * real ones, so paging wraps around. The timer follows the holder lifecycle: pause and recycle
 * stop it, resume starts it, and page changes restart it.
 */
package com.jalsania.bumpstobabes.home.floorholders;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.utils.OperatingHelper;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.timer.RepeatingTimer;
import com.jalsania.widgets.DotIndicator;
import com.jalsania.widgets.SmoothScrollViewPager;
import com.jalsania.widgets.image.BumpsImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends FloorHolder {

    SmoothScrollViewPager viewPager;
    RepeatingTimer autoScroller;

    /**
     * Same list object the adapter reads after setViews, so clearing or filling it changes what
     * the adapter sees without another setViews call.
     */
    private final List<ImageView> pageViews = new ArrayList<>();
    private BannerPagerAdapter adapter = new BannerPagerAdapter();
    private DotIndicator indicator;
    private BumpsImageView placeHolder;
    /**
     * Aspect type used for the placeholder and for every newly added page, so it must be set
     * before bindData for inflated pages to get the right ratio.
     */
    private int aspectType = 1;
    private List<Operating.OperatingContent> contents;

    /**
     * Number of real contents; when it is above one, the pager holds pageCount + 2 views.
     */
    int pageCount;
    /**
     * Pager position of the current real page, from 1 to pageCount when paging wraps; the
     * indicator lights dot currentPosition - 1.
     */
    int currentPosition;

    public BannerViewHolder(View itemView) {
        super(itemView);

        indicator = (DotIndicator) itemView.findViewById(R.id.dotIndicator);
        viewPager = (SmoothScrollViewPager) itemView.findViewById(R.id.viewPagerBanner);
        viewPager.addOnPageChangeListener(pageChangeListener);

        placeHolder = (BumpsImageView) itemView.findViewById(R.id.imageViewPlaceHolder);

        // The listener fields declared further down are instance initializers, so they are already
        // set when the constructor body runs, both here and at the addOnPageChangeListener call
        // above.
        autoScroller = new RepeatingTimer(4000L, getClass().getSimpleName(), autoScrollListener);
    }

    /**
     * Maps a tag to a category index: 8 gives 2, 28 gives 3, 40 gives 4, 41 gives 5, 42 gives 6,
     * and any other tag gives 1.
     */
    public static int toCategoryIndex(int tag) {
        int category = 1;
        switch (tag) {
            case 8:
                category = 2;
                break;
            case 28:
                category = 3;
                break;
            case 40:
                category = 4;
                break;
            case 41:
                category = 5;
                break;
            case 42:
                category = 6;
                break;
            default:
                break;
        }
        return category;
    }

    public void setAspectType(int aspectType) {
        this.aspectType = aspectType;
        placeHolder.setAspectRatio(getAspectRatio(aspectType));
    }

    /**
     * Types 1, 3, 4 and 5 share the ratio 1.9736842, type 6 uses 4.6875, and any other type falls
     * back to 3.
     */
    private float getAspectRatio(int aspectType) {
        float aspect = 3;
        switch (aspectType) {
            case 1:
            case 3:
            case 4:
            case 5:
                aspect = 1.9736842F;
                break;
            case 6:
                aspect = 4.6875F;
                break;
            default:
                break;
        }
        return aspect;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    String sourceTag;
    String clickUrl;

    @Override
    public void bindData(TypedParcelable target) {
        // Rebuilds only when shouldBind allows it for the current contents, data and new target;
        // if the target has no wrap groups, data is still replaced but the old pages stay.
        if (shouldBind(this.contents, this.data, target)) {
            onDataChanged(target);
            this.data = target;
            List<OperatingGroup.WrapOperatingGroup> groups = OperatingHelper.getWrapOperatingGroups(target);
            if (!groups.isEmpty()) {
                contents = OperatingHelper.getOperatingContents(groups.get(0));
                // The adapter is detached before pageViews is cleared because destroyItem looks
                // views up by position in that same list; clearing first would leave it indexing
                // an empty list.
                viewPager.setAdapter(null);
                indicator.removeAllDots();
                pageViews.clear();
                pageCount = contents.size();
                addPages(contents, groups.get(0).contentId);
                adapter.setViews(pageViews);
                // A limit of size minus one asks the pager to keep every page of the banner
                // attached at once.
                viewPager.setOffscreenPageLimit(pageViews.size() - 1);
                viewPager.setAdapter(adapter);
                viewPager.setOnTouchListener(touchListener);
                updateAutoScroll();
            }
        }
    }

    private void updateAutoScroll() {
        // With several pages the pager starts at position 1, the first real item, because position
        // 0 holds the copy of the last item; a single page stops the timer instead.
        if (pageCount > 1) {
            viewPager.setCurrentItem(1);
            autoScroller.restart();
            updateIndicator();
        } else {
            autoScroller.stop();
        }
    }

    // 多于一页时首尾各多加一页（最后一页放在最前，第一页放在最后），用于循环滚动
    private void addPages(List<Operating.OperatingContent> contents, String sourceTag) {
        // For contents A, B, C the pages are C, A, B, C, A at positions 0 to 4, while one dot is
        // added per real item, giving three dots.
        if (pageCount > 1) {
            addPage(contents.get(pageCount - 1), pageCount - 1, sourceTag);
            for (int i = 0; i < contents.size(); i++) {
                addPage(contents.get(i), i, sourceTag);
                addIndicatorDot();
            }
            addPage(contents.get(0), 0, sourceTag);
        } else if (pageCount == 1) {
            addPage(contents.get(0), 0, sourceTag);
        }
    }

    private void addPage(Operating.OperatingContent content, int offset, String sourceName) {
        BumpsImageView imageView = (BumpsImageView) LayoutInflater.from(viewPager.getContext()).inflate(R.layout.view_banner_item, viewPager, false);
        imageView.setAspectRatio(getAspectRatio(aspectType));
        BumpsImageLoader.displayImageWithoutPlaceholder(content.imgUrl, imageView);
        pageViews.add(imageView);
        imageView.setOnClickListener(new BannerItemClickListener(this, sourceName, offset, content));
    }

    private void addIndicatorDot() {
        indicator.addDot();
    }

    /**
     * Only wrapping banners have dots, so a single page skips this; position 1 lights dot 0.
     */
    final void updateIndicator() {
        if (pageCount > 1) {
            indicator.setIndicate(currentPosition - 1);
        }
    }

    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int pos) {
            NBSEventTraceEngine.onPageSelectedEnter(pos, this);
            // 首尾的附加页映射回对应的真实页
            if (pos > pageCount) {
                currentPosition = 1;
            } else if (pos < 1) {
                currentPosition = pageCount;
            } else {
                currentPosition = pos;
            }

            updateIndicator();
            autoScroller.restart();
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles, the pager jumps without animation from a copy page to its
            // real page, so the swap is not visible and paging can continue in either direction.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                viewPager.setCurrentItem(currentPosition, false);
                updateIndicator();
                autoScroller.restart();
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // clickUrl serves as the analytics event name and is sent on every drag start when
                // it is not empty.
                if (!TextUtils.isEmpty(clickUrl)) {
                    Analytics.onEvent(itemView.getContext(), clickUrl);
                }
            }
        }
    };

    private View.OnTouchListener touchListener = new BannerTouchListener(this);

    private RepeatingTimer.TimerCallback autoScrollListener = new BannerTimerCallback(this);

    /**
     * Stopping here and in onRecycled keeps the timer from advancing a pager that is not on
     * screen; onResume starts it again whatever the page count.
     */
    @Override
    public void onPause() {
        super.onPause();
        autoScroller.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        autoScroller.start();
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        autoScroller.stop();
    }

    /**
     * Serves the prebuilt views as pages by position, adding and removing the same ImageView
     * objects rather than creating new ones.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        private List<ImageView> mViews;

        public BannerPagerAdapter() {
        }

        public void setViews(List<ImageView> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews != null ? mViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }
    }
}
