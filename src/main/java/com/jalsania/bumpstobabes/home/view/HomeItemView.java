/*
 * Shows one item cell with image, name, price, icon tag and sell-out status, and opens the item
 * detail page when tapped. bindItem stores the item and fills the child views, which HomeItemView_
 * looks up after inflating. setTopicId and setSpm are expected before a tap, so that
 * openItemDetail can pass those values on to the router and to click tracking. clearImage drops
 * the loaded image.
 */
package com.jalsania.bumpstobabes.home.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.statistics.AdStatistics;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.IconTagBinder;
import com.jalsania.bumpstobabes.utils.ItemSuitBinder;
import com.jalsania.bumpstobabes.utils.PriceFormatter;
import com.jalsania.bumpstobabes.widgets.SellOutTipView;
import com.jalsania.widgets.image.BumpsImageView;
import com.jalletra.dc.event.ParamsBuilder;

public class HomeItemView extends RelativeLayout {

    protected BumpsImageView imageView;

    protected TextView nameView;

    protected TextView priceView;

    protected SellOutTipView sellOutTip;

    protected TextView tagView;

    /**
     * Set by bindItem; openItemDetail does nothing while it is null.
     */
    private Item item;

    private ChannelTag spm;

    private String topicId = null;

    public HomeItemView(Context context) {
        super(context);
    }

    public HomeItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HomeItemView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    /**
     * Called by HomeItemView_ once the views are bound, so the tip stays hidden until an item is
     * bound.
     */
    protected void hideSellOutTip() {
        sellOutTip.setVisibility(GONE);
    }

    /**
     * Sends the item's fields to BTRouter as a flat array of alternating keys and values, with the
     * two parameter builders serialized to JSON strings. The topic id is added only when
     * non-empty, and the tracking tag only when set. Afterwards the click is recorded through
     * Analytics and AdStatistics.
     */
    protected void openItemDetail() {
        if (item == null) {
            return;
        }
        ParamsBuilder refParams = new ParamsBuilder();
        ParamsBuilder extraParams = new ParamsBuilder();
        if (!TextUtils.isEmpty(topicId)) {
            refParams.put("topicId", topicId);
        }

        if (spm != null) {
            extraParams.put("", spm.toString());
        }

        BTRouter.startAction(getContext(), "itemDetail", new String[]{
                "itemId", String.valueOf(item.itemId),
                "itemName", item.title,
                "itemPrice", String.valueOf(item.price),
                "itemImage", item.coverImg,
                "iconTag", item.iconTag,
                "refParams", refParams.toJsonString(),
                "extraParams", extraParams.toJsonString()});

        Analytics.onEvent(getContext(), "11001");
        AdStatistics.trackClick(getContext(), "", null, spm);
    }

    public void setSpm(ChannelTag spm) {
        this.spm = spm;
    }

    public void bindItem(Item item) {
        this.item = item;

        ItemSuitBinder.bindSuitPrice(item, nameView, null);
        // The image is sized to a third of the screen width, matching the three cells per row in
        // HomeItemGroupView.
        ItemSuitBinder.bindSuitImage(item, imageView, BumpsApplication.getScreenWidthPixels() / 3);

        // Reads the price from the stored item, so bindItem needs a non-null item.
        priceView.setText(PriceFormatter.formatPrice(this.item.price, HomeItemView.this.getResources(), 18));

        IconTagBinder.bindIconTag(this.item, tagView);

        updateSellOutTip(item);
    }

    /**
     * A null item hides the tip; otherwise the tip shows the item's on-sale and in-stock state.
     */
    private void updateSellOutTip(Item item) {
        if(item != null) {
            sellOutTip.setStatus(item.onsell, item.instock);
            sellOutTip.setVisibility(VISIBLE);
        } else {
            sellOutTip.setVisibility(GONE);
        }
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void clearImage() {
        // Casting null to Uri selects the Uri overload of setImageURI.
        imageView.setImageURI((Uri) null);
    }
}
