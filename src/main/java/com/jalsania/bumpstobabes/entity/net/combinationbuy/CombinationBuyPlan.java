/*
 * Describes one combination-purchase plan and turns its items' chosen SKUs into prices and cart
 * parameters. isValid must run first: it checks every item, which in turn prepares each item's SKU
 * data, and then caches whether all items are in stock. The price methods read `type` to decide
 * what `price` means. For TYPE_COUPON it is an amount taken off the items' sum. For TYPE_TOTAL it
 * is the fixed combo total, and the saving is the sum minus it. The selected-price methods depend
 * on the user's SKU choices, while the default-price methods fall back to each item's default SKU.
 */
package com.jalsania.bumpstobabes.entity.net.combinationbuy;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.cart.param.SuitItemParams;

/**
 * 组合购买方案实体类
 */
public class CombinationBuyPlan extends NetBean {

    /**
     * 优惠类型：price为减免的金额
     */
    public static final int TYPE_COUPON = 1;

    /**
     * 总价类型：price为组合的总价
     */
    public static final int TYPE_TOTAL = 2;

    /**
     * 方案ID
     */
    public long id;

    /**
     * 方案名称
     */
    public String name;

    /**
     * 方案的价格，type=1 时为减免的金额，type=2 时为组合的总价
     */
    public long price;

    /**
     * 方案的优惠类型，见 TYPE_COUPON 和 TYPE_TOTAL
     */
    public int type;

    /**
     * 方案的商品集
     */
    public CombinationBuyPlanItem[] items;

    /**
     * 为仓库渠道Id
     */
    public String warehouseCode;

    /**
     * 组合中是否有货
     */
    private boolean mHasStock;

    /**
     * Any null or invalid item rejects the whole plan, so the later loops may use every item
     * without null checks.
     */
    @Override
    public boolean isValid() {
        if (items == null || items.length == 0) {
            return false;
        }

        for (CombinationBuyPlanItem item : items) {
            if (item == null || !item.isValid()) {
                return false;
            }
        }

        // The stock flag starts true and is cleared as soon as any one item reports no stock, so
        // the plan counts as in stock only when every item is.
        mHasStock = true;
        for (CombinationBuyPlanItem item : items) {
            if (!item.isHasStock()) {
                mHasStock = false;
                break;
            }
        }

        return super.isValid();
    }

    /**
     * 获取搭配购下多选商品的总价格，并减去优惠的价格
     *
     * @return 搭配购下多选商品的总价格
     */
    public long getTotalPrice() {
        long totalPrice = 0l;
        // Example: selected items cost 100 and 60. With TYPE_COUPON and price 20 the result is 160
        // - 20 = 140. With TYPE_TOTAL and price 130 it is just 130. Any other type yields 0.
        switch (type) {
            case TYPE_COUPON:
                totalPrice = getSelectedTotalPrice() - price;
                break;
            case TYPE_TOTAL:
                totalPrice = price;
                break;
        }
        return totalPrice;
    }

    /**
     * 获取搭配购下组合方案优惠的价格
     *
     * @return 搭配购下组合方案优惠的价格
     */
    public long getSavedPrice() {
        long savedPrice = 0l;
        // This mirrors getTotalPrice. For TYPE_COUPON the saving is price itself. For TYPE_TOTAL
        // it is the selected sum minus the combo price, e.g. 160 - 130 = 30. Any other type yields
        // 0.
        switch (type) {
            case TYPE_COUPON:
                savedPrice = price;
                break;
            case TYPE_TOTAL:
                savedPrice = getSelectedTotalPrice() - price;
                break;
        }
        return savedPrice;
    }

    /**
     * 查询所有子类别是否被选中
     *
     * @return 所有子类别是否被选中
     */
    public boolean isAllSelected() {
        // A null item array counts as not selected. An empty array passes the loop and counts as
        // all selected.
        if (items == null) {
            return false;
        }
        for (int i = 0; i < items.length; i++) {
            if (!items[i].isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取所选商品集的总价格
     *
     * @return 所选商品集的总价格(默认-1)
     */
    private long getSelectedTotalPrice() {
        // Each item contributes its SKU price times its count. The first item with no selection
        // (reported as -1), or a null item array, makes the whole result -1.
        long totalPrice = 0;
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                long price = items[i].getSelectedPrice();
                if (price < 0) {
                    return -1;
                }
                totalPrice += price;
            }
        } else {
            return -1;
        }
        return totalPrice;
    }

    /**
     * 将方案的所有数据处理成提交购物车的参数
     *
     * @return 提交购物车的参数
     */
    public SuitItemParams generateSuitItemParams() {
        // The suit is always added once, with one SKU entry per item. Every item must already have
        // a selected SKU, which isAllSelected can confirm, because the loop reads the selection
        // without a null check.
        SuitItemParams.SuitItemBuilder builder = new SuitItemParams.SuitItemBuilder().setNum(1).setSuitId(id);

        for (int i = 0; i < items.length; i++) {
            CombinationSKUInfo selectedSKUInfo = items[i].skuProperty.getSelectedSKUInfo();
            builder.addSku(new SkuItemParams(items[i].itemId, selectedSKUInfo.skuId, selectedSKUInfo.count,
                    selectedSKUInfo.getSuitCount(), warehouseCode));
        }

        return builder.build();
    }

    /**
     * 获取默认推荐的商品集的总价格，并减去优惠的价格
     *
     * @return 搭配购下多选商品的总价格
     */
    public long getDefaultTotalPrice() {
        // Unlike getTotalPrice, this sums getItemPrice, which uses the selected SKU or else the
        // item's default SKU. The count is not multiplied in, so a result exists even before the
        // user chooses anything.
        long totalPrice = 0l;
        switch (type) {
            case TYPE_COUPON:
                long totalMarketPrice = 0;
                for (CombinationBuyPlanItem item : this.items) {
                    totalMarketPrice += item.getItemPrice();
                }
                totalPrice = totalMarketPrice - price;
                break;
            case TYPE_TOTAL:
                totalPrice = price;
                break;
        }
        return totalPrice;
    }

    /**
     * 获取默认推荐的商品集优惠的价格
     *
     * @return 搭配购下组合方案优惠的价格
     */
    public long getDefaultPriceSaved() {
        long savedPrice = 0l;
        switch (type) {
            case TYPE_COUPON:
                savedPrice = price;
                break;
            // The saving is taken against the same default-based sum used by getDefaultTotalPrice,
            // e.g. defaults 100 + 60 against a combo price of 130 give 30.
            case TYPE_TOTAL:
                long totalMarketPrice = 0;
                for (CombinationBuyPlanItem item : this.items) {
                    totalMarketPrice += item.getItemPrice();
                }
                savedPrice = totalMarketPrice - price;
                break;
        }
        return savedPrice;
    }

    /**
     * 获取该组合商品中是否有货
     * @return 该组合商品中是否有货
     */
    public boolean isHasStock(){
        return mHasStock;
    }
}
