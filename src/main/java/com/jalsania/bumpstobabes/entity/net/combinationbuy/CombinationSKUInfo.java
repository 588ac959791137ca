/*
 * One SKU choice within a combination item. It may be bound to a single suit, a pack of N pieces,
 * through setSuitInfo. When a suit is bound, the price, market price, stock, image, tax and
 * piece-count getters answer from the suit; otherwise they use this object's own fields.
 * CombinationSKUProperty clones one instance per suit and binds each clone to its suit.
 */
package com.jalsania.bumpstobabes.entity.net.combinationbuy;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;

import java.util.List;

public class CombinationSKUInfo extends NetBean {
    /**
     * skuId
     */
    public long skuId;

    /**
     * 库存
     */
    public int leftCount;

    /**
     * 价格
     */
    public long price;

    /**
     * 是否上架
     */
    public boolean onSale;

    /**
     * 商品名字
     */
    public String name;

    /**
     * 商品的销售单位
     */
    public String unit;

    /**
     * 市场价
     */
    @JSONField(name = "originalPrice")
    public long marketPrice;

    private String[] images;

    /**
     * 商品图
     */
    private String mCorverImage;

    /**
     * 商品税率
     * */
    public String postTaxRate;

    /**
     * 税率说明
     * */
    public String postTaxExplain;

    /**
     * 税费
     * */
    public double productTaxFeeYuan;

    /**
     * 该sku的件数
     */
    public int count;

    /**
     * 该sku的所有套装组合
     */
    protected List<SKUInfo.SuitInfo> mSuitInfos;

    /**
     * 该sku选中的套装组合
     */
    private SKUInfo.SuitInfo mSuitInfo;

    public String[] getImages() {
        // A bound suit replaces the image list with that suit's single image.
        if (mSuitInfo != null) {
            return new String[] {
                mSuitInfo.getImage()
            };
        }
        return images;
    }

    public void setImages(String[] images) {
        // A null or empty list is replaced by a one-element array holding whatever cover image is
        // set at the time of the call.
        if (images == null || images.length == 0) {
            images = new String[] {
                mCorverImage
            };
        }
        this.images = images;
    }

    public double getProductTaxFeeYuan() {
        // Without a suit this returns Double.MIN_VALUE, not the productTaxFeeYuan field.
        if (mSuitInfo != null) {
            return mSuitInfo.getProductTaxFeeYuan();
        }
        return Double.MIN_VALUE;
    }

    public String getPostTaxExplain() {
        if (mSuitInfo != null) {
            return mSuitInfo.getPostTaxExplain();
        }
        return null;
    }

    public void setCorverImage(String corverImage) {
        mCorverImage = corverImage;
    }

    public boolean hasStock() {
        return getSKUCOUNTLeftCount() > 0;
    }

    public boolean isOnSale() {
        return onSale;
    }

    /**
     * An unbound SKU counts as a single piece.
     */
    public int getSuitCount() {
        if (mSuitInfo != null) {
            return mSuitInfo.getBuyCount();
        }
        return 1;
    }

    public long getSKUPrice() {
        if (mSuitInfo != null) {
            return mSuitInfo.getTotalPrice();
        }
        return price;
    }

    public long getMarketPrice() {
        long totalMarketPrice;
        if (mSuitInfo != null) {
            totalMarketPrice = mSuitInfo.getTotalMarketPrice();
        } else {
            totalMarketPrice = marketPrice;
        }
        // A market price that is not above the selling price is reported as 0, which also makes
        // getDiscount return 0. Example: price 80 against a market price of 80 gives 0.
        if (totalMarketPrice <= getSKUPrice()) {
            return 0;
        }

        return totalMarketPrice;
    }

    public float getDiscount() {
        if (getMarketPrice() > 0) {
            // Returns selling price divided by market price, e.g. 80 / 100 = 0.8.
            return (float) (1.0 * getSKUPrice() / getMarketPrice());
        }

        return 0;
    }

    public int getSKUCOUNTLeftCount() {
        // For a suit this is the number of whole packs, which CombinationSKUProperty sets as
        // pieces left divided by pack size.
        if (mSuitInfo != null) {
            return mSuitInfo.getLeftCount();
        }
        return leftCount;
    }

    public void setSuitInfo(SKUInfo.SuitInfo suitInfo) {
        mSuitInfo = suitInfo;
    }

    @Override
    public CombinationSKUInfo clone() {
        // The copy leaves out the suit list and any bound suit, so each clone starts unbound until
        // setSuitInfo is called. The images array is shared with the original, not copied.
        CombinationSKUInfo o = new CombinationSKUInfo();
        o.price = price;
        o.count = count;
        o.name = name;
        o.skuId = skuId;
        o.leftCount = leftCount;
        o.unit = unit;
        o.marketPrice = marketPrice;
        o.images = images;
        o.mCorverImage = mCorverImage;
        o.postTaxRate = postTaxRate;
        o.onSale = onSale;
        o.postTaxExplain = postTaxExplain;
        o.productTaxFeeYuan = productTaxFeeYuan;
        return o;
    }
}
