package com.jalsania.bumpstobabes.entity.net.cart;

public class ReductionDiscount {
    
    /**
     * Values of discountType below.
     */
    public static final int DISCOUNT_TYPE_SUBTRACT = 1; // 减价
    public static final int DISCOUNT_TYPE_PERCENT = 2;  // 打折

    /**
     * 优惠id
     */
    public int id;
    
    /**
     * 检查类型
     */
    public int type;
    
    /**
     * 品牌ID
     */
    public int brandId;
    
    /**
     * 分类ID
     */
    public int[] categoryIds;
    
    /**
     * 交易类型 (1、 BBC ；2、 BC； 3、跨境转运； 4、保税转运)
     */
    public int tradeType;
    
    /**
     * 商品分项ID
     */
    public int itemGroupId;
    
    /**
     * 目标价格
     */
    public float triggerPrice;
    
    /**
     * 优惠折扣
     */
    public float discount;
    
    /**
     * 优惠标题
     */
    public String title;
    
    /**
     * 优惠备注
     */
    public String remark;
    
    /**
     * 优惠类型 - 价格优惠还是百分比优惠
     */
    public int discountType;
}
