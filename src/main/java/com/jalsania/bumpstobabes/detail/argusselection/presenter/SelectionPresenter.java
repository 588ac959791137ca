/*
 * Keeps the SKU and quantity chosen on the item-detail selection screen and updates the view.
 * setCount or refreshSelection decide whether the SKU property yields a fully selected SKU or only
 * the default one. CountSelectionView reports quantity changes through onCountChanged. Each of
 * these refreshes the stock display, purchase enablement and the overseas buy-limit state.
 * performAction validates the selection and quantity and then starts an add-to-cart or settle
 * operation through CartManager. The cart callbacks send successful results back through the
 * shared view field.
 */
package com.jalsania.bumpstobabes.detail.argusselection.presenter;

import android.content.Context;
import android.util.Log;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.detail.argusselection.view.CountSelectionView;
import com.jalsania.bumpstobabes.entity.net.detail.ItemInfo;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.jalsania.bumpstobabes.entity.net.detail.SKUProperty;
import com.jalsania.bumpstobabes.utils.ToastUtils;

public class SelectionPresenter implements CountSelectionView.CountChangeListener {

    /**
     * True only when the property resolved a selected SKU; the sold-out display depends on it, so
     * a default SKU never shows as sold out.
     */
    private boolean hasSelection = false;
    /**
     * Mirrors the count control and is read by updatePurchaseButtons for the price-times-count
     * check.
     */
    private int count;
    private SKUInfo selectedSku;
    private SKUProperty property;
    private Context context;
    /**
     * Package-private so AddToCartCallback and BuyNowCallback can notify the view.
     */
    SelectionPresenterView view;
    /**
     * When true, the buy-limit check is skipped even for overseas items.
     */
    private boolean usingDefaultSku;
    /**
     * Recomputed on every updatePurchaseButtons call and passed to the view.
     */
    private long multiSkuLimit;

    public SelectionPresenter(Context context, SelectionPresenterView view, SKUProperty property) {
        this.context = context;
        this.view = view;
        this.property = property;
        // Refreshes the property state before any selection is read, so getSelectedSKUInfo
        // reflects it from the start.
        property.refreshStatus();
    }

    /**
     * Initial entry point: auto-selects properties that have a single value, so a SKU with only
     * one choice per property starts as selected, then falls back to the default SKU with a prompt
     * tip if the selection is still incomplete.
     */
    public void setCount(int count) {
        this.count = count;
        property.markOneValuedPropertySelected();
        view.showProperty(property);
        if (property.getSelectedSKUInfo() != null) {
            selectedSku = property.getSelectedSKUInfo();
            usingDefaultSku = false;
            hasSelection = true;
            view.showSku(selectedSku, property);
            // Tip prefix reads "selected:"; the else branch uses "please choose:".
            view.showTip("已选:" + property.getTip());
        } else {
            selectedSku = property.getDefaultSKUInfo();
            usingDefaultSku = true;
            hasSelection = false;
            view.showSku(property.getDefaultSKUInfo(), property);
            view.showTip("请选择:" + property.getTip());
        }
        updateViews();
    }

    /**
     * Same resolution as setCount, but re-reads the property status and does not auto-select
     * single values; it also tells the view the selection changed before the stock and button
     * refresh.
     */
    public void refreshSelection() {
        property.refreshStatus();
        if (property.getSelectedSKUInfo() != null) {
            selectedSku = property.getSelectedSKUInfo();
            usingDefaultSku = false;
            hasSelection = true;
            view.showSku(selectedSku, property);
            view.showTip("已选:" + property.getTip());
        } else {
            selectedSku = property.getDefaultSKUInfo();
            usingDefaultSku = true;
            hasSelection = false;
            view.showSku(selectedSku, property);
            view.showTip("请选择:" + property.getTip());
        }
        view.onSelectionUpdated();
        updateViews();
    }

    public SKUProperty getProperty() {
        return property;
    }

    /**
     * 执行具体功能
     *
     * @param actionType 功能
     * @param count      购买数量
     * @param context    上下文
     */
    public void performAction(ActionType actionType, int count, Context context) {
        //只选择
        if (actionType == ActionType.SELECTION_ONLY) {
            // Selection-only needs no SKU or quantity and skips every check below.
            view.onActionTriggered(actionType);
            return;
        }

        // Checks run in order: a fully selected SKU, a positive count, then item info; the first
        // failure shows a message or logs and returns without reaching the cart.
        SKUInfo skuInfo = property.getSelectedSKUInfo();
        if (skuInfo == null) {
            view.showError("请选择" + property.getTip());
            return;
        }
        // Uses the count argument, not the count field, so the caller decides the quantity
        // submitted.
        if (count <= 0) {
            view.showError("请选择数量");
            return;
        }
        if (property.getItemInfo() == null) {
            Log.e("SelectionPresenter", "itemId is null !");
            return;
        }
        // Warehouse code stays null unless the SKU carries a multi-SKU buy limit.
        String warehouseCode = null;
        if (skuInfo.multiSkuBuyLimit != null) {
            warehouseCode = skuInfo.multiSkuBuyLimit.warehouseCode;
        }
        SkuItemParams skuItemParams = new SkuItemParams(property.getItemInfo().itemId, skuInfo.skuId, count, skuInfo.getSuitCount(), warehouseCode);

        // Only ADD_TO_CART and BUY_NOW start a cart operation; the view hears about the action
        // only when the matching callback succeeds.
        switch (actionType) {
            case ADD_TO_CART:
                CartManager.getInstance().addItem(skuItemParams, new AddToCartCallback(this, actionType));
                break;
            case BUY_NOW:
                CartManager.getInstance().settleItem(skuItemParams, new BuyNowCallback(this, actionType), context);
                break;
        }
    }

