/*
 * Represents one warehouse's group of cart entries (WareHouseItem), together with its delivery
 * mode, cost info, limits and discount groups. The counting and clearing methods walk subs and
 * rely on each entry's isSelectedForUser result and its num and cartSkus fields. These methods
 * return 0, or do nothing, when subs is null or empty. importDeliveryModeType picks the drawable
 * used as the unit's delivery background.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.CartSKU;

import java.util.List;

public class CartPayUnit {

    /**
     * bc
     */
    public static final int DELIVER_BC = 1;

    /**
     * 香港包裹
     */
    public static final int DELIVER_PARCEL = 2;

    /**
     * 香港保税仓
     */
    public static final int DELIVER_BBC = 3;

    /**
     * 香港保税代理
     */
    public static final int DELIVER_BONDED_PROXY = 4;

    /**
     * The value 0 has no case in getPayUnitDeliverBackground, so like any unlisted code it gets
     * the default drawable.
     */
    public static final int DELIVER_DEFAULT = 0;


    /**
     * 仓库编码
     */
    public String warehouseCode;

    /**
     * 仓库名称
     */
    public String warehouseName;

    /**
     * 商品明细
     */
    public List<WareHouseItem> subs;
    
    public String productTaxFeeTips;
    
    public String importDeliveryModeName;
    
    public boolean canGenerOrder;
    
    public MultiSkuBuyLimit multiSkuBuyLimit;
    
    public String multiSkuBuyLimitTips;
    
    public PayUnitCostInfo costInfo;
    
    public boolean freeTax;
    
    public List<CartDiscount> cartRDiscountGroups;
    
    public int importDeliveryModeType;

    public int itemTradeType;

    /**
     * For each entry that passes isSelectedForUser(ignoreStock), adds num times its SKU count; num
     * 2 on a suit of 3 SKUs adds 6. Passing true also counts selected entries that are out of
     * stock.
     */
    public int getSelectedItems(boolean ignoreStock) {
        
        if (subs == null || subs.size() <= 0) {
            return 0;
        }
        
        int selectedItems = 0;
        for (WareHouseItem sub : subs) {
            if (sub.isSelectedForUser(ignoreStock)) {  // 选中的商品
                selectedItems += sub.num * sub.cartSkus.size();
            }
        }
        return selectedItems;
    }
    
    /**
     * Works like getSelectedItems(false), but weights each SKU by its skuCnt: num 2 with SKUs of
     * skuCnt 1 and 2 adds 2 × 3 = 6.
     */
    public int getSelectedItemsWithCnt() {
        
        if (subs == null || subs.size() <= 0) {
            return 0;
        }
        
        int selectedItems = 0;
        for (WareHouseItem sub : subs) {
            if (sub.isSelectedForUser(false)) {  // 选中的商品
                int cnt = 0;
                for (CartSKU cartSku : sub.cartSkus) {
                    cnt += cartSku.skuCnt;
                }
                selectedItems += sub.num * cnt;
            }
        }
        return selectedItems;
    }
    
    /**
     * Counts SKUs in selected entries while ignoring stock, without multiplying by num, so
     * selected entries with 1 and 3 SKUs give 4.
     */
    public int getSelectedItemTypes() {
        
        if (subs == null || subs.size() <= 0) {
            return 0;
        }
        
        int selectedTypes = 0;
        for (WareHouseItem subInfo : subs) {
            if (subInfo.isSelectedForUser(true)) {
                selectedTypes += subInfo.cartSkus.size();
            }
        }
        
        return selectedTypes;
    }

    public String getSelectedParams() {
        return "";
    }

    /**
     * Sets num to 0 on entries selected regardless of stock but leaves them in subs; totalNum then
     * counts those entries as 0.
     */
    public void removeSelected() {

        if (subs == null || subs.size() <= 0) {
            return;
        }

        for (WareHouseItem subInfo : subs) {
            if (subInfo.isSelectedForUser(true)) {
                subInfo.num = 0;
            }
        }
    }

    /**
     * Sums num times SKU count over every entry, whether selected or expired or not; entries (num
     * 1, 2 SKUs) and (num 3, 1 SKU) give 5.
     */
    public int totalNum() {
        int totalNum = 0;
        
        if (subs == null || subs.size() <= 0) {
            return totalNum;
        }
        
        for (WareHouseItem subInfo : subs) {
            totalNum += subInfo.num * subInfo.cartSkus.size();
        }

        return totalNum;
    }

    /**
     * Also sets the flag on expired entries; subs must be non-null here.
     */
    public void changeAllSelectedState(boolean selected) {

        for (WareHouseItem subInfo : subs) {
            subInfo.selected = selected;
        }
    }

    /**
     * True only when every entry is selected and at least one entry is unexpired, so an empty subs
     * gives false. subs and every expireInfo must be non-null.
     */
    public boolean checkIsAllSelected() {

        boolean hasValidSub = false;

        for (WareHouseItem subInfo : subs) {
            if (!subInfo.expireInfo.expired) {
                hasValidSub = true;
            }
            // Returns on the first unselected entry, so hasValidSub only matters once the loop has
            // finished.
            if (!subInfo.selected) { // 检查是否有不被选中的子条目
                return false;
            }
        }

        return hasValidSub;
    }
    
    /**
     * Gives false when subs is null or empty; otherwise it scans the entries that pass both
     * isSelectedForUser(false) and isValid.
     */
    public boolean isSelectedWareHouseItemInStock() {
        
        if (this.subs == null || this.subs.isEmpty()) {
            return false;
        }
        for (int i = 0; i < this.subs.size(); i++) {
            WareHouseItem wareHouseItem = this.subs.get(i);
            if (wareHouseItem.isSelectedForUser(false) && wareHouseItem.isValid()) {
                if (!wareHouseItem.inStock) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Maps importDeliveryModeType to a background drawable. Codes 1, 2 and 3 each have their own
     * shape, and 4 reuses the bbc shape. Any other value, 0 included, keeps the default shape.
     */
    public int getPayUnitDeliverBackground() {
        int deliverBc = R.drawable.shape_cart_deliver_default;
        switch (importDeliveryModeType) {
            case CartPayUnit.DELIVER_BC:
                deliverBc = R.drawable.shape_cart_deliver_bc;
                break;
            case CartPayUnit.DELIVER_PARCEL:
                deliverBc = R.drawable.shape_cart_deliver_parcel;
                break;
            case CartPayUnit.DELIVER_BBC:
                deliverBc = R.drawable.shape_cart_deliver_bbc;
                break;
            case CartPayUnit.DELIVER_BONDED_PROXY:
                deliverBc = R.drawable.shape_cart_deliver_bbc;
                break;
            default:
                break;
        }
        return deliverBc;
    }
    
}
