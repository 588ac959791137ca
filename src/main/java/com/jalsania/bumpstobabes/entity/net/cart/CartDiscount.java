/*
 * Describes one discount group inside a cart pay unit: a type code, the reduction and optional
 * discount ids, and the operation parameter strings. WareHouseItem also compares
 * DiscountInfoBean.type against TYPE_REDUCTION and TYPE_NONE.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

import java.util.List;

/**
 * 购物车内的优惠信息配置
 */
public class CartDiscount {

    public static final int TYPE_REDUCTION = 1;
    public static final int TYPE_NONE = 2;
    public static final int TYPE_OPTIONAL = 3;

    /**
     * 优惠群组
     */
    public int type;
    
    /**
     * 优惠减免ID
     */
    public long reductionDiscountId;
    
    /**
     * 可选优惠ID
     */
    public long optionalDiscountId;

    /**
     * 优惠券参数组
     * 规则为:  [优惠/套装Id]*num
     */
    public List<String> cartOperUnitParams;
}
