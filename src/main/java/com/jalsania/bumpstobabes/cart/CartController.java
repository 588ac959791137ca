/*
 * Holds the current cart in memory, mirrors it to the disk cache and sends every cart request to
 * the server. Logged-in users work against the server cart. Guests keep a local item list in
 * UnLoginCartHelper, which is posted to the server to be assembled into a full cart. Each reply
 * goes to a handler in this package that calls back into updateCartInfo, applyAddedItem or
 * refreshCart, so cartInfo and unLoginHelper are the state these classes share.
 */
package com.jalsania.bumpstobabes.cart;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.cart.helper.CartParamsJsonHelper;
import com.jalsania.bumpstobabes.cart.helper.UnLoginCartHelper;
import com.jalsania.bumpstobabes.cart.param.IItemParams;
import com.jalsania.bumpstobabes.cart.param.ModifyItemParams;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.cart.param.SuitItemParams;
import com.jalsania.bumpstobabes.entity.net.cart.AddToCartBean;
import com.jalsania.bumpstobabes.entity.net.cart.CartInfoBean;
import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.cache.DiskCache;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;
import com.jalsania.location.LatitudeLongitude;
import com.jalsania.location.LocationHelper;

import java.util.List;

/**
 * 购物车数据控制，从网络或缓存获取购物车数据，对购物车进行编辑
 */
public class CartController {
    /**
     * Starts as an empty bean when the cache holds nothing, but updateCartInfo can set it to null;
     * getTotalNum then reports zero.
     */
    CartInfoBean cartInfo;
    /**
     * The guest item list, restored from its own cache. assembleCart resyncs it from cartInfo, and
     * clearCart and MergeCartHandler empty it.
     */
    UnLoginCartHelper unLoginHelper;

    public CartController() {
        initCart();
    }

    public void initCart() {
        clearLegacyCache();

        // This reads the same cache key that updateCartInfo writes to. With no cached cart, it
        // falls back to an empty bean so that payUnits can be read on first use.
        cartInfo = DiskCache.getObject("cache_new_key_cart", CartInfoBean.class, null);
        unLoginHelper = UnLoginCartHelper.createWithCache();
        if(cartInfo == null){
            cartInfo = new CartInfoBean();
        }
    }

    /**
     * 清除旧的购物车缓存，只执行一次
     */
    private void clearLegacyCache() {
        // The preference flag makes the old keys be removed only once; every later call finds the
        // flag already true and skips the removal.
        if (!UserPreferences.getInstance().getBoolean("key_cart_clean_cache", false)) {
            DiskCache.remove("cache_key_cart");
            DiskCache.remove("cache_key_cart_for_unlogin");
            UserPreferences.getInstance().putBoolean("key_cart_clean_cache", true);
        }
    }

    public int getTotalNum() {
        return cartInfo != null ? cartInfo.totalNum() : 0;
    }

    public CartInfoBean getCartInfo() {
        return cartInfo;
    }

    //**********************from network*********************

    /**
     * 重新请求数据刷新购物车
     * @param cartRefreshListener 购物车刷新监听器
     */
    public void refreshCart(CartManager.CartRefreshListener cartRefreshListener) {
        // Logged-in users fetch the server cart. Guests rebuild theirs from the local list, and
        // passing false first resyncs that list from cartInfo.
        if (UserSession.getInstance().isLoggedIn()) {//登录用户，从网络获取购物车数据
            fetchCart(cartRefreshListener);
        } else {//未登录
            assembleCart(cartRefreshListener, false);
        }
    }

    private void fetchCart(CartManager.CartRefreshListener cartRefreshListener) {
        RequestParams params = new RequestParams();
        LatitudeLongitude latlng = LocationHelper.getCoordinates(true);
        if (latlng != null) {
            // The location is sent as latitude and longitude joined by an underscore, so 31.2 and
            // 121.5 give gps=31.2_121.5; with no location, no gps parameter is sent.
            params.put("gps", latlng.latitude + "_" + latlng.longitude);
        }
        BTNetService.get("/a/cart.json", params, new CartLoadHandler(this, cartRefreshListener));
    }
    /**
     * All handlers adopt a new cart through this method. The bean may be null, and it replaces
     * cartInfo, is saved under the key that initCart reads, and triggers a refresh through
     * CartManager.
     */
    void updateCartInfo(CartInfoBean cartInfo) {
        this.cartInfo = cartInfo;
        DiskCache.saveObject("cache_new_key_cart", cartInfo);
        CartManager.getInstance().refreshAll();
    }

