/*
 * Bottom popup that shows one SKU property's choices together with image, price, market price,
 * discount, tip and arrival alert. show creates a fresh SelectionPresenter for the property and
 * starts it. The presenter then pushes data through the SelectionView methods, and selection
 * changes come back through SelectionChangedListener. Prices are long values in hundredths, shown
 * with two decimals, and a range collapses to one value when its minimum and maximum match.
 * Tapping the root, commit or close only dismisses the window.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.detail.argusselection.view.ArriveAlertView;
import com.jalsania.bumpstobabes.detail.argusselection.view.SKUPropertySelectionView;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationSKUInfo;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationSKUProperty;
import com.jalsania.bumpstobabes.utils.PriceFormatter;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SelectionWindow extends PopupWindow implements View.OnClickListener, SelectionPresenter.SelectionView {

    private TextView priceView;

    private TextView marketPriceView;

    private TextView discountView;

    private TextView tipView;

    private BumpsImageView skuImageView;

    private SKUPropertySelectionView propertySelectionView;

    private ArriveAlertView arriveAlertView;

    /**
     * Package-visible so SelectionChangedListener reaches the presenter created by the latest
     * show.
     */
    SelectionPresenter presenter;

    /**
     * Item of the property last shown, used for the arrival alert.
     */
    private long itemId;

    /**
     * Package-visible for ImagePreviewClickListener, which starts the preview from it.
     */
    Context context;

    public SelectionWindow(Context context) {
        // Full-width, content-height, focusable popup inflated without a parent.
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_selection, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setAnimationStyle(R.style.selection_popup_window);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Clicks on the content root that no child consumes dismiss the popup, just like commit
        // and close.
        getContentView().findViewById(R.id.mViewRoot).setOnClickListener(this);
        getContentView().findViewById(R.id.mTextViewCommit).setOnClickListener(this);
        getContentView().findViewById(R.id.mImageViewClose).setOnClickListener(this);
        priceView = (TextView) getContentView().findViewById(R.id.mTextViewPrice);
        marketPriceView = (TextView) getContentView().findViewById(R.id.mTextViewMarketPriceRange);
        discountView = (TextView) getContentView().findViewById(R.id.mTextViewDiscountInfo);
        tipView = (TextView) getContentView().findViewById(R.id.mTextViewTip);
        skuImageView = (BumpsImageView) getContentView().findViewById(R.id.mImageViewSKU);
        propertySelectionView = (SKUPropertySelectionView) getContentView().findViewById(R.id.mSKUPropertySelectionView);
        // These parts of the layout are not used here: the count, the second option and the item
        // selection area are hidden.
        getContentView().findViewById(R.id.mViewCountSelection).setVisibility(View.GONE);
        getContentView().findViewById(R.id.mViewOption2).setVisibility(View.GONE);
        getContentView().findViewById(R.id.mItemSelectionView).setVisibility(View.GONE);
        arriveAlertView = (ArriveAlertView) getContentView().findViewById(R.id.mArriveAlertView);
    }

    public void show(CombinationSKUProperty property) {
        // Hidden up front; the presenter shows it again only for an out-of-stock selected SKU.
        arriveAlertView.setVisibility(View.GONE);
        itemId = property.getItemId();
        // A new presenter per show, so no presenter state carries over from a previous property
        // beyond what the property object holds.
        presenter = new SelectionPresenter(this, property);
        presenter.start();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.mViewRoot:
                dismiss();
                break;
            // Commit does nothing beyond dismissing, so the dismiss listener's list rebind is what
            // reflects the choice.
            case R.id.mTextViewCommit:
                dismiss();
                break;
            case R.id.mImageViewClose:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setSKUProperty(CombinationSKUProperty combinationSKUProperty) {
        // A new change listener per call, bound to this window.
        propertySelectionView.setCombinationSKUProperty(combinationSKUProperty, new SelectionChangedListener(this));
    }

    @Override
    public void showSKUInfo(CombinationSKUProperty property, CombinationSKUInfo SKUInfo) {
        // Only the first image is displayed, and a tap previews the whole array starting from it.
        String[] urls = SKUInfo.getImages();
        if (urls != null && urls.length > 0) {
            BumpsImageLoader.displayImageWithoutPlaceholder(urls[0], skuImageView);
            skuImageView.setOnClickListener(new ImagePreviewClickListener(this, urls));
        } else {
            // With no images the loader is given null for the view.
            BumpsImageLoader.displayImageWithoutPlaceholder(null, skuImageView);
        }
        bindPrices(property);
    }

    @Override
    public void clearSelection() {
        propertySelectionView.refreshEnabledState();
    }

    @Override
    public void showTip(String selectedTip) {
        tipView.setText(selectedTip);
    }

    @Override
    public void showArriveAlert(CombinationSKUInfo skuInfo) {
        arriveAlertView.setVisibility(View.VISIBLE);
        arriveAlertView.setItemIdAndSKUId(String.valueOf(itemId), String.valueOf(skuInfo.skuId));
    }

    @Override
    public void hideArriveAlert() {
        arriveAlertView.setVisibility(View.GONE);
    }

    private void bindPrices(CombinationSKUProperty property) {
        // A null property hides the price fields.
        if (property == null) {
            priceView.setVisibility(View.INVISIBLE);
            marketPriceView.setVisibility(View.GONE);
            discountView.setVisibility(View.INVISIBLE);
            return;
        }

        long marketPriceMin;
        long skuPriceMin;
        long marketPriceMax;
        long skuPriceMax;
        float discountMin;
        float discountMax;

        // With a complete choice, min and max both come from that one SKU, so each field shows a
        // single value; otherwise the property's find methods supply the ranges.
        CombinationSKUInfo skuInfo = property.getSelectedSKUInfo();
        if (skuInfo == null) {
            marketPriceMax = property.findMaxMarketPrice();
            marketPriceMin = property.findMinMarketPrice();
            skuPriceMax = property.findMaxPrice();
            skuPriceMin = property.findMinPrice();
            discountMax = property.findMaxDiscount();
            discountMin = property.findMinDiscount();
        } else {
            discountMax = discountMin = skuInfo.getDiscount();
            marketPriceMax = marketPriceMin = skuInfo.getMarketPrice();
            skuPriceMax = skuPriceMin = skuInfo.getSKUPrice();
        }

        bindPrice(skuPriceMin, skuPriceMax);
        bindMarketPrice(marketPriceMin, marketPriceMax);
        bindDiscount(discountMin, discountMax);
    }

    private void bindDiscount(float discountMin, float discountMax) {

        // Hidden unless both ends pass PriceFormatter.isPositive.
        if (!PriceFormatter.isPositive(discountMin) || !PriceFormatter.isPositive(discountMax)) {
            discountView.setVisibility(View.GONE);
            return;
        }

        String discountMinStr = PriceFormatter.formatOneDecimal(discountMin);
        String discountMaxStr = PriceFormatter.formatOneDecimal(discountMax);

        // Compares the formatted strings rather than the floats, so two discounts that format to
        // the same text show once with the 折 suffix; different texts show as min-max.
        if (discountMinStr.equalsIgnoreCase(discountMaxStr)) {
            discountView.setText(String.format("%s折", discountMinStr));
        } else {
            discountView.setText(String.format("%s-%s折", discountMinStr, discountMaxStr));
        }
        discountView.setVisibility(View.VISIBLE);
    }

    private void bindMarketPrice(long marketPriceMin, long marketPriceMax) {
        // Long.MAX_VALUE as the minimum or Long.MIN_VALUE as the maximum is treated as no value,
        // and non-positive values are hidden too.
        if (marketPriceMin == Long.MAX_VALUE || marketPriceMin <= 0 ||
                marketPriceMax == Long.MIN_VALUE || marketPriceMax <= 0) {
            marketPriceView.setVisibility(View.GONE);
            return;
        }

        String marketPrice;
        if (marketPriceMin == marketPriceMax) {
            // Hundredths to two decimals: 12900 gives ¥129.00, and a range from 9900 to 12900
            // gives ¥99.00-129.00.
            marketPrice = String.format("¥%.2f", 1.0 * marketPriceMin / 100);
        } else {
            marketPrice = String.format("¥%.2f-%.2f", 1.0 * marketPriceMin / 100, 1.0 * marketPriceMax / 100);
        }
        SpannableString spannableString = new SpannableString(marketPrice);
        // The whole text, sign included, is struck through.
        spannableString.setSpan(new StrikethroughSpan(), 0, marketPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        marketPriceView.setText(spannableString);
        marketPriceView.setVisibility(View.VISIBLE);
    }

    /**
     * Public, with the same sentinel checks as the market price, but zero or negative prices are
     * still shown.
     */
    public void bindPrice(long rangeMinPrice, long rangeMaxPrice) {
        if (rangeMinPrice == Long.MAX_VALUE || rangeMaxPrice == Long.MIN_VALUE) {
            priceView.setVisibility(View.INVISIBLE);
            return;
        }
        if (rangeMinPrice == rangeMaxPrice) {
            // Formats through string resources with the value divided by 100, so 9900 passes 99.0.
            priceView.setText(context.getString(R.string.text_item_price_pattern, 1.0 * rangeMinPrice / 100));
        } else {
            priceView.setText(context.getString(R.string.text_item_price_range_pattern, 1.0 * rangeMinPrice / 100, 1.0 * rangeMaxPrice / 100));
        }
        priceView.setVisibility(View.VISIBLE);
    }
}
