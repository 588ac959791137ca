package com.jalsania.bumpstobabes.entity.net.detail;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.DiscountInfoBean;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;

//商品详情信息
public class ItemDetailInfo extends NetBean {
    public ExemptPostInfo exemptPost;
    public ItemInfo itemInfo;
    public SKUProperty skuProperty;         //sku属性
    public EvaluationItemBean tItemDetailComment;     //商品详情的评论
    public DiscountInfoBean itemDiscount;   //优惠信息
    public CombinationBuyInfo[] combinationBuys;    //推荐搭配（组合购买）信息
    public String scoreTips;    //积分banner文案

    /**
     * A missing or invalid skuProperty forces itemInfo.haveInv to false before NetBean validity is
     * checked. If itemInfo is also missing in that case, the bean is not valid.
     */
    @Override
    public boolean isValid() {
        if (skuProperty == null || !skuProperty.isValid()) {
            if (itemInfo == null) {
                return false;
            }
            itemInfo.haveInv = false;
        }
        return super.isValid();
    }
}