    /**
     * 组装未登录用户的购物车结构
     * @param cartRefreshListener 购物车刷新监听器
     * @param isReloadFromCheckbox 为true时不用当前购物车数据更新未登录购物车
     */
    private void assembleCart(CartManager.CartRefreshListener cartRefreshListener, boolean isReloadFromCheckbox) {
        // A normal reload overwrites the guest list from the current pay units. The true case
        // comes from applyAddedItem, whose item is already in the list but not yet in cartInfo, so
        // this step is skipped.
        if (!isReloadFromCheckbox) {
            unLoginHelper.updateAll(cartInfo == null ? null : cartInfo.payUnits);
        }

        String paramsString = unLoginHelper.makeParamsString();
        if (!TextUtils.isEmpty(paramsString)) {
            RequestParams params = new RequestParams();
            params.put("params", paramsString);
            BaseActivity.requestShowLoadingDialog();
            BTNetService.post("/a/cart/assem.json", params, new CartAssembleHandler(this, cartRefreshListener));
        } else {
            // With nothing to send, no request is made: the cart becomes null and the listener is
            // told of success at once.
            updateCartInfo((CartInfoBean) null);
            if(cartRefreshListener != null){
                cartRefreshListener.onRefreshSuccess();
            }
        }
    }

    public void loadCart(CartManager.CartRefreshListener cartRefreshListener) {
        loadCartWithParams(cartRefreshListener, null);
    }

    /**
     * 从本地或者网络获取购物车内容
     * @param cartRefreshListener 购物车刷新监听器
     * @param itemParams 商品参数
     */
    private void loadCartWithParams(CartManager.CartRefreshListener cartRefreshListener, ModifyItemParams itemParams) {
        if (UserSession.getInstance().isLoggedIn()) {//登录用户
            updateItems(cartRefreshListener, itemParams);
        } else {//未登录
            // A non-null itemParams comes only from applyAddedItem, so it marks the reload that
            // must not resync the list.
            boolean isClickCheckbox = itemParams != null;
            assembleCart(cartRefreshListener, isClickCheckbox);
        }
    }

    public void updateItems(CartManager.CartRefreshListener cartRefreshListener, ModifyItemParams modifyParams) {
        // Without modifyParams the whole current cart is sent; with them, CartParamsJsonHelper
        // merges the change into that payload. Both branches read cartInfo.payUnits, so cartInfo
        // must not be null here.
        String paramsString = modifyParams == null ?
                CartParamsJsonHelper.makeParamsJson(cartInfo.payUnits) : CartParamsJsonHelper.makeParamsJsonWithItem(cartInfo.payUnits, modifyParams);
        RequestParams params = new RequestParams();
        params.put("params", paramsString);
        BaseActivity.requestShowLoadingDialog();

        BTNetService.get("/a/cart/upd.json", params, new CartUpdateHandler(this, cartRefreshListener));
    }

    /**
     * 重新获取购物车内容
     * @param cartRefreshListener 购物车刷新监听器
     */
    public void reloadCart(CartManager.CartRefreshListener cartRefreshListener) {
        loadCart(cartRefreshListener);
    }

    public void modifyItem(ModifyItemParams modifyParams, IItemParams itemParams, long value){
        RequestParams params = new RequestParams();
        // The item goes as "sku" or "suit" JSON according to its class, and an item of any other
        // type adds neither key. The full cart is also sent, built from cartInfo when logged in
        // and from the guest list otherwise.
        if (itemParams instanceof SkuItemParams) {
            params.put("sku", JSON.toJSONString(itemParams));
        }else if (itemParams instanceof SuitItemParams){
            params.put("suit", JSON.toJSONString(itemParams));
        }
        params.put("modifyParam", modifyParams.cartSubParams);
        if (UserSession.getInstance().isLoggedIn()) {
            params.put("params", CartParamsJsonHelper.makeParamsJson(cartInfo.payUnits));
        } else {
            params.put("params", unLoginHelper.makeParamsString());
        }

        JSONObject jsonParams = new JSONObject();
        jsonParams.put(modifyParams.cartSubParams, value);
        BTNetService.post("/a/cart/modify.json", params, new CartModifyHandler(this));
    }

