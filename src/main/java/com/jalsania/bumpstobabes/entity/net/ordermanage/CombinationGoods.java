package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;

import java.util.List;

public class CombinationGoods extends NetBean {
    public static final int TYPE_COMBINATION = 1;
    public static final int TYPE_NORMAL = 0;
    public String addTime;
    /**
     * Filled from the JSON key cartSkus.
     */
    @JSONField(name = "cartSkus")
    public List<Goods> mGoodsList;
    public int num;
    public String params;
    public int price;
    public float priceYuan;
    public String showPrice;
    public String skuNewestAddTime;
    public String suitId;
    /**
     * Holds TYPE_NORMAL or TYPE_COMBINATION.
     */
    public int subType;     //0:普通商品，1:组合商品
    public int discount;
    public String discountYuan;
    public int originalTotalPrice;
    public String originalTotalPriceYuan;

    private int discountType;
    /**
     * The accessor names follow this spelling, so renaming it changes the bean property name.
     */
    private long choosenDisocuntId;

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public long getChoosenDisocuntId() {
        return choosenDisocuntId;
    }

    public void setChoosenDisocuntId(long choosenDisocuntId) {
        this.choosenDisocuntId = choosenDisocuntId;
    }

}
