/*
 * One product inside a plan, wrapping its SKU property data. isValid hands the cover image, item
 * id and default SKU count down to the property, so the property must not be used before this
 * runs. The price and selection methods then read whichever SKU the property currently has
 * selected.
 */
package com.jalsania.bumpstobabes.entity.net.combinationbuy;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;

/**
 * 组合购买方案中单个商品实体类
 */
public class CombinationBuyPlanItem extends NetBean {

    /**
     * 商品ID
     */
    public long itemId;

    /**
     * 商品名称
     */
    public String name;

    /**
     * 商品封面图片
     */
    public String coverImage;

    /**
     * 商品在方案中的默认的SKU
     */
    @JSONField(name = "defultSkuCnt")
    public SKUCnt defaultSKUCnt;

    /**
     * sku属性
     */
    public CombinationSKUProperty skuProperty;

    /**
     * 组合中是否有货
     */
    private boolean mHasStock;

    @Override
    public boolean isValid() {
        // The cover image is passed on before the property validates itself, because that
        // validation copies it into every SKU entry.
        if (skuProperty != null) {
            skuProperty.setCoverImage(coverImage);
        }

        if (skuProperty == null || !skuProperty.isValid()) {
            return false;
        } else {
            // The item id and default SKU count are set only after validation has rebuilt the SKU
            // map, and stock is read from that rebuilt map.
            skuProperty.setItemId(itemId);
            skuProperty.setDefaultSKUCnt(defaultSKUCnt);
            mHasStock = skuProperty.isHasStock();
            return super.isValid();
        }
    }

    /**
     * 获取所选的SKU的价格
     *
     * @return 所选的SKU的价格(默认没有，返回-1)
     */
    public long getSelectedPrice() {
        // Example: a selected 2-piece suit priced 150 with count 2 gives 300. With nothing
        // selected the result is -1, which CombinationBuyPlan treats as "not all chosen".
        return skuProperty.getSelectedSKUInfo() == null ? -1 : skuProperty.getSelectedSKUInfo().getSKUPrice() *  skuProperty.getSelectedSKUInfo().count;
    }

    /**
     * 查询子类别是否被选中
     *
     * @return 子类别是否被选中
     */
    public boolean isSelected() {
        return skuProperty.getSelectedSKUInfo() == null ? false : true;
    }

    /**
     * 该商品实际的价格
     *
     * @return 该商品实际的价格(未选择时返回默认SKU的价格)
     */
    public long getItemPrice() {
        // With no selection this falls back to the default SKU. getDefaultSKUInfo never returns
        // null, so this call does not need a null check.
        return skuProperty.getSelectedSKUInfo() == null ? skuProperty.getDefaultSKUInfo().getSKUPrice() : skuProperty
                .getSelectedSKUInfo().getSKUPrice();
    }

    public boolean isHasStock() {
        return mHasStock;
    }


    /**
     * Parsed from the JSON key "defultSkuCnt". It identifies the default SKU by id together with
     * its suit piece count.
     */
    public static class SKUCnt {

        /**
         * 具体的SKUID
         */
        public long skuId;

        /**
         * 具体的SKU的件数
         */
        public int skuCnt;
    }
}