    /**
     * Picks the over-quantity message: the generic out-of-stock text when no SKU or the default
     * SKU is selected; the per-purchase maximum when limitMax is below the stock left (e.g.
     * limitMax 5, leftCount 20 gives "at most 5"); otherwise the remaining stock from
     * getSKUCOUNTLeftCount.
     */
    public void showCountLimitToast() {
        if (selectedSku != null) {
            if (selectedSku.isDefaultSKU()) {
                ToastUtils.showToast("您买得太多了，已经超过我们的库存");
            } else if (selectedSku.limitMax < selectedSku.leftCount) {
                ToastUtils.showToast(String.format("该商品最多购买%d%s~", selectedSku.limitMax, selectedSku.unit));
            } else {
                ToastUtils.showToast(String.format("您买得太多了，该商品还有%d%s", selectedSku.getSKUCOUNTLeftCount(), selectedSku.unit));
            }
        } else {
            ToastUtils.showToast("您买得太多了，已经超过我们的库存");
        }
    }

    public void showLimitReachedToast(ItemInfo.ItemLimit limit) {
        // Formats the limit toast with the remaining buyable count from the item limit; limit must
        // not be null here.
        ToastUtils.showToast(context.getString(R.string.item_selection_reach_limit_toast, limit.leftBuyCount));
    }

    @Override
    public void onCountChanged(int newCount, boolean lastCountTooSmall, boolean lastCountTooLarge, boolean reachLimit, ItemInfo.ItemLimit limit) {
        // The count is stored before updateViews so the buy-limit check uses the new quantity.
        count = newCount;
        updateViews();
        showCountTipIfNeeded2(newCount, lastCountTooSmall, lastCountTooLarge, reachLimit, limit);
    }

    private void showCountTipIfNeeded2(int newCount, boolean lastCountTooSmall, boolean lastCountTooLarge, boolean reachLimit, ItemInfo.ItemLimit limit) {
        Log.d("SelectionPresenter", "showCountTipIfNeeded() called with: newCount = [" + newCount + "], lastCountTooSmall = [" + lastCountTooSmall + "], lastCountTooLarge = [" + lastCountTooLarge + "]");
        // No quantity toast when the SKU has no stock or the value was raised up to the minimum;
        // reaching the per-user limit takes precedence over exceeding the maximum.
        if (selectedSku != null && selectedSku.hasStock() && !lastCountTooSmall) {
            if (reachLimit) {
                showLimitReachedToast(limit);
            } else if (lastCountTooLarge) {
                showCountLimitToast();
            }
        }
    }

    public SKUInfo getSelectedSku() {
        return selectedSku;
    }

    private void updateViews() {
        updateStockViews();
        // Only-buy-now items get purchase disabled through setPurchaseEnabled(false); this
        // dereferences getItemInfo without a null check.
        boolean canShowButtons = !property.getItemInfo().onlyBuyNow();
        view.setPurchaseEnabled(canShowButtons);
        updatePurchaseButtons();
    }

    private void updateStockViews() {
        // Sold out is shown only for a real, fully selected SKU with no stock.
        if (selectedSku != null && !selectedSku.hasStock() && hasSelection) {
            view.setSkuDisplay(selectedSku);
            view.showSoldOut();
        } else {
            view.showInStock();
            view.showOutOfStock();
        }
    }

    private void updatePurchaseButtons() {
        // Without a multi-SKU limit the threshold is Long.MAX_VALUE, so the price comparison below
        // can never exceed it; otherwise it is the SKU's limit times 100.
        multiSkuLimit = selectedSku.multiSkuBuyLimit == null ? Long.MAX_VALUE : selectedSku.multiSkuBuyLimit.multiSkuBuyLimit * 100L;
        boolean inHongKong;
        if (selectedSku.multiSkuBuyLimit == null) {
            inHongKong = false;
        } else {
            inHongKong = selectedSku.multiSkuBuyLimit.hongKongWarehouse;
        }
        // Buy-now is blocked only for an overseas item with a chosen SKU and more than one unit in
        // total. Example: limit 2000 gives a threshold of 200000; a price of 60000 times count 4
        // is 240000, over the threshold, so setBuyLimit(false, ...) is called.
        if (property.getItemInfo() != null && property.getItemInfo().isOverseas() && !usingDefaultSku && (count > 1 || !selectedSku.isSingleSKUCOUNT()) && selectedSku.getSKUPrice() * count > multiSkuLimit) {
            Log.d("SelectionPresenter", "onSKUInfoOrCountChanged() 海外商品，价格超过 " + multiSkuLimit + " oper = 不能立即购买，但是可以加入购物车");
            view.setBuyLimit(false, multiSkuLimit, inHongKong);
        } else {
            Log.d("SelectionPresenter", "onSKUInfoOrCountChanged() 国内商品 oper = 可以立即购买，但是可以加入购物车");
            view.setBuyLimit(true, multiSkuLimit, inHongKong);
        }
    }

    public interface SelectionPresenterView {

        void setSkuDisplay(SKUInfo sku);

        void showSku(SKUInfo sku, SKUProperty property);

        void showProperty(SKUProperty property);

        void showTip(String tip);

        void setPurchaseEnabled(boolean canShow);

        void setBuyLimit(boolean canBuy, long multiSkuLimit, boolean isInHongKong);

        void showInStock();

        void showOutOfStock();

        void showSoldOut();

        void showError(String msg);

        void onActionTriggered(ActionType type);

        void onSelectionUpdated();
    }

    public enum ActionType {
        ADD_TO_CART,
        BUY_NOW,
        SELECTION_ONLY,
        CART_CHANGE_SKU,
    }
}
