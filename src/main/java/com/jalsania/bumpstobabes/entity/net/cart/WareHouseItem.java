/*
 * Models one cart entry, either a product or a suit of SKUs bought num times, with its price,
 * selection, stock, expiry and purchase limits. The quantity checks compare a proposed count
 * against mostBuyNum, the optional itemBuyLimit and leastBuyUnitNum, and show a toast for the
 * first bound that is broken. isSelectedForUser and isValid decide which entries CartPayUnit
 * counts. discountType and discountInfo build display text from the first SKU's DiscountInfoBean,
 * using string resources taken from the application instance.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.DiscountInfoBean;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.util.List;

public class WareHouseItem {

    /**
     * 正常商品
     */
    public static final int NORMAL = 0;

    /**
     * 旧的套装
     */
    public static final int SUIT = 1;

    /**
     * 新的套装
     */
    public static final int SKU_SUIT = 2;

    /**
     * 商品类型
     */
    public int subType;

    /**
     * 单位价格
     */
    public float priceYuan;

    public float discountYuan;

    /**
     * 折后价
     */
    public float price;

    /**
     * 选中的优惠Id
     */
    private long choosenDisocuntId;

    /**
     * 选中的优惠的类型
     */
    private int discountType;

    /**
     * 购买数量
     */
    public int num;
    
    /**
     * 仓库ID
     */
    public String warehouseCode;

    /**
     * 商品编码列表
     */
    public List<CartSKU> cartSkus;

    /**
     * 套装ID
     */
    public long suitId;

    /**
     * 添加类型参数，包含套装，商品
     */
    public String params;

    public boolean selected;

    public boolean overLimit;

    public boolean inStock;

    public ExpireInfo expireInfo;

    /**
     * leastBuyUnitNum and mostBuyNum are the bounds the quantity checks use; these initial values
     * stay in place when the response omits the fields.
     */
    public int leastBuyUnitNum = 1;

    public int mostBuyNum = 10;

    public int leastBuyNum = 1;

    /**
     * fastjson maps the tItemLimit key here. A null value means that only mostBuyNum caps
     * increases.
     */
    @JSONField(name = "tItemLimit")
    public ItemBuyLimit itemBuyLimit;

    public int[] reductionDiscountIds;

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

    /**
     * 限额的统计：最小购买单元和上限
     */
    public boolean checkNumberValid(int numberChanged, boolean increase) {

        // Tests only the bound for the given direction: an increase checks the upper limits and a
        // decrease checks the lower limit.
        if (increase) {
            return checkNumberIncreseValid(numberChanged);
        } else {
            return checkNumberReduceValid(numberChanged);
        }
    }

    /**
     * Tests both bounds. Because || short-circuits, a failed upper check skips the lower check, so
     * at most one toast appears.
     */
    public boolean checkNumberValid(int numberChanged) {

        if (!checkNumberIncreseValid(numberChanged) || !checkNumberReduceValid(numberChanged)) {
            return false;
        }

        return true;
    }

    /**
     * The checks read the mostBuyNum field, not this constant.
     */
    public static final int MOST_BUY_NUM = 10;

    /**
     * First rejects a count above mostBuyNum, then a count above itemBuyLimit.leftBuyCount when a
     * limit exists. With mostBuyNum 10 and leftBuyCount 3, a count of 11 fails the first test, 4
     * fails the second and 3 passes. Each failure shows a toast naming the bound.
     */
    public boolean checkNumberIncreseValid(int numberChanged) {
        boolean numberInRange = true;

        if (numberChanged > mostBuyNum) {
            ToastUtils.showToast(BumpsApplication.getInstance().getString(R.string.cart_no_more_than, mostBuyNum));
            numberInRange = false;
        } else if (itemBuyLimit != null && numberChanged > itemBuyLimit.leftBuyCount) {
            ToastUtils.showToast(BumpsApplication.getInstance().getString(R.string.cart_no_more_than, itemBuyLimit.leftBuyCount));
            numberInRange = false;
        }
        return numberInRange;
    }

    public boolean checkNumberReduceValid(int numberChanged) {

        boolean numberInRange = true;
        // A count below leastBuyUnitNum fails with a toast; with the default of 1, a count of 0 is
        // rejected and 1 passes.
        if (numberChanged < leastBuyUnitNum) {
            ToastUtils.showToast(BumpsApplication.getInstance().getString(R.string.cart_no_less_than, leastBuyUnitNum));
            numberInRange = false;
        }
        return numberInRange;
    }

    /**
     * Requires the entry to be selected, unexpired and not over its limit, and also in stock
     * unless ignoreStock is true. Unlike isValid, this method needs a non-null expireInfo.
     */
    public boolean isSelectedForUser(boolean ignoreStock) {

        if (ignoreStock) {
            return selected && !expireInfo.expired && !overLimit;
        } else {
            return selected && !expireInfo.expired && inStock && !overLimit;
        }

    }


    /**
     * Treats a missing expireInfo as still valid.
     */
    public boolean isValid() {
        return expireInfo == null || !expireInfo.expired;
    }

    /**
     * Reads only the first SKU's discount, so cartSkus must be non-empty and its itemDiscount set.
     * TYPE_REDUCTION gives the discount label, and any other type gives the subtract label.
     */
    public String discountType() {
        DiscountInfoBean discountInfo = cartSkus.get(0).itemDiscount;
        if (discountInfo.type == CartDiscount.TYPE_REDUCTION) {
            return BumpsApplication.getInstance().getString(R.string.cart_sku_discount_type_discount);
        }
        return BumpsApplication.getInstance().getString(R.string.cart_sku_discount_type_subtract);
    }

    /**
     * Builds hint text from the first SKU's discount. The trigger price is truncated to an int,
     * and the "enough" template is used only when this entry is selected and the discount matches.
     */
    public String discountInfo() {
        DiscountInfoBean discountInfo = cartSkus.get(0).itemDiscount;
        if (discountInfo.type == CartDiscount.TYPE_REDUCTION) {
            final String discountStr;
            // A multiple of ten is shown as discount / 10; any other value is divided by ten and
            // formatted to one decimal, so 85 gives 8.5.
            if (discountInfo.discount % 10 == 0) {
                discountStr = String.valueOf(discountInfo.discount / 10);
            } else {
                discountStr = String.format("%.1f", discountInfo.discount * 1.0F / 10);
            }
            if (selected && discountInfo.match) {
                return String.format(BumpsApplication.getInstance().getString(R.string.cart_sku_discount_info_enough), (int) (discountInfo.triggerPriceYuan), discountStr);
            } else {
                return String.format(BumpsApplication.getInstance().getString(R.string.cart_sku_discount_info_not_enough), (int) (discountInfo.triggerPriceYuan), discountStr);
            }
        } else if (discountInfo.type == CartDiscount.TYPE_NONE) {
            if (selected && discountInfo.match) {
                return String.format(BumpsApplication.getInstance().getString(R.string.cart_sku_subtract_info_enough), (int) (discountInfo.triggerPriceYuan), discountInfo.discount);
            } else {
                return String.format(BumpsApplication.getInstance().getString(R.string.cart_sku_subtract_info_not_enough), (int) (discountInfo.triggerPriceYuan), discountInfo.discount);
            }
        } else {
            // Any other type falls back to the "not enough" subtract text, whatever the selection
            // state.
            return String.format(BumpsApplication.getInstance().getString(R.string.cart_sku_subtract_info_not_enough), (int) (discountInfo.triggerPriceYuan), discountInfo.discount);
        }
    }
}
