/*
 * Add-to-cart response holding the cart's SKU count and the cart operation parameters as a
 * ModifyItemParams object.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.cart.param.ModifyItemParams;

/**
 * 添加到购物车接口返回对象
 */
public class AddToCartBean extends NetBean {

    /**
     * 购物车中SKU数量
     */
    public int cartSkuNum;

    public ModifyItemParams cartOperParam;
}
