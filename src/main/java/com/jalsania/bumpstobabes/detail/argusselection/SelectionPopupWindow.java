/*
 * Shows a bottom popup where the user picks SKU properties, a count and optionally an item pack,
 * then adds to the cart, buys now, or commits a changed SKU. The window acts as the
 * SelectionPresenter's view: show() builds a presenter, which drives the window back through
 * showSku, showProperty, setBuyLimit, the stock callbacks and onActionTriggered. Clicks call the
 * presenter's performAction with the counter's current value. The mode set by setMode decides what
 * the commit button does. setMode must run before show, and show must run before any click or
 * applyProperties, because the mode and the presenter are read there.
 */
package com.jalsania.bumpstobabes.detail.argusselection;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.view.SkuPropertyListener;
import com.jalsania.bumpstobabes.detail.argusselection.presenter.SelectionPresenter;
import com.jalsania.bumpstobabes.detail.argusselection.presenter.SelectionPresenter.ActionType;
import com.jalsania.bumpstobabes.detail.argusselection.view.ArriveAlertView;
import com.jalsania.bumpstobabes.detail.argusselection.view.CountSelectionView;
import com.jalsania.bumpstobabes.detail.argusselection.view.ItemSelectionView;
import com.jalsania.bumpstobabes.detail.argusselection.view.SKUPropertySelectionView;
import com.jalsania.bumpstobabes.entity.net.detail.ItemInfo;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.jalsania.bumpstobabes.entity.net.detail.SKUProperty;
import com.jalsania.bumpstobabes.utils.PriceFormat;
import com.jalsania.bumpstobabes.utils.PriceFormatter;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SelectionPopupWindow extends PopupWindow implements View.OnClickListener, SelectionPresenter.SelectionPresenterView {

    /**
     * Kept from show() so that showSku can read the item's purchase limit and setSkuDisplay can
     * read its id.
     */
    private ItemInfo itemInfo;
    /**
     * Package-visible so that ImageClickListener can start the image viewer from it.
     */
    Context context;
    /**
     * Null until setMode runs; it decides which buttons are shown and what both the commit button
     * and setBuyLimit do.
     */
    private SelectionPresenter.ActionType mode;
    private TextView addToCartView;
    private TextView buyNowView;
    private TextView priceView;
    private TextView marketPriceView;
    private TextView discountView;
    private TextView tipView;
    private CountSelectionView countView;
    private BumpsImageView skuImageView;
    private SKUPropertySelectionView skuPropertyView;
    private AddToCartListener addToCartListener;
    /**
     * Screen x and y of the SKU thumbnail, refilled on each click and read later by
     * onActionTriggered.
     */
    private int[] location = new int[2];
    private SkuPropertyListener cartChangeListener;
    private ItemSelectionView itemSelectionView;
    private View option2View;
    private View commitView;
    private ArriveAlertView arriveAlertView;
    /**
     * Created anew on each show(); package-visible so that SkuPropertyCallback can ask it to
     * refresh.
     */
    SelectionPresenter presenter;

    public SelectionPopupWindow(Context context) {
        // Inflates the layout with a null parent and makes the window full width, as tall as its
        // content, and focusable.
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_selection, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setAnimationStyle(R.style.selection_popup_window);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        getContentView().findViewById(R.id.mViewRoot).setOnClickListener(this);
        getContentView().findViewById(R.id.mTextViewCommit).setOnClickListener(this);
        getContentView().findViewById(R.id.mImageViewClose).setOnClickListener(this);
        addToCartView = (TextView) getContentView().findViewById(R.id.mTextViewAddToCart);
        addToCartView.setOnClickListener(this);
        buyNowView = (TextView) getContentView().findViewById(R.id.mTextViewBuyNow);
        buyNowView.setOnClickListener(this);
        priceView = (TextView) getContentView().findViewById(R.id.mTextViewPrice);
        marketPriceView = (TextView) getContentView().findViewById(R.id.mTextViewMarketPriceRange);
        discountView = (TextView) getContentView().findViewById(R.id.mTextViewDiscountInfo);
        tipView = (TextView) getContentView().findViewById(R.id.mTextViewTip);
        countView = (CountSelectionView) getContentView().findViewById(R.id.mCountSelectionView);
        skuImageView = (BumpsImageView) getContentView().findViewById(R.id.mImageViewSKU);
        skuPropertyView = (SKUPropertySelectionView) getContentView().findViewById(R.id.mSKUPropertySelectionView);

        option2View = getContentView().findViewById(R.id.mViewOption2);
        commitView = getContentView().findViewById(R.id.mTextViewCommit);

        itemSelectionView = (ItemSelectionView) getContentView().findViewById(R.id.mItemSelectionView);
        // Stays hidden until updateItemPack finds pack values for the item.
        itemSelectionView.setVisibility(View.GONE);

        arriveAlertView = (ArriveAlertView) getContentView().findViewById(R.id.mArriveAlertView);

    }

    public void show(SKUProperty skuProperty, ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
        // A fresh presenter is made on each call. It is seeded with the counter's current value
        // and registered as the counter's listener, so later count changes reach it.
        presenter = new SelectionPresenter(this.context, this, skuProperty);
        presenter.setCount(countView.getCount());
        countView.setOnCountSelectionChangedListener(presenter);
        updateItemPack(itemInfo);
    }

    private void updateItemPack(ItemInfo itemInfo) {
        // In the cart's change-SKU mode the pack selector is never shown, whatever the item
        // carries; this check relies on setMode having run first.
        if (mode == ActionType.CART_CHANGE_SKU) {
            itemSelectionView.setVisibility(View.GONE);
            return;
        }
        // The pack selector is shown only when the pack exists and holds at least one value; the
        // item id is passed along as a string.
        if (itemInfo.itemPack != null && itemInfo.itemPack.values != null && !itemInfo.itemPack.values.isEmpty()) {
            itemSelectionView.setItemPackInfo(itemInfo.itemPack, String.valueOf(itemInfo.itemId));
            itemSelectionView.setVisibility(View.VISIBLE);
        } else {
            itemSelectionView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The thumbnail's screen position is captured on every click, before any commit.
        // onActionTriggered later passes it to the add-to-cart listener.
        skuImageView.getLocationOnScreen(location);
        switch (v.getId()) {
            case R.id.mTextViewCommit: {
                // In change-SKU mode with a listener set, the chosen property and count go back to
                // the cart and the window is not dismissed here. In any other case the presenter
                // acts on the current mode and the window closes.
                if (mode == ActionType.CART_CHANGE_SKU && cartChangeListener != null) {
                    cartChangeListener.onSkuPropertyChanged(presenter.getProperty(), countView.getCount());
                } else {
                    presenter.performAction(mode, countView.getCount(), context);
                    this.dismiss();
                }
            }
            break;
            // Tapping the root area or the close icon only dismisses the window.
            case R.id.mViewRoot:
            case R.id.mImageViewClose: {
                this.dismiss();
            }
            break;
            case R.id.mTextViewAddToCart: {
                presenter.performAction(ActionType.ADD_TO_CART, countView.getCount(), context);
                this.dismiss();
            }
            break;
            case R.id.mTextViewBuyNow: {
                presenter.performAction(ActionType.BUY_NOW, countView.getCount(), context);
                this.dismiss();
            }
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void showSku(SKUInfo skuInfo, SKUProperty properties) {
        // A null SKU leaves the counter, the image and the prices as they were.
        if (skuInfo != null) {
            countView.setOnCountSelectionChangedListener(presenter);
            // The lower bound is at least 1, and the upper bound is the smaller of the SKU's
            // maximum and its remaining stock. For example, limitMin 0, limitMax 10 and 3 left
            // give a range of 1 to 3.
            countView.setLimitAndStep(Math.max(1, skuInfo.limitMin), Math.min(skuInfo.limitMax, skuInfo.getSKUCOUNTLeftCount()), skuInfo.step, itemInfo.itemLimit);
            List<String> imageArray = skuInfo.getImages();
            if (imageArray != null && imageArray.size() > 0) {
                // The first URL fills the thumbnail, and tapping the thumbnail opens the viewer
                // over the whole array.
                final String[] urls = imageArray.toArray(new String[imageArray.size()]);

                BumpsImageLoader.displayImageWithoutPlaceholder(urls[0], skuImageView);

                skuImageView.setOnClickListener(new ImageClickListener(this, urls));
            } else {
                BumpsImageLoader.displayImageWithoutPlaceholder(null, skuImageView);
            }
            updatePriceDisplay(properties);
        }
    }

    private void updatePriceDisplay(SKUProperty properties) {
        // With no properties, the price and discount views are hidden but keep their space
        // (INVISIBLE), while the market price view collapses (GONE).
        if (properties == null) {
            priceView.setVisibility(View.INVISIBLE);
            marketPriceView.setVisibility(View.GONE);
            discountView.setVisibility(View.INVISIBLE);
        } else {
            final SKUInfo seletedSKU = properties.getSelectedSKUInfo();
            long priceMaxRange, priceMinRange, priceMaxMarket, priceMinMarket;
            float percentMax, percentMin;
            // Without a selected SKU, each range spans all SKUs of the property. With a selected
            // SKU, the minimum equals the maximum, so single values are shown.
            if (seletedSKU == null) {
                priceMaxRange = properties.findMaxPrice();
                priceMinRange = properties.findMinPrice();
                priceMaxMarket = properties.findMaxMarketPrice();
                priceMinMarket = properties.findMinMarketPrice();
                percentMax = properties.findMaxDiscount();
                percentMin = properties.findMinDiscount();
            } else {
                percentMin = percentMax = seletedSKU.getDiscount();
                priceMinMarket = priceMaxMarket = seletedSKU.getMarketPrice();
                priceMinRange = priceMaxRange = seletedSKU.getSKUPrice();
            }
            updatePriceText(priceMinRange, priceMaxRange);
            updateMarketPriceText(priceMinMarket, priceMaxMarket);
            updateDiscountText(percentMin, percentMax);
        }
    }

    private void updateDiscountText(float percentMin, float percentMax) {
        if (PriceFormatter.isPositive(percentMin) && PriceFormatter.isPositive(percentMax)) {
            final String min = PriceFormatter.formatOneDecimal(percentMin);
            final String max = PriceFormatter.formatOneDecimal(percentMax);
            // Compares the formatted strings rather than the floats, so two discounts that format
            // alike show one figure instead of a range.
            if (min.equalsIgnoreCase(max)) {
                discountView.setText(String.format("%s折", min));
            } else {
                discountView.setText(String.format("%s-%s折", min, max));
            }
            discountView.setVisibility(View.VISIBLE);
        } else {
            discountView.setVisibility(View.GONE);
        }
    }

    private void updateMarketPriceText(long priceMinMarket, long priceMaxMarket) {
        // Shown only when the minimum is not Long.MAX_VALUE, the maximum is not Long.MIN_VALUE,
        // and both are above zero. Values are in cents: 9900 and 12900 give ¥99.00-129.00, with
        // the strikethrough covering the whole text.
        if (priceMinMarket != Long.MAX_VALUE && priceMinMarket > 0 && priceMaxMarket != Long.MIN_VALUE && priceMaxMarket > 0) {
            String priceRange;
            if (priceMinMarket == priceMaxMarket) {
                priceRange = String.format("¥%.2f", priceMinMarket * 1.0 / 100);
            } else {
                priceRange = String.format("¥%.2f-%.2f", priceMinMarket * 1.0 / 100, priceMaxMarket * 1.0 / 100);
            }
            SpannableString msp = new SpannableString(priceRange);
            msp.setSpan(new StrikethroughSpan(), 0, priceRange.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            marketPriceView.setText(msp);
            marketPriceView.setVisibility(View.VISIBLE);
        } else {
            marketPriceView.setVisibility(View.GONE);
        }
    }

    public void updatePriceText(long priceMinRange, long priceMaxRange) {
        // Uses the same sentinel checks as the market price, but zero is allowed here. Cents are
        // divided by 100 before going into the string resource pattern, so 9900 passes 99.0.
        if (priceMinRange != Long.MAX_VALUE && priceMaxRange != Long.MIN_VALUE) {
            if (priceMinRange == priceMaxRange) {
                priceView.setText(context.getString(R.string.text_item_price_pattern, priceMinRange * 1.0 / 100));
            } else {
                priceView.setText(context.getString(R.string.text_item_price_range_pattern, priceMinRange * 1.0 / 100, priceMaxRange * 1.0 / 100));
            }
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSelectionUpdated() {
        skuPropertyView.refreshEnabledState();
    }

    @Override
    public void showTip(String tip) {
        tipView.setText(tip);
    }

    @Override
    public void showError(String message) {
        // String concatenation turns a null message into the text "null" instead of throwing.
        ToastUtils.showToast("" + message);
    }

    public void setSuitableCount(int count) {
        countView.setSuitableNumber(count);
    }

    /**
     * Pushes the property data and the count into the property view, then has the presenter
     * recompute; this needs show() to have created the presenter first.
     */
    public void applyProperties(String data, int selectedCount) {
        skuPropertyView.setCurrentProperties(data, selectedCount);
        presenter.refreshSelection();
    }

    @Override
    public void onActionTriggered(ActionType operation) {
        // The success toast appears on every add-to-cart. The listener is called only when the
        // selected SKU has at least one image, and it receives the thumbnail's position from the
        // last click plus the thumbnail's layout width and height.
        if (operation == ActionType.ADD_TO_CART) {
            ToastUtils.showToast("加入购物车成功!");
            if (addToCartListener != null) {
                ViewGroup.LayoutParams layoutParams = skuImageView.getLayoutParams();
                SKUInfo sku = presenter.getSelectedSku();
                if (sku != null) {
                    if (sku.getImages() != null && sku.getImages().size() > 0) {
                        addToCartListener.onAddToCart(presenter.getSelectedSku().getImages().get(0), location[0], location[1], layoutParams.width, layoutParams.height);
                    }
                }

            }
        }
        // Every action type closes the window.
        this.dismiss();
    }

    @Override
    public void setPurchaseEnabled(boolean isAddToCartEnabled) {
        // A disabled purchase removes the add-to-cart button from the layout rather than greying
        // it out.
        if (isAddToCartEnabled) {
            addToCartView.setVisibility(View.VISIBLE);
            addToCartView.setEnabled(true);

        } else {
            addToCartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBuyLimit(boolean enabled, long amount, boolean isOversea) {
        // Buy limits apply only in selection and buy-now modes, where both buttons follow enabled
        // and a toast explains the cap. Domestic amounts are in cents and are shown as whole yuan
        // by integer division, so 500050 gives 5000. The cart modes always enable the commit
        // button.
        switch (mode) {
            case SELECTION_ONLY:
            case BUY_NOW:
                buyNowView.setEnabled(enabled);
                commitView.setEnabled(enabled);
                if (!enabled) {
                    if (isOversea) {
                        ToastUtils.showToast(String.format("香港、澳门、台湾发货订单总额不能超过%s（扣除优惠，不含税），请分多次购买", PriceFormat.formatPriceInteger(amount)));
                    } else {
                        ToastUtils.showToast(String.format("购买多件商品总价不能超过%d，请分次购买", amount / 100));
                    }
                }
                break;
            case ADD_TO_CART:
            case CART_CHANGE_SKU:
                commitView.setEnabled(true);
                break;
        }
    }

    @Override
    public void setSkuDisplay(SKUInfo skuInfo) {
        // Shows the arrival alert bound to the item and SKU ids as strings; showInStock hides it
        // again.
        arriveAlertView.setVisibility(View.VISIBLE);
        arriveAlertView.setItemIdAndSKUId(String.valueOf(itemInfo.itemId), String.valueOf(skuInfo.skuId));
    }

    @Override
    public void showInStock() {
        arriveAlertView.setVisibility(View.GONE);
    }

    @Override
    public void showOutOfStock() {
        // Out of stock keeps the counter visible; only showSoldOut below hides it.
        countView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSoldOut() {
        countView.setVisibility(View.GONE);
    }

    @Override
    public void showProperty(SKUProperty property) {
        // Each call attaches a new callback, so any property change makes the presenter refresh.
        skuPropertyView.setSKUProperty(property, new SkuPropertyCallback(this));
    }

    public void setAddToCartListener(AddToCartListener listener) {
        this.addToCartListener = listener;
    }

    public void setCartChangeListener(SkuPropertyListener cartChangeListener) {
        this.cartChangeListener = cartChangeListener;
    }

    public void setItemSelectedListener(ItemSelectionView.OnItemSelectedListener listener) {
        this.itemSelectionView.setOnItemSelectedListener(listener);
    }

    public ActionType getMode() {
        return mode;
    }

    public void setMode(ActionType mode) {
        this.mode = mode;
        // ADD_TO_CART and BUY_NOW show the single commit button, and SELECTION_ONLY shows the
        // second option row instead. CART_CHANGE_SKU leaves both views as they were.
        switch (this.mode) {
            case ADD_TO_CART:
            case BUY_NOW:
                commitView.setVisibility(View.VISIBLE);
                option2View.setVisibility(View.GONE);
                break;
            case SELECTION_ONLY:
                commitView.setVisibility(View.GONE);
                option2View.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Receives the image URL, the thumbnail's screen x and y, and its layout width and height when
     * an item is added to the cart.
     */
    public interface AddToCartListener {
        void onAddToCart(String url, int x, int y, int w, int h);
    }
}
