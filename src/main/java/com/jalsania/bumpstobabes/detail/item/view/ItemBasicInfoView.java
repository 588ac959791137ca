/*
 * Shows an item's title line, price, struck-through market price, discount and tax tip.
 * refreshTitle rebuilds the title from three pieces kept in fields: warehouse name, suit text and
 * subtitle. setSubtitle, setSuitInfo and setWarehouseInfo each store their piece and then redraw
 * the whole line. Prices arrive as longs and are divided by 100 for display. Every setter needs
 * the child views bound first; the subclass binds them and then calls hideExtras.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.jalsania.bumpstobabes.utils.PriceFormatter;

/**
 * 商品名、价格、运费政策等
 */
public class ItemBasicInfoView extends LinearLayout {

    public interface OnHelpClickListener {
        void showTaxDetail(String url);
    }

    protected TextView nameView;
    protected TextView priceView;
    protected TextView marketPriceView;
    protected TextView discountView;
    protected TextView taxTipView;
    protected ImageView helpView;
    protected TextView deliverTypeView;

    private String subtitle;
    private String suitText;
    private String warehouseName;

    public ItemBasicInfoView(Context context) {
        this(context, null);
    }

    public ItemBasicInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemBasicInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the tax tip, help icon and delivery type hidden. setWarehouseInfo can show the first
     * two again, but nothing here shows the delivery type.
     */
    protected void hideExtras() {
        taxTipView.setVisibility(GONE);
        helpView.setVisibility(GONE);
        deliverTypeView.setVisibility(GONE);
    }

    @Deprecated
    public void setPrice(long priceFen) {
        // Divides by 100 and prints two decimals, e.g. 1999 gives ¥19.99.
        String priceText = String.format("¥%.2f", priceFen * 1.0 / 100);
        priceView.setText(priceText);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        refreshTitle();
    }

    public void setPriceInfo(long minPrice, long maxPrice, long minMarketPrice, long maxMarketPrice, float minDiscount, float maxDiscount) {
        updatePrice(minPrice, maxPrice);
        updateMarketPrice(minMarketPrice, maxMarketPrice);
        updateDiscount(minDiscount, maxDiscount);
    }

    private void updatePrice(long minPrice, long maxPrice) {
        // Equal bounds show one price and unequal bounds a range. Both go through string resources
        // with values divided by 100, e.g. 1999 becomes 19.99.
        if (minPrice == maxPrice) {
            priceView.setText(getContext().getString(R.string.text_item_price_pattern, minPrice * 1.0 / 100));
        } else {
            priceView.setText(getContext().getString(R.string.text_item_price_range_pattern, minPrice * 1.0 / 100, maxPrice * 1.0 / 100));
        }
    }

    private void updateMarketPrice(long minPrice, long maxPrice) {
        // Treats Long.MAX_VALUE as the minimum, Long.MIN_VALUE as the maximum, or any non-positive
        // bound as no market price, and hides the view.
        if (minPrice == Long.MAX_VALUE || minPrice <= 0 || maxPrice == Long.MIN_VALUE || maxPrice <= 0) {
            marketPriceView.setVisibility(GONE);
            return;
        }
        String text;
        if (minPrice == maxPrice) {
            text = String.format("¥%.2f", minPrice * 1.0 / 100);
        } else {
            // e.g. 12900 and 15900 give ¥129.00-159.00, and the whole text is then struck through.
            text = String.format("¥%.2f-%.2f", minPrice * 1.0 / 100, maxPrice * 1.0 / 100);
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        marketPriceView.setText(spannableString);
        marketPriceView.setVisibility(VISIBLE);
    }

    private void updateDiscount(float minDiscount, float maxDiscount) {
        if (PriceFormatter.isPositive(minDiscount) && PriceFormatter.isPositive(maxDiscount)) {
            String min = PriceFormatter.formatOneDecimal(minDiscount);
            String max = PriceFormatter.formatOneDecimal(maxDiscount);
            // Compares the one-decimal strings, so two discounts that format alike show once as
            // "X折"; otherwise the view shows "min-max折".
            if (min.equalsIgnoreCase(max)) {
                discountView.setText(String.format("%s折", min));
            } else {
                discountView.setText(String.format("%s-%s折", min, max));
            }
            discountView.setVisibility(VISIBLE);
        } else {
            discountView.setVisibility(GONE);
        }
    }

    public void setSuitInfo(SKUInfo skuInfo) {
        // A null SKU or a suit count of one or less leaves no suit text; a count of 3 gives "3件装".
        if (skuInfo == null || skuInfo.getSuitCount() <= 1) {
            suitText = null;
        } else {
            suitText = String.format("%d件装", skuInfo.getSuitCount());
        }
        refreshTitle();
    }

    public void setWarehouseInfo(SKUInfo.MultiSkuBuyLimit buyLimit, String taxTipContent, String taxTipLink, OnHelpClickListener clickListener) {
        if (!TextUtils.isEmpty(taxTipContent)) {
            taxTipView.setText(taxTipContent);
            taxTipView.setVisibility(VISIBLE);
            helpView.setVisibility(VISIBLE);
            // The help icon's click hands the caller's listener and taxTipLink to
            // BasicInfoLinkClickListener.
            helpView.setOnClickListener(new BasicInfoLinkClickListener(this, clickListener, taxTipLink));
        } else {
            taxTipView.setVisibility(GONE);
            helpView.setVisibility(GONE);
        }
        if (buyLimit != null) {
            warehouseName = buyLimit.warehouseName;
        } else {
            warehouseName = null;
        }
        refreshTitle();
    }

    private void refreshTitle() {
        //build name
        StringBuilder nameBuilder = new StringBuilder();
        // With warehouse "HK" and suit text "3件装", spanStart is 2 and bgEnd is 5 over "HK3件装|
        // subtitle". FilledTagSpan covers 0–2 and OutlinedTagSpan covers 2–5, which leaves the "|"
        // outside both.
        int spanStart = 0;
        spanStart += TextUtils.isEmpty(warehouseName) ? 0 : warehouseName.length();
        int bgEnd = spanStart;
        bgEnd += TextUtils.isEmpty(suitText) ? 0 : suitText.length();
        nameBuilder.append(TextUtils.isEmpty(warehouseName) ? "" : warehouseName);
        nameBuilder.append(TextUtils.isEmpty(suitText) ? "" : suitText + "|");
        // The subtitle gets a leading space only when a tag comes before it.
        nameBuilder.append(nameBuilder.length() == 0 ? subtitle : " " + subtitle);
        SpannableStringBuilder name = new SpannableStringBuilder(nameBuilder.toString());
        OutlinedTagSpan redTag = new OutlinedTagSpan(this);
        name.setSpan(redTag, spanStart, bgEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        FilledTagSpan filledTagSpan = new FilledTagSpan(this);
        name.setSpan(filledTagSpan, 0, spanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        nameView.setText(name);
    }

}
