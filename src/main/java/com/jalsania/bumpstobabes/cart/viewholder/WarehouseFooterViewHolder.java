/*
 * Draws the footer of one warehouse's pay unit and runs its checkout actions. bind stores the unit
 * and fills the count, subtotal, discount, tax, total, add-on hint, delete button and settle
 * button from it. The package's click listeners and dialog callbacks then read payUnit from this
 * holder at tap time. Settling first runs checkBuyLimits, which fills overBuyLimitItems; then
 * either generateOrder runs or showOverBuyLimitDialog lists that set. Deleting goes through
 * confirmDelete and its two button listeners.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.helper.CartParamsJsonHelper;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.PayUnitCartItem;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;
import com.jalsania.bumpstobabes.entity.net.cart.PayUnitCostInfo;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.text.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 购物车仓库区域尾部ViewHolder
 */
public class WarehouseFooterViewHolder extends CartViewHolder {
    private TextView selectedCountText;
    private TextView subTotalText;
    private TextView subDiscountText;
    private TextView subTaxText;
    private TextView subTaxTipText;
    private TextView subFinalText;
    private TextView coudanTipText;
    private TextView coudanText;

    private LinearLayout tooMuchTipLayout;
    private TextView maxBuyCostText;
    private TextView deleteText;

    private TextView settlementText;

    private TextView subFinalTitleText;

    /**
     * Set by bind and read by every listener, so a unit must be bound before any footer button is
     * tapped.
     */
    CartPayUnit payUnit;
    /**
     * Items found over a purchase limit by the latest checkBuyLimits run; cleared at its start and
     * read by showOverBuyLimitDialog.
     */
    private Set<WareHouseItem> overBuyLimitItems = new HashSet<>();


