/*
 * Keeps one process-wide CartManager in front of a CartController: cart operations such as add,
 * modify, clear, merge and reload are forwarded to the controller, while this class holds three
 * listener lists and pushes updates to them. refreshAll sends the controller's cart info and total
 * to info listeners and the total to count listeners, and updateCartMask sends a blur flag to mask
 * listeners. Settlement builds a params string, requests an order and hands the reply to
 * SettlementCallback. The class also holds price helpers for the older entity.WareHouseItem lines.
 */
package com.jalsania.bumpstobabes.cart;

import android.content.Context;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.cart.helper.CartParamsJsonHelper;
import com.jalsania.bumpstobabes.cart.listener.CartCountListener;
import com.jalsania.bumpstobabes.cart.listener.CartInfoListener;
import com.jalsania.bumpstobabes.cart.listener.CartMaskListener;
import com.jalsania.bumpstobabes.cart.param.IItemParams;
import com.jalsania.bumpstobabes.cart.param.ModifyItemParams;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.cart.param.SuitItemParams;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.WareHouseItem;
import com.jalsania.bumpstobabes.entity.net.DiscountInfoBean;
import com.jalsania.bumpstobabes.entity.net.cart.CartInfoBean;
import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.pay.PayOrderRequest.PayOrderRequestBuilder;
import com.jalsania.bumpstobabes.user.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集中处理购物车数据
 */
public class CartManager {

    private CartController cartDataStore;
    private List<CartInfoListener> infoUpdaters;
    private List<CartCountListener> payListeners;
    private List<CartMaskListener> maskListeners;

    private static CartManager instance = null;

    /**
     * The instance is created on the first call, and later calls return the same one. The second
     * check, made under the class lock, stops two threads that both passed the outer check from
     * creating two instances.
     */
    public static CartManager getInstance() {
        if (instance == null) {
            synchronized (CartManager.class) {
                if (instance == null) {
                    instance = new CartManager();
                }
            }
        }
        return instance;
    }

    private CartManager() {
        infoUpdaters = new ArrayList<>();
        payListeners = new ArrayList<>();
        maskListeners = new ArrayList<>();
        cartDataStore = new CartController();
    }

    /**
     * 刷新所有内容(购物车数据,去结算)
     */
    public void refreshAll() {
        // Total and info are read once before the loops, so every listener gets the same snapshot.
        int totalNum = cartDataStore.getTotalNum();
        CartInfoBean bean = cartDataStore.getCartInfo();
        // A listener must not add or remove itself from inside the callback, because the ArrayList
        // iteration would then throw ConcurrentModificationException.
        for (CartInfoListener infoUpdater : infoUpdaters) {
            infoUpdater.updateAllInfo(bean, totalNum);
        }
        for (CartCountListener payListener : payListeners) {
            payListener.onCountChanged(totalNum);
        }
    }

    public void addRefreshListener(CartRefreshListener listener) {
        // Forwards to CartController.refreshCart; the listener is passed along for the result and
        // is not stored in a list here.
        cartDataStore.refreshCart(listener);
    }

    public void removeRefreshListener(CartRefreshListener listener) {
        // Forwards to CartController.loadCart with the listener; CartAdapter calls it with null.
        cartDataStore.loadCart(listener);
    }

    public void addInfoUpdater(CartInfoListener listener) {
        // Adding does not check for duplicates: a listener added twice is called twice per
        // refresh, and one remove takes out only one copy.
        infoUpdaters.add(listener);
    }

    public void removeInfoUpdater(CartInfoListener listener) {
        infoUpdaters.remove(listener);
    }

    // 结算数量更新
    public void addCartCountListener(CartCountListener listener) {
        payListeners.add(listener);
    }

    // 结算数量更新
    public void removeCartCountListener(CartCountListener listener) {
        payListeners.remove(listener);
    }

    // 购物车总数
    public int getCartCount() {
        return cartDataStore.getTotalNum();
    }

    // 购物车信息
    public CartInfoBean getCartInfo() {
        return cartDataStore.getCartInfo();
    }

    public interface CartRefreshListener {
        void onRefreshSuccess();
        void onRefreshError(String tip);
    }

    public interface CartOperationCallback {
        void onSuccess();
        void onFailure(String tip);
    }

    /**
     * 清空购物车
     */
    public void clearCart() {
        cartDataStore.clearCart();
    }

    public void removeSelectedUnit() {
        cartDataStore.removeSelectedUnit();
    }

    /**
     * 添加单个商品到购物车
     */
    public void addItem(IItemParams itemParams, CartOperationCallback callback) {
        cartDataStore.addItem(itemParams, callback);
    }

    /**
     * 批量添加多个商品组合到购物车
     */
    public void addItems(List<SkuItemParams> skuParams, List<SuitItemParams> suitParams, CartOperationCallback callback) {
        cartDataStore.addItems(skuParams, suitParams, callback);
    }

