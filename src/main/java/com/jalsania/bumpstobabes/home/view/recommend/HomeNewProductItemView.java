/*
 * A fixed-width product tile that shows one Item's name, image, price, icon tag, sell-out status
 * and optional discount labels, and opens the item detail screen when clicked. The child views are
 * protected fields that a subclass assigns, and they must be assigned before bindItem runs,
 * because bindItem writes into them directly. bindItem stores the item that startItemDetail later
 * reads. setSpm and setLogEvent supply the tracking values sent with that click.
 */
package com.jalsania.bumpstobabes.home.view.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalletra.dc.event.ParamsBuilder;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.statistics.AdStatistics;
import com.jalsania.bumpstobabes.utils.IconTagBinder;
import com.jalsania.bumpstobabes.utils.ItemSuitBinder;
import com.jalsania.bumpstobabes.utils.PriceFormatter;
import com.jalsania.bumpstobabes.widgets.SellOutTipView;
import com.jalsania.bumpstobabes.widgets.XSelectNLabelsView;
import com.jalsania.widgets.image.BumpsImageView;

public class HomeNewProductItemView extends FrameLayout {
    protected BumpsImageView imageView;
    protected TextView nameView;
    protected TextView priceView;
    protected View imageFrame;
    protected SellOutTipView sellOutTipView;
    protected TextView tagView;
    protected XSelectNLabelsView mXSelectNLabelsView;

    private Item item;
    private ChannelTag spm;

    /**
     * Starts as an empty string rather than null, so a click before setLogEvent still passes a
     * non-null event to the tracker.
     */
    private String logEvent = "";
    /**
     * The flag is read only inside bindItem, so setShowXSelectNView(false) must come before
     * binding to keep the discount labels from being filled.
     */
    private boolean xSelectNEnabled = true;

    public HomeNewProductItemView(Context context) {
        super(context);
    }

    public HomeNewProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until bindItem has stored an item. The router gets a flat array of alternating
     * keys and values. The spm text goes into the extra-params JSON only when setSpm was given a
     * non-null tag.
     */
    protected void startItemDetail() {
        if (item != null) {
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            if (spm != null) {
                paramsBuilder.put("", spm.toString());
            }
            BTRouter.startAction(getContext(), "itemDetail", new String[]{
                    "itemId", String.valueOf(item.itemId),
                    "itemName", item.title,
                    "itemPrice", String.valueOf(item.price),
                    "itemImage", item.coverImg,
                    "iconTag", item.iconTag,
                    "extraParams", paramsBuilder.toJsonString()});
            // The click is tracked after navigation has been requested, using whatever logEvent
            // and spm are current at that moment.
            AdStatistics.trackClick(getContext(), logEvent, null, spm);
        }
    }

    public void setSpm(ChannelTag spm) {
        this.spm = spm;
    }

    /**
     * The item must not be null, because its price and discount fields are read directly. Name,
     * image and icon tag are delegated to the binder helpers, which write into the child views.
     */
    public void bindItem(Item item) {
        this.item = item;
        ItemSuitBinder.bindSuitPrice(this.item, nameView, null);
        // The image is requested at a third of the screen width, close to the 30 percent width
        // that onMeasure forces on this tile.
        ItemSuitBinder.bindSuitImage(this.item, imageView, BumpsApplication.getScreenWidthPixels() / 3);
        priceView.setText(PriceFormatter.formatPrice(item.price, getResources(), 14));

        IconTagBinder.bindIconTag(this.item, tagView);
        updateSellOutTip(item);

        if (xSelectNEnabled) {
            mXSelectNLabelsView.showDiscount(this.item.optionalDiscount);
        }
    }

    /**
     * A null item hides the tip. Otherwise the tip takes its status from the on-sale and in-stock
     * flags and is made visible.
     */
    private void updateSellOutTip(Item item) {
        if (item == null) {
            sellOutTipView.setVisibility(View.GONE);
        } else {
            sellOutTipView.setStatus(item.onsell, item.instock);
            sellOutTipView.setVisibility(View.VISIBLE);
        }
    }

    public void setLogEvent(String logEvent) {
        this.logEvent = logEvent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is ignored and the width is forced to exactly 30 percent of the
        // screen. For example, a 1080 px screen gives 324 px. The height spec passes through
        // unchanged.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (BumpsApplication.getScreenWidthPixels() * 0.3f), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setShowXSelectNView(boolean show) {
        xSelectNEnabled = show;
    }
}
