/*
 * Product tile showing the image, name, price, collected or sold count, discount, market price,
 * tag, sell-out state and optional multi-item offer labels. The base class inflates nothing. A
 * subclass must inflate the layout and fill the protected view fields before bind or
 * adjustImageSize runs. bind skips all work when given an item equal to the last one, so repeated
 * binds in a list cost little.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.common.utils.DensityUtils;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.utils.IconTagBinder;
import com.jalsania.bumpstobabes.utils.ItemSuitBinder;
import com.jalsania.bumpstobabes.utils.PriceFormatter;
import com.jalsania.bumpstobabes.utils.PriceTextHelper;
import com.jalsania.widgets.image.BumpsImageView;

public class ItemView extends LinearLayout {
    protected BumpsImageView imageView;
    protected TextView nameView;
    protected TextView priceView;
    protected TextView collectedView;
    protected TextView salePrefixView;
    protected TextView saleView;
    protected View imageFrame;
    protected SellOutTipView sellOutTip;
    protected TextView tagView;
    protected TextView discountPercentageView;
    protected TextView discountIntegerView;
    protected TextView discountView;
    protected TextView marketPriceView;
    protected TextView suitUnitPriceView;
    protected XSelectNLabelsView optionalDiscountView;

    /**
     * Stored here for the default click listener, which is built with this view.
     */
    ChannelTag spm;
    Item item;
    private boolean showXSelectN = true;
    /**
     * Built with this view, so it can read item and spm at click time rather than at construction.
     */
    private View.OnClickListener defaultClickListener = new ItemViewClickListener(this);

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null restores the default listener instead of removing click handling.
     */
    public void setViewRootClickListener(OnClickListener viewRootClickListener) {
        if (viewRootClickListener == null) {
            viewRootClickListener = defaultClickListener;
        }
        findViewById(R.id.mViewRoot).setOnClickListener(viewRootClickListener);
    }

    protected void adjustImageSize() {
        ViewGroup.LayoutParams params = imageFrame.getLayoutParams();
        // The image is a square of half the screen width minus 30dp: on a 1080 px screen at
        // density 3 that is (1080 − 90) / 2 = 495 px.
        params.width = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(30)) / 2;
        params.height = params.width;
        imageFrame.setLayoutParams(params);
        // The image gets new FrameLayout params of the same size, which assumes its parent is a
        // FrameLayout.
        imageView.setLayoutParams(new android.widget.FrameLayout.LayoutParams(params.width, params.width));
        // Resets the root to the default listener, replacing any listener set earlier through
        // setViewRootClickListener.
        findViewById(R.id.mViewRoot).setOnClickListener(defaultClickListener);
    }

    public void setSpm(ChannelTag spm) {
        this.spm = spm;
    }

    public void bind(Item item, int scene) {
        // The first bind always runs. A later item that is equal is not redrawn, even if scene has
        // changed.
        if (this.item == null || !this.item.equals(item)) {
            this.item = item;
            ItemSuitBinder.bindSuitPrice(item, nameView, suitUnitPriceView);
            // The image is requested at a third of the screen width.
            ItemSuitBinder.bindSuitImage(item, imageView, BumpsApplication.getScreenWidthPixels()/3);
            priceView.setText(PriceFormatter.formatPrice(this.item.price, getResources(), 18));
            // 收藏人数和已售人数只能显示一个
            collectedView.setVisibility(GONE);
            salePrefixView.setVisibility(GONE);
            saleView.setVisibility(GONE);
            // Scene 1 shows the collected count, and scene 2 shows the sales count with its
            // prefix. Any other scene leaves all three hidden.
            if (scene == 1) {
                collectedView.setText(Html.fromHtml(String.format(getResources().getString(R.string.item_collected_number), item.collectCnt)));
                collectedView.setVisibility(VISIBLE);
            } else if (scene == 2) {
                saleView.setText(String.valueOf(item.salesVolume));
                saleView.setVisibility(VISIBLE);
                salePrefixView.setVisibility(VISIBLE);
            }
            PriceTextHelper.setDiscountVisibility(this.item, discountIntegerView, GONE, discountPercentageView, INVISIBLE);
            PriceTextHelper.setMarketPrice(this.item, marketPriceView, discountView);
            IconTagBinder.bindIconTag(this.item, tagView);
            bindSellOut(item);

            // When this is switched off, the labels keep whatever they last showed.
            if (showXSelectN) {
                optionalDiscountView.showDiscount(this.item.optionalDiscount);
            }
        }
    }

    /**
     * A null item hides the tip; otherwise the tip's status comes from the on-sale and in-stock
     * flags.
     */
    private void bindSellOut(Item item) {
        if (item == null) {
            sellOutTip.setVisibility(GONE);
        } else {
            sellOutTip.setStatus(item.onsell, item.instock);
            sellOutTip.setVisibility(View.VISIBLE);
        }
    }
    public void setShowXSelectNView(boolean show) {
        showXSelectN = show;
    }


}
