/*
 * Shows an item's images as a square, swipeable ViewPager with a dot indicator, a sell-out tip and
 * an icon tag. A subclass binds the child views and then calls layoutViewPager. setImagesData
 * builds one page view per URL, wraps the pages in DetailImageAdapter and resets the dots to the
 * first page. The adapter loads a page's image only when the pager instantiates that page, reading
 * the URL from imageUrls at the same index.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.IconTagBinder;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.SellOutTipView;
import com.jalsania.device.DeviceInfo;
import com.jalsania.widgets.DotIndicator;
import com.jalsania.widgets.image.BumpsImageView;

public class GoodsImagesView extends RelativeLayout {

    protected ViewPager viewPager;
    protected DotIndicator dotIndicator;
    protected View rootView;
    protected SellOutTipView sellOutTip;
    protected TextView tagView;

    /**
     * 多图数据
     */
    String[] imageUrls;
    /**
     * Page views in the same order as imageUrls; the adapter and the click listeners index both
     * arrays by the same position.
     */
    private View[] imageViews;
    private DetailImageAdapter adapter;

    public GoodsImagesView(Context context) {
        this(context, null);
    }

    public GoodsImagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Needs viewPager and sellOutTip already bound. Setting the height to the screen width makes
     * the pager square, e.g. a 1080 px wide screen gives a 1080 px tall pager.
     */
    protected void layoutViewPager() {
        //set the view pager height to the screen width
        ViewGroup.LayoutParams vpLayoutParams = viewPager.getLayoutParams();
        vpLayoutParams.height = DeviceInfo.getDisplayMetrics(getContext()).widthPixels;
        viewPager.setLayoutParams(vpLayoutParams);
        sellOutTip.setVisibility(INVISIBLE);
    }

    /**
     * 设置详情图片数据
     */
    public void setImagesData(String[] imageUrls) {
        this.imageUrls = imageUrls;
        // A null or empty list becomes a one-element array holding null, so the pager still has
        // one page and the indicator one dot.
        if (imageUrls == null ||  imageUrls.length == 0) {
            this.imageUrls = new String[1];
        } else {
            this.imageUrls  = imageUrls;
        }
        rootView.setVisibility(VISIBLE);
        imageViews = new View[this.imageUrls.length];
        for (int i = 0; i < this.imageUrls.length; i++) {
            // Inflated with no parent; the adapter attaches each view to the pager when its page
            // is instantiated.
            imageViews[i] = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_detail_image, null);

            imageViews[i].setOnClickListener(new GoodsImagesClickListener(this, i));
            ImageView mImageView = (ImageView) imageViews[i].findViewById(R.id.mImageView);
            ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
            DisplayMetrics dm = DeviceInfo.getDisplayMetrics(getContext());
            int width = dm.widthPixels;
            // Makes each image square at the screen width, matching the pager height set in
            // layoutViewPager.
            lp.height = width;
            lp.width = width;
            mImageView.setLayoutParams(lp);
        }
        adapter = new DetailImageAdapter(imageViews);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // When the indicator already shows this position, the dot update and the analytics
                // event are both skipped.
                if (dotIndicator.getCurrentIndicate() != position) {
                    dotIndicator.setIndicate(position);
                    Analytics.onEvent(getContext(), "12000");
                }
            }
        });
        dotIndicator.setDotCount(imageViews.length);

        dotIndicator.setIndicate(0);
    }

    public void setTip(String tip) {
        // Null or empty text hides the tip with INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(tip)) {
            sellOutTip.setTipText(tip);
            sellOutTip.setVisibility(VISIBLE);
        } else {
            sellOutTip.setVisibility(INVISIBLE);
        }
    }

    public void setIconTag(String iconTag) {
        IconTagBinder.bindIconTagText(iconTag, tagView);
    }

    private void loadImage(BumpsImageView imageView, int position) {
        BumpsImageLoader.displayImageWithoutPlaceholder(imageUrls[position], imageView);
    }

    /**
     * adapter
     */
    private class DetailImageAdapter extends PagerAdapter {

        private View[] views;

        public DetailImageAdapter(View[] views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // setImagesData always passes an array; a null one would give zero pages.
            return views == null ? 0 : views.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each instantiation re-adds the stored view and starts a new image load. destroyItem
            // only detaches the view, so the same view is reused when the page comes back.
            container.addView(views[position]);
            BumpsImageView iv = (BumpsImageView) views[position].findViewById(R.id.mImageView);
            loadImage(iv, position);
            return views[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views[position]);
        }
    }


}