    /**
     * Looks up each footer view once and wires the settle and delete taps; parent goes to the
     * settle listener so the over-limit dialog can inflate its layout and get a context.
     */
    public WarehouseFooterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_warehouse_footer, parent, false));
        selectedCountText = (TextView) itemView.findViewById(R.id.mTextViewSelectedCount);
        subTotalText = (TextView) itemView.findViewById(R.id.mTextViewSubTotal);
        subDiscountText = (TextView) itemView.findViewById(R.id.mTextViewSubDiscount);
        subTaxText = (TextView) itemView.findViewById(R.id.mTextViewSubTax);
        subTaxTipText = (TextView) itemView.findViewById(R.id.mTextViewSubTaxTip);
        subFinalText = (TextView) itemView.findViewById(R.id.mTextViewSubFinal);
        coudanTipText = (TextView) itemView.findViewById(R.id.mTextViewCoudanTip);
        coudanText = (TextView) itemView.findViewById(R.id.mTextViewCoudan);

        deleteText = (TextView) itemView.findViewById(R.id.mTextViewDelete);
        settlementText = (TextView) itemView.findViewById(R.id.mTextViewSettlement);
        tooMuchTipLayout = (LinearLayout) itemView.findViewById(R.id.mLayoutTooMuchTip);
        maxBuyCostText = (TextView) itemView.findViewById(R.id.mTextViewMaxBuyCostYuan);

        coudanTipText = (TextView) itemView.findViewById(R.id.mTextViewCoudanTip);
        subFinalTitleText = (TextView) itemView.findViewById(R.id.mTextViewSubFinalTitle);

        settlementText.setOnClickListener(new FooterSettleClickListener(this, parent));

        deleteText.setOnClickListener(new FooterDeleteClickListener(this));


    }

    /**
     * Builds a dialog listing each SKU of each over-limit item, numbered from 1 across all items.
     * A SKU with a count above one gets the formatted count string before its name: an item with
     * SKU x (count 2) and SKU y (count 1) gives "1.<count text> x" and "2.y". Numbering follows
     * the HashSet's iteration order, which is not fixed. The single confirm button has no
     * listener.
     */
    void showOverBuyLimitDialog(ViewGroup parent) {
        BTDialog btDialog = new BTDialog(parent.getContext());

        View customView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_cart_over_buy_limit, parent, false);
        ViewGroup contentLayout = (ViewGroup) customView.findViewById(R.id.mLayoutContent);
        // Cleared so only the generated lines appear, whatever the inflated layout holds.
        contentLayout.removeAllViews();
        TextView textView;
        int index = 1;
        for (WareHouseItem item : overBuyLimitItems) {
            for (CartSKU cartSKU : item.cartSkus) {
                textView = new TextView(parent.getContext());
                if (cartSKU.skuCnt > 1) {
                    textView.setText(index + "." + parent
                            .getContext()
                            .getString(R.string.cart_sku_cnt, cartSKU.skuCnt) + " " + cartSKU.name);
                } else {
                    textView.setText(index + "." + cartSKU.name);
                }
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(parent.getContext().getResources().getColor(R.color.brown_text));
                contentLayout.addView(textView);
                index++;
            }
        }

        btDialog.setCustomView(customView);
        btDialog.addButton(R.string.confirm, R.string.confirm, null);
        btDialog.show();

    }

    /**
     * Sums the quantities of selected, limit-bearing items per item id, taken from each item's
     * first SKU, and compares each running sum with that item's leftBuyCount. When a sum passes
     * it, every selected item sharing the same limitId joins overBuyLimitItems. For example, two
     * selected entries of one item id with num 2 and 3 and leftBuyCount 4 give sums 2 then 5, so
     * the second step collects both. Returns true when nothing was collected.
     */
    final boolean checkBuyLimits() {
        Map<String, Integer> numberOfCate = new HashMap<>();
        int table;
        // Cleared first so items from an earlier settle attempt don't linger in the dialog.
        overBuyLimitItems.clear();
        for (WareHouseItem warehouseItem : payUnit.subs) {
            if (warehouseItem.isSelectedForUser(false) && null != warehouseItem.itemBuyLimit) {
                // Each counted item needs at least one SKU, since the key comes from index 0.
                String tmpKey = String.valueOf(warehouseItem.cartSkus.get(0).itemId);
                if (numberOfCate.containsKey(tmpKey)) {
                    table = numberOfCate.get(tmpKey) + warehouseItem.num;
                } else {
                    table = warehouseItem.num;
                }

                numberOfCate.put(tmpKey, table);
                if (table > warehouseItem.itemBuyLimit.leftBuyCount)
                    collectSameLimitItems(warehouseItem);
            }
        }
        return overBuyLimitItems.isEmpty();
    }

    /**
     * Adds each selected item whose limit has the given item's limitId, the given item included;
     * the set absorbs repeats when several items trip the same limit.
     */
    private void collectSameLimitItems(WareHouseItem warehouseItem) {
        for (WareHouseItem item : payUnit.subs) {
            if (item.isSelectedForUser(false) && null != item.itemBuyLimit && item.itemBuyLimit.limitId == warehouseItem.itemBuyLimit.limitId)
                overBuyLimitItems.add(item);
        }
    }


    /**
     * Only a PayUnitCartItem is drawn; any other item leaves the footer as it was. Amounts arrive
     * in yuan and are turned into fen before formatting.
     */
    @Override
    public void bind(CartItem cartItem, boolean isCartEditMode) {
        if (cartItem instanceof PayUnitCartItem) {
            payUnit = ((PayUnitCartItem) cartItem).getPayUnit();
            // A missing cost block is replaced on the shared unit itself, so every later read here
            // and in the update helpers finds an object instead of null.
            if (payUnit.costInfo == null) {
                payUnit.costInfo = new PayUnitCostInfo();
            }
            selectedCountText.setText(itemView.getContext().getString(R.string.cart_current_count, payUnit.getSelectedItems(isCartEditMode)));
            subTotalText.setText(PriceFormatter.formatPlainLarge(PriceFormatter.yuanToFen(payUnit.costInfo.productSellingPriceAmount)));
            subDiscountText.setText(PriceFormatter.formatNegativeLarge(PriceFormatter.yuanToFen(payUnit.costInfo.productDiscount)));

            updateTax(isCartEditMode);
            updateTaxTip();

            // The plain total title is set before updateCoudan, which may swap in the free-freight
            // title, so a recycled footer doesn't keep another unit's title.
            subFinalTitleText.setText(R.string.cart_warehouse_total_account);
            subFinalText.setText(PriceFormatter.formatPlainLarge(PriceFormatter.yuanToFen(payUnit.costInfo.sumCost)));

            updateCoudan(isCartEditMode);

            deleteText.setEnabled(payUnit.getSelectedItems(isCartEditMode) > 0);
            deleteText.setVisibility(isCartEditMode ? View.VISIBLE : View.GONE);

            updateSettlementState(isCartEditMode);
        }

    }

    /**
     * Shows the add-on hint only outside edit mode, with something selected, when the unit
     * supports whole-order free delivery and its multi-SKU limit doesn't already set a zero
     * delivery price. The shortfall is the threshold minus the discounted subtotal: threshold 99,
     * selling 80 and discount 10 give 29, shown rounded up and passed on as "29". Zero or less
     * means the threshold is met, so the continue texts and the free-freight total title are used,
     * and requiredPrice is then zero or negative.
     */
    private void updateCoudan(boolean isCartEditMode) {
        if (!isCartEditMode && payUnit.getSelectedItems(isCartEditMode) != 0 && payUnit
            .costInfo.supportWholeExepmptPost && !(null != payUnit.multiSkuBuyLimit && payUnit.multiSkuBuyLimit.zeroDeliveryPrice)) {
            coudanTipText.setVisibility(View.VISIBLE);
            coudanText.setVisibility(View.VISIBLE);
            float needMoney = payUnit.costInfo.wholeExepmptPostMoney - (payUnit.costInfo.productSellingPriceAmount - payUnit.costInfo.productDiscount);
            String text;
            if (needMoney <= 0) {
                text = itemView.getContext().getString(R.string.cart_coudan_continue);
                coudanTipText.setText(R.string.cart_order_free_freight);
                coudanText.setText(R.string.cart_coudan_continue);
                subFinalTitleText.setText(R.string.cart_warehouse_total_account_with_free_freight);
            } else {
                text = itemView.getContext().getString(R.string.cart_order_need_more_money_to_free_freght, (double) Math.ceil(needMoney));
                coudanTipText.setText(itemView.getContext().getString(R.string.cart_order_need_more_money, (double) Math.ceil(needMoney)));
                coudanText.setText(R.string.cart_coudan_mianyou);
            }
            String requiredPrice = String.format("%.0f", Math.ceil(needMoney));
            // A new listener on each bind carries this bind's texts, replacing the one from the
            // previous bind.
            coudanText.setOnClickListener(new CoudanClickListener(this,  text, requiredPrice));
        } else {
            coudanTipText.setVisibility(View.GONE);
            coudanText.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the settle state in order. A stock shortage disables settling and shows the stock tip.
     * Otherwise a multi-SKU limit tip is shown and canGenerOrder decides. Otherwise an empty
     * selection disables settling, and otherwise settling is enabled. The tip row is hidden in the
     * last two cases, so a recycled footer drops an earlier unit's tip.
     */
    private void updateSettlementState(boolean isCartEditMode) {
        if (!payUnit.isSelectedWareHouseItemInStock()) {
            settlementText.setEnabled(false);
            maxBuyCostText.setText(R.string.cart_under_stock_can_not_settle);
            tooMuchTipLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(payUnit.multiSkuBuyLimitTips)) {
            maxBuyCostText.setText(payUnit.multiSkuBuyLimitTips);
            tooMuchTipLayout.setVisibility(View.VISIBLE);
            settlementText.setEnabled(payUnit.canGenerOrder);
        } else if (payUnit.getSelectedItems(isCartEditMode) == 0) {
            settlementText.setEnabled(false);
            tooMuchTipLayout.setVisibility(View.GONE);
        } else {
            settlementText.setEnabled(true);
            tooMuchTipLayout.setVisibility(View.GONE);
        }
    }

    private void updateTaxTip() {
        if (TextUtils.isEmpty(payUnit.productTaxFeeTips)) {
            subTaxTipText.setVisibility(View.GONE);
        } else {
            subTaxTipText.setVisibility(View.VISIBLE);
            subTaxTipText.setText(payUnit.productTaxFeeTips);
        }
    }

    /**
     * The tax is struck through only when something is selected and the unit is tax-free; with no
     * selection, or without freeTax, the same amount is shown plain.
     */
    private void updateTax(boolean isCartEditMode) {
        if (payUnit.getSelectedItems(isCartEditMode) == 0) {
            subTaxText.setText(PriceFormatter.formatPositiveLarge(PriceFormatter.yuanToFen(payUnit.costInfo.productTaxFeeYuan)));
        } else {
            if (payUnit.freeTax) {
                subTaxText.setText(PriceFormatter.strikeThrough(PriceFormatter.formatPositiveLarge(PriceFormatter
                    .yuanToFen(payUnit.costInfo.productTaxFeeYuan))));
            } else {
                subTaxText.setText(PriceFormatter.formatPositiveLarge(PriceFormatter.yuanToFen(payUnit.costInfo.productTaxFeeYuan)));
            }
        }
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener longClickListener) {
    }

    /**
     * Asks before deleting: the message carries getSelectedItemTypes, cancel (id 0) only closes
     * the dialog, and confirm (id 1) removes the selected items. Each listener is given this
     * dialog so it can dismiss it.
     */
    public void confirmDelete() {
        final BTDialog btDialog = new BTDialog(itemView.getContext());
        btDialog.setContent(itemView.getContext().getString(R.string.cart_delete_selected_items, payUnit.getSelectedItemTypes()));
        btDialog.addButton(R.string.cart_delete_dialog_cancel, 0, new DeleteCancelClickListener(this, btDialog));
        btDialog.addButton(R.string.cart_delete_dialog_ok, 1, new DeleteConfirmClickListener(this, btDialog));
        btDialog.show();

    }

    @Override
    public void setDividerVisible(boolean isVisible) {
    }


    /**
     * Builds the selected-items JSON and the two discount-id JSON strings from getDiscountJson
     * with 1 and with 3, requests order generation with them, and logs event 15004. Empty discount
     * strings are left out of the query, while the callback still gets all three for the
     * settlement route.
     */
    final void generateOrder() {

        String params = CartParamsJsonHelper.makeSelectedParamsJson(payUnit);

        String rDiscountIds = CartManager.getInstance().getDiscountJson(payUnit, 1);
        String  oDiscountIds = CartManager.getInstance().getDiscountJson(payUnit, 3);

        // When signed out, the warehouse code is stored and the three strings are carried in a
        // PayOrderRequest with status 6 posted on the default EventBus; the request below is sent
        // in both cases.
        if (!UserSession.getInstance().isLoggedIn()) {
            CartManager.getInstance().setWarehouseCode(payUnit.warehouseCode);
            PayOrderRequest.PayOrderRequestBuilder requestBuilder = new PayOrderRequest.PayOrderRequestBuilder();
            requestBuilder.setStatus(6);
            requestBuilder.setOrderId(params);
            requestBuilder.setTradeType(rDiscountIds);
            requestBuilder.setSkuImg(oDiscountIds);
            EventBus.getDefault().post(requestBuilder.build());
        }

        Map<String, String> urlParams = new HashMap<>();

        urlParams.put("params", params);
        if (!StringUtils.isEmpty(rDiscountIds)) {
            urlParams.put("cartOperRDiscountIdJson", rDiscountIds);
        }
        if (!StringUtils.isEmpty(oDiscountIds)) {
            urlParams.put("cartOperODiscountIdJson", oDiscountIds);
        }
        RequestClient.get("/a/cart/gener_order.json", urlParams, new OrderGenerateCallback(this, params, rDiscountIds, oDiscountIds));
        Analytics.onEvent(itemView.getContext(),"15004");
    }


}