    /**
     * 去结算
     */
    public void settleItem(SkuItemParams context, CartOperationCallback callback, Context ctx) {
        String params = CartParamsJsonHelper.makeItemParamsJson(context);
        // When the user is not logged in, a PayOrderRequest with status 7 and the params string as
        // its order id is posted on the default EventBus. The order request below is made whether
        // or not the user is logged in.
        if (!UserSession.getInstance().isLoggedIn() && !UserSession.getInstance().isLoggedIn()) {
            PayOrderRequestBuilder builder = new PayOrderRequestBuilder();
            builder.setStatus(7);
            builder.setOrderId(params);
            de.greenrobot.event.EventBus.getDefault().post(builder.build());
        }
        generateOrder(params, callback, ctx);
    }

    public void setWarehouseCode(String warehouseCode) {
        cartDataStore.setWarehouseCode(warehouseCode);
    }

    public void mergeCart() {
        cartDataStore.mergeCart();
    }

    public String getDiscountJson(CartPayUnit unit, int choosenDisocuntId) {
        return cartDataStore.buildUnitParam(unit, choosenDisocuntId);
    }

    public void generateOrder(String params, CartOperationCallback callback, Context ctx) {
        // A null params string never reaches the network: the callback, if there is one, gets the
        // cart_empty_params text, and with no callback nothing happens.
        if (params != null) {
            Map<String, String> loadParams = new HashMap<>();
            loadParams.put("params", params);
            // Sends a GET with the single query key "params"; SettlementCallback gets the context,
            // the same params and the callback to handle the reply.
            RequestClient.get("/a/cart/gener_order2.json", loadParams,
                    new SettlementCallback(this, ctx, params, callback));
        } else if (callback != null) {
            callback.onFailure(BumpsApplication.getInstance().getString(R.string.cart_empty_params));
        }
    }


    /**
     * 购物车更新操作
     */
    public void modifyItem(ModifyItemParams params, IItemParams itemParams, long lastTimeStamp) {
        cartDataStore.modifyItem(params, itemParams, lastTimeStamp);
    }

    /* 控制Cart周围的mask */
    public void updateCartMask(boolean isBlurMode) {
        for (CartMaskListener listener : maskListeners) {
            listener.updateCartMask(isBlurMode);
        }
    }

    public void addMaskListener(CartMaskListener listener) {
        maskListeners.add(listener);
    }

    public void removeMaskListener(CartMaskListener listener) {
        maskListeners.remove(listener);
    }

    public void reloadCart(CartRefreshListener listener) {
        cartDataStore.reloadCart(listener);
    }

    //**********************older cart lines (entity.WareHouseItem)*********************

    /**
     * The amount an item's discount trigger is measured against: the line's own price times its
     * count, before any discount. For example 20 yuan × 3 reaches a trigger of 60.
     */
    public float getDiscountBasePrice(WareHouseItem item) {
        return item.priceYuan * item.num;
    }

    /**
     * Sets each sku's price after the line's discount (打折): its discount percent of the selling
     * price once the base reaches the trigger, else the selling price. A reduction (满减) keeps the
     * selling price here; applySubtractDiscount takes it off afterwards.
     */
    public void computeItemPrice(WareHouseItem item) {
        // The first sku's discount stands for the whole line, so cartSkus must not be empty.
        DiscountInfoBean discount = item.cartSkus.get(0).itemDiscount;
        boolean reached = discount != null && discount.type == DiscountInfoBean.TYPE_DISCOUNT
                && getDiscountBasePrice(item) >= discount.triggerPriceYuan;
        for (CartSKU sku : item.cartSkus) {
            // Example: 20 yuan × 3 = 60 against a trigger of 50 with discount 80 turns a selling
            // price of 20 into 16; with a trigger of 70 the price stays 20.
            sku.priceAfterDiscountYuan = reached ? sku.sellingPriceYuan * discount.discount / 100f : sku.sellingPriceYuan;
        }
    }

    /**
     * 满减: once the base reaches the trigger, the reduction (discount, in yuan) is shared among the
     * skus by price, so the line then costs the base less the reduction (never below 0). Below the
     * trigger the prices stay as they are.
     */
    public void applySubtractDiscount(WareHouseItem item) {
        // The first sku's discount is read without a null check, so the line must carry one.
        DiscountInfoBean discount = item.cartSkus.get(0).itemDiscount;
        float base = getDiscountBasePrice(item);
        // Returning when the base is 0 or less also keeps the division below from dividing by
        // zero.
        if (base <= 0 || base < discount.triggerPriceYuan) {
            return;
        }
        // Example: with base 60, trigger 50 and reduction 10, share is 50/60 ≈ 0.833, so a sku
        // selling at 20 becomes about 16.67 and three of them cost 50. A reduction of 80 is
        // clamped to 0 and every sku becomes 0.
        float share = Math.max(base - discount.discount, 0) / base;
        for (CartSKU sku : item.cartSkus) {
            sku.priceAfterDiscountYuan = sku.sellingPriceYuan * share;
        }
    }
}