    /**
     * 添加商品
     * @param itemParams 商品参数
     */
    public void addItem(IItemParams itemParams, final CartManager.CartOperationCallback callback){
        RequestParams params = new RequestParams();
        if (itemParams instanceof SkuItemParams) {
            params.put("sku", JSON.toJSONString(itemParams));
        }else if (itemParams instanceof SuitItemParams){
            params.put("suit", JSON.toJSONString(itemParams));
        }

        BaseActivity.requestShowLoadingDialog();
        BTNetService.post("/a/cart/add.json", params, new AddItemHandler(this, callback));
    }

    public void addItems(List<SkuItemParams> skuItems, List<SuitItemParams> suitItems, CartManager.CartOperationCallback callback){
        RequestParams params = new RequestParams();
        // Either list may be null, and it is then left out of the request; AddItemsHandler later
        // dismisses the dialog shown below.
        if (skuItems != null) {
            params.put("skus", JSON.toJSONString(skuItems));
        }
        if (suitItems != null) {
            params.put("suits", JSON.toJSONString(suitItems));
        }

        BaseActivity.requestShowLoadingDialog();
        BTNetService.post("/a/cart/addlist.json", params, new AddItemsHandler(this, callback));
    }
    /**
     * First records the added item in the guest list. Passing the item on tells assembleCart not
     * to overwrite that list from cartInfo, which does not yet contain the item.
     */
    void applyAddedItem(AddToCartBean addToCartBean) {
        if(addToCartBean!=null){
            unLoginHelper.addItem(addToCartBean.cartOperParam);
        }
        loadCartWithParams(null, addToCartBean == null ? null : addToCartBean.cartOperParam);
    }

    /**
     * 登录状态下把未登录状态下的购物车合并到网络购物车
     */
    public void mergeCart(){
        String json = unLoginHelper.makeParamsString();
        // If the guest list is not empty, the server merges it and MergeCartHandler then empties
        // it and fetches the cart again. Otherwise the server cart is simply fetched again.
        if (!TextUtils.isEmpty(json)) {
            RequestParams params = new RequestParams();
            params.put("params", json);
            BTNetService.post("/a/cart/merge.json", params, new MergeCartHandler(this));
        }else {
            refreshCart(null);
        }
    }

    /**
     * 清空购物车
     */
    public void clearCart(){
        // The null cart also reaches the disk cache and the cart views through updateCartInfo.
        updateCartInfo((CartInfoBean)null);
        unLoginHelper.cleanAll();
    }

    /**
     * 移除指定仓库单元中选中的商品，找不到该单元时刷新购物车
     */
    public void removeSelectedUnit(){
        // Uses the code from setWarehouseCode once. If a pay unit has that code, its selected
        // items are removed in memory only and the code is reset. With no code, no cart or no
        // matching unit, the whole cart is refreshed instead.
        if(!TextUtils.isEmpty(warehouseCode)  && cartInfo != null && cartInfo.payUnits !=null){
            for (CartPayUnit payUnit : cartInfo.payUnits) {
                if(payUnit.warehouseCode.equals(warehouseCode)){
                    payUnit.removeSelected();
                    warehouseCode = null;
                    CartManager.getInstance().removeRefreshListener(null);
                    return;
                }
            }
        }
        refreshCart(null);
    }

    private String warehouseCode;
    public void setWarehouseCode(String warehouseCode){
        this.warehouseCode = warehouseCode;
    }

    public String buildUnitParam(CartPayUnit unit, int selectedType){
        return CartParamsJsonHelper.makeDiscountJsonForUnit(unit, selectedType);
    }

}
