/*
 * Loads one order through an OrderDetailLoader, keeps the loaded Order, and turns it into cart and
 * tracking requests. sendEvent starts the load, and the loader answers through onLoadSuccess or
 * onLoadFailed. Those store the order and forward the result to the OrderDetailCallback. buyAgain
 * and buildTrackParams read the stored order, so they only have data after a successful load.
 * buyAgain hands the cart result to a CartBuyAgainListener, which reads this presenter's callback
 * and context fields directly.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.Context;

import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.cart.param.SuitItemParams;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenter implements OrderDetailLoader.OrderDetailLoadCallback {

    /**
     * Null until onLoadSuccess runs, and replaced by each later successful load.
     */
    private Order order;

    OrderDetailCallback callback;

    /**
     * Despite its name, this holds the loader, created in the constructor with this presenter as
     * its load callback.
     */
    OrderDetailLoader presenter;

    Context context;

    public OrderDetailPresenter(Context context, OrderDetailCallback callback) {
        this.context = context;
        this.callback = callback;
        presenter = new OrderDetailLoader(this);
    }

    /***
     * 发送网络请求
     * @param orderId
     * @param orderType
     */
    public void sendEvent(String orderId, String orderType) {
        presenter.loadOrderDetail(orderId, orderType);
    }

    /**
     * True only when the order, its head info, the wrapper and its list are all present; an empty
     * list still passes. buyAgain does nothing when this is false.
     */
    public boolean hasCombinationGoods() {
        return order != null &&
                order.orderHeadInfo != null &&
                order.mCombinationListWrapper != null &&
                order.mCombinationListWrapper.mCombinationGoodsList != null;
    }

    /**
     * Returns alternating key/value pairs: orderId, money, trade and skuImg. The image comes from
     * the first goods of the first combination, so both lists need at least one entry.
     */
    public String[] buildTrackParams() {
        String value = order.costInfo.orderFinalAmountYuan + "";
        return new String[]{
                "orderId", order.getOrderInfo().id,
                "money", value, "trade", order.getOrderInfo().itemTradeType + "",
                "skuImg", order.mCombinationListWrapper.mCombinationGoodsList.get(0).mGoodsList.get(0).imageUrl
        };
    }

    public interface OrderDetailCallback {
        void onDataRefresh(Order order);

        void onNetNotWell();

        void buyingAgain(boolean isBuying);
    }

    @Override
    public void onLoadSuccess(Order order) {
        this.order = order;
        callback.onDataRefresh(order);
    }

    @Override
    public void onLoadFailed() {
        callback.onNetNotWell();
    }

    public void buyAgain() {
        if (hasCombinationGoods()) {
            List<SkuItemParams> skuItems = new ArrayList<>();
            List<SuitItemParams> suitItemsParams = new ArrayList<>();
            // Each combination is sorted by subType: 1 becomes a suit, 0 becomes a single SKU, and
            // any other value is skipped.
            List<CombinationGoods> combinationGoodsList = order.mCombinationListWrapper.mCombinationGoodsList;
            for (CombinationGoods combinationGoods : combinationGoodsList) {
                List<SkuItemParams> skusItemInfo = new ArrayList<>();
                // For a suit, every goods gets a SkuItemParams carrying the combination's num, its
                // own skuCnt and the order's warehouse code. suitId is parsed as a long, so a
                // non-numeric id throws NumberFormatException.
                if (combinationGoods.subType == 1) {
                    for (Goods goods : combinationGoods.mGoodsList) {
                        skusItemInfo.add(new SkuItemParams(
                                goods.itemId, goods.skuId, combinationGoods.num,
                                goods.skuCnt, order.orderHeadInfo.warehouseCode));
                    }
                    suitItemsParams.add(new SuitItemParams(Long.parseLong(combinationGoods.suitId),
                            combinationGoods.num, skusItemInfo, true));
                    // 我们的订单详情页中的组合只有套餐和单品
                } else if (combinationGoods.subType == 0) {
                    // For a single item, only the first goods of the combination is sent to the
                    // cart.
                    Goods goods = combinationGoods.mGoodsList.get(0);
                    skuItems.add(new SkuItemParams(goods.itemId, goods.skuId, combinationGoods.num,
                            goods.skuCnt, order.orderHeadInfo.warehouseCode));
                }
            }
            // Marks the request as in progress before the cart call; CartBuyAgainListener reports
            // true once the cart answers.
            callback.buyingAgain(false);
            CartManager.getInstance().addItems(skuItems, suitItemsParams, new CartBuyAgainListener(this));
        }
    }
}
