/*
 * Models one purchasable SKU parsed from JSON, optionally overlaid by a SuitInfo package. Once
 * setSuitInfo stores a non-null package, the price, market price, stock, image, buy count and tax
 * text getters read from it instead of the SKU's own fields; passing null returns them to the
 * plain values. hasStock and getDiscount are built on those getters, so they follow the same
 * switch. clone gives a shallow copy with fresh SuitInfo and MultiSkuBuyLimit objects, and
 * SuitInfo can also move through a Parcel.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SKUInfo {

    /**
     * Compared in equals and hashCode; no method of this class assigns it.
     */
    protected List<SuitInfo> mSuitInfos;
    /**
     * The active package; when non-null the getters below take values from it rather than from
     * price, marketPrice, leftCount and images.
     */
    private SuitInfo mSuitInfo;

    public KeyValueEntity[] info;// 属性对

    public long skuId;// 某个具体单品的sku的id,每个sku有唯一的id
    /**
     * 标识单品SKU是否为默认SKU
     */
    private boolean defaultSKU = false;
    public String name;
    /**
     * Raw stock of the plain SKU; getSKUCOUNTLeftCount returns this only while no package is set.
     */
    public int leftCount;
    /**
     * 售价,单位 分
     */
    public long price;
    public List<String> images;

    public int limitMax;// 最大购买个数
    /**
     * hasStock requires the stock to reach both this minimum and step.
     */
    public int limitMin;// 最小购买个数
    public int step;
    public String unit;// 单位
    public boolean onSale; // 是否上架

    /**
     * Filled from the JSON key originalPrice; getMarketPrice reports 0 unless the value exceeds
     * the sale price.
     */
    @JSONField(name = "originalPrice")
    public long marketPrice; // 市场价

    /**
     * Filled from the JSON key deliverInfoForApp.
     */
    @JSONField(name = "deliverInfoForApp")
    public DeliverInfo deliver;

    public MultiSkuBuyLimit multiSkuBuyLimit;

    public boolean isDefaultSKU() {
        return defaultSKU;
    }

    public void setDefaultSKU(boolean defaultSKU) {
        this.defaultSKU = defaultSKU;
    }

    public boolean isOnSale() {
        return onSale;
    }

    /**
     * Uses the package-aware stock, which must be positive and at least limitMin and step; e.g.
     * stock 2, limitMin 1, step 3 gives false, and stock 0 gives false even when both limits are
     * 0.
     */
    public boolean hasStock() {
        return getSKUCOUNTLeftCount() > 0 && getSKUCOUNTLeftCount() >= limitMin && getSKUCOUNTLeftCount() >= step;
    }

    /**
     * Delivery and tax data; three fields take other JSON key names through JSONField.
     */
    public static class DeliverInfo {
        @JSONField(name = "deliverSendType")
        public String sendType;
        @JSONField(name = "deliverPostageDes")
        public String postageDescription;
        /** 税率 */
        @JSONField(name = "deliverPostTaxRate")
        public float postTaxRate;
        /** 新版税率 */
        public String deliverPostTaxRate_new;
        public String freeTaxPriceYuan;

        public String taxesInfoHtml;
    }

    /**
     * Shallow copy: info, images and deliver are shared with the original, while mSuitInfo and
     * multiSkuBuyLimit get their own copies, so setters on the copy's package do not reach the
     * original.
     */
    @Override
    public SKUInfo clone() {
        //浅复制即可
        SKUInfo skuInfo = new SKUInfo();
        skuInfo.info = this.info;
        skuInfo.skuId = this.skuId;
        skuInfo.deliver = this.deliver;
        skuInfo.name = this.name;
        skuInfo.leftCount = this.leftCount;
        skuInfo.price = this.price;
        skuInfo.images = this.images;
        skuInfo.limitMax = this.limitMax;
        skuInfo.limitMin = this.limitMin;
        skuInfo.step = this.step;
        skuInfo.unit = this.unit;
        skuInfo.onSale = this.onSale;
        skuInfo.marketPrice = this.marketPrice;

        skuInfo.mSuitInfo = this.mSuitInfo != null ? this.mSuitInfo.clone() : null;

        skuInfo.multiSkuBuyLimit = this.multiSkuBuyLimit != null ? this.multiSkuBuyLimit.clone() : null;
        return skuInfo;
    }

    /**
     * Compares every field including both package fields, but not multiSkuBuyLimit; deliver uses
     * DeliverInfo's equals, which that class does not override, so only the same instance matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SKUInfo skuInfo = (SKUInfo) o;

        if (skuId != skuInfo.skuId) return false;
        if (leftCount != skuInfo.leftCount) return false;
        if (price != skuInfo.price) return false;
        if (marketPrice != skuInfo.marketPrice) return false;
        if (limitMax != skuInfo.limitMax) return false;
        if (limitMin != skuInfo.limitMin) return false;
        if (step != skuInfo.step) return false;
        if (onSale != skuInfo.onSale) return false;
        if (defaultSKU != skuInfo.defaultSKU) return false;
        // Arrays.equals calls each KeyValueEntity's equals; that class defines none, so elements
        // match only when they are the same objects.
        if (!Arrays.equals(info, skuInfo.info)) return false;
        if (name != null ? !name.equals(skuInfo.name) : skuInfo.name != null) return false;
        if (images != null ? !images.equals(skuInfo.images) : skuInfo.images != null) return false;
        if (unit != null ? !unit.equals(skuInfo.unit) : skuInfo.unit != null) return false;
        if (deliver != null ? !deliver.equals(skuInfo.deliver) : skuInfo.deliver != null)
            return false;
        if (mSuitInfos != null ? !mSuitInfos.equals(skuInfo.mSuitInfos) : skuInfo.mSuitInfos != null)
            return false;
        return mSuitInfo != null ? mSuitInfo.equals(skuInfo.mSuitInfo) : skuInfo.mSuitInfo == null;

    }

    /**
     * Combines the same fields as equals with the multiply-by-31 scheme; each long is folded by
     * xoring its upper half into its lower, e.g. skuId 4294967301 gives (int)(4294967301 ^ 1) = 4.
     */
    @Override
    public int hashCode() {
        int result = Arrays.hashCode(info);
        result = 31 * result + (int) (skuId ^ (skuId >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + leftCount;
        result = 31 * result + (int) (price ^ (price >>> 32));
        result = 31 * result + (int) (marketPrice ^ (marketPrice >>> 32));
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + limitMax;
        result = 31 * result + limitMin;
        result = 31 * result + step;
        result = 31 * result + (unit != null ? unit.hashCode() : 0);
        result = 31 * result + (onSale ? 1 : 0);
        result = 31 * result + (deliver != null ? deliver.hashCode() : 0);
        result = 31 * result + (mSuitInfos != null ? mSuitInfos.hashCode() : 0);
        result = 31 * result + (defaultSKU ? 1 : 0);
        result = 31 * result + (mSuitInfo != null ? mSuitInfo.hashCode() : 0);

        return result;
    }

    /**
     * A package of buyCount units with its own total price, total market price, stock, image and
     * tax text; SKUInfo reads these while it is set as the active package.
     */
    public static class SuitInfo implements Parcelable {

        private long totalPrice; //商品总价
        private int buyCount; //商品购买数量
        private int leftCount; //商品剩余库存
        private long totalMarketPrice; //商品总市场价
        private String image; //商品图片

        private long skuId; //单品 id
        private String postTaxRateStr;
        private String taxesInfoHtml;

        /**
         * 额外的关税
         */
        private double productTaxFeeYuan;
        /**
         * 该字段为额外关税的描述文案
         */
        private String postTaxExplain;

        /**
         * Builds an empty package; clone relies on it, next to the Parcel constructor.
         */
        public SuitInfo() {}
        /**
         * Copies every field; the strings are immutable, so no state is shared with the original.
         */
        @Override
        public SuitInfo clone() {
            SuitInfo suitInfo = new SuitInfo();
            suitInfo.totalPrice = this.totalPrice;
            suitInfo.buyCount = this.buyCount;
            suitInfo.leftCount = this.leftCount;
            suitInfo.totalMarketPrice = this.totalMarketPrice;
            suitInfo.image = this.image;
            suitInfo.skuId = this.skuId;
            suitInfo.postTaxRateStr = this.postTaxRateStr;
            suitInfo.taxesInfoHtml = this.taxesInfoHtml;
            suitInfo.productTaxFeeYuan = this.productTaxFeeYuan;
            suitInfo.postTaxExplain = this.postTaxExplain;

            return suitInfo;
        }
        /**
         * Strings go through TextUtils.equals, which treats two nulls as equal; the tax fee double
         * is compared exactly with !=.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SuitInfo suitInfo = (SuitInfo) o;

            if (totalPrice != suitInfo.totalPrice) return false;
            if (buyCount != suitInfo.buyCount) return false;
            if (leftCount != suitInfo.leftCount) return false;
            if (totalMarketPrice != suitInfo.totalMarketPrice) return false;
            if (skuId != suitInfo.skuId) return false;
            if (!TextUtils.equals(postTaxRateStr, suitInfo.postTaxRateStr)) return false;
            if (!TextUtils.equals(taxesInfoHtml, suitInfo.taxesInfoHtml)) return false;
            if (!TextUtils.equals(postTaxExplain, suitInfo.postTaxExplain)) return false;

            if (productTaxFeeYuan != suitInfo.productTaxFeeYuan) return false;

            return image != null ? image.equals(suitInfo.image) : suitInfo.image == null;
        }
        /**
         * Uses only a subset of the fields equals checks, so equal packages still hash alike,
         * while a difference in tax text alone leaves the hash unchanged.
         */
        @Override
        public int hashCode() {
            int result = (int) (totalPrice ^ (totalPrice >>> 32));
            result = 31 * result + buyCount;
            result = 31 * result + (leftCount ^ (leftCount >>> 32));
            result = 31 * result + (int) (totalMarketPrice ^ (totalMarketPrice >>> 32));
            result = 31 * result + (image != null ? image.hashCode() : 0);
            result = 31 * result + (int) (skuId ^ (skuId >>> 32));
            return result;
        }

        public long getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(long totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public int getLeftCount() {
            return leftCount;
        }

        public void setLeftCount(int leftCount) {
            this.leftCount = leftCount;
        }

        public long getTotalMarketPrice() {
            return totalMarketPrice;
        }

        public void setTotalMarketPrice(long totalMarketPrice) {
            this.totalMarketPrice = totalMarketPrice;
        }

        public double getProductTaxFeeYuan() {
            return productTaxFeeYuan;
        }

        public void setProductTaxFeeYuan(double productTaxFeeYuan) {
            this.productTaxFeeYuan = productTaxFeeYuan;
        }

        public String getPostTaxExplain() {
            return postTaxExplain;
        }

        public void setPostTaxExplain(String postTaxExplain) {
            this.postTaxExplain = postTaxExplain;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPostTaxRateStr() {
            return postTaxRateStr;
        }

        public void setPostTaxRateStr(String postTaxRateStr) {
            this.postTaxRateStr = postTaxRateStr;
        }

        public String getTaxesInfoHtml() {
            return taxesInfoHtml;
        }

        public void setTaxesInfoHtml(String taxesInfoHtml) {
            this.taxesInfoHtml = taxesInfoHtml;
        }

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes long, int, int, long, String, long, String, String, double, String; the Parcel
         * constructor reads the same sequence, so both must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.totalPrice);
            dest.writeInt(this.buyCount);
            dest.writeInt(this.leftCount);
            dest.writeLong(this.totalMarketPrice);
            dest.writeString(this.image);
            dest.writeLong(this.skuId);
            dest.writeString(this.postTaxRateStr);
            dest.writeString(this.taxesInfoHtml);
            dest.writeDouble(this.productTaxFeeYuan);
            dest.writeString(this.postTaxExplain);
        }

        /**
         * Restores fields in the exact write order of writeToParcel.
         */
        protected SuitInfo(Parcel in) {
            this.totalPrice = in.readLong();
            this.buyCount = in.readInt();
            this.leftCount = in.readInt();
            this.totalMarketPrice = in.readLong();
            this.image = in.readString();
            this.skuId = in.readLong();
            this.postTaxRateStr = in.readString();
            this.taxesInfoHtml = in.readString();
            this.productTaxFeeYuan = in.readDouble();
            this.postTaxExplain = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR when reading a SuitInfo
         * from a Parcel.
         */
        public static final Creator<SuitInfo> CREATOR = new SuitInfoCreator();
    }

    /**
     * Multi-SKU purchase limit data; it is outside SKUInfo's equals and hashCode, and clone copies
     * all four fields.
     */
    public static class MultiSkuBuyLimit {
        public boolean hongKongWarehouse;//香港仓
        public long multiSkuBuyLimit;
        public String warehouseName;
        public String warehouseCode;

        @Override
        public MultiSkuBuyLimit clone() {
            MultiSkuBuyLimit multiSkuBuyLimit = new MultiSkuBuyLimit();
            multiSkuBuyLimit.hongKongWarehouse = this.hongKongWarehouse;
            multiSkuBuyLimit.multiSkuBuyLimit = this.multiSkuBuyLimit;

            multiSkuBuyLimit.warehouseName = this.warehouseName;
            multiSkuBuyLimit.warehouseCode = this.warehouseCode;

            return multiSkuBuyLimit;
        }
    }

    /**
     * 获取市场价，市场价不高于售价时返回 0
     */
    public long getMarketPrice() {
        // With a package, its total market price replaces marketPrice; e.g. 9000 against a package
        // price of 8000 returns 9000, while 8000 against 8000 returns 0.
        long priceIncludeType = mSuitInfo != null ? mSuitInfo.getTotalMarketPrice() : marketPrice;
        return priceIncludeType <= getSKUPrice() ? 0 : priceIncludeType;
    }



    public long getSKUPrice() {
        // Package total when a package is set, otherwise price.
        return mSuitInfo != null ? mSuitInfo.getTotalPrice() : price;
    }

    public int getSKUCOUNTLeftCount() {
        // Package stock when set, otherwise leftCount; hasStock depends on this.
        return mSuitInfo != null ? mSuitInfo.getLeftCount() : leftCount;
    }

    public List<String> getImages() {
        // With a package, returns a new one-element list holding its image, even a null one;
        // without, returns the images field itself, which may be null and is not copied, so edits
        // to the result change this SKU.
        final List<String> skuImages = mSuitInfo != null ? new ArrayList<String>() : images;
        if (mSuitInfo != null) {
            skuImages.add(mSuitInfo.getImage());
        }
        return skuImages;
    }

    public int getSuitCount() {
        // Without a package a SKU counts as one unit.
        return mSuitInfo != null ? mSuitInfo.getBuyCount() : 1;
    }

    /**
     * 获取商品折扣率，无市场价时返回 0
     */
    public float getDiscount() {
        // Uses the package-aware prices: price 8000 over market 10000 gives 0.8; when
        // getMarketPrice is 0, meaning no market price above the sale price, it returns 0 instead
        // of dividing by zero.
        return getMarketPrice() > 0 ? (float) (1.0 * getSKUPrice() / getMarketPrice()) : 0f;
    }


    /**
     * 设置套餐信息
     */
    public void setSuitInfo(SuitInfo suitInfo) {
        // Passing null switches every package-aware getter back to the SKU's own fields.
        mSuitInfo = suitInfo;
    }


    /**
     * 购买套餐个数是否为一
     */
    public boolean isSingleSKUCOUNT() {
        // True with no package, or with a buyCount of 0 or 1.
        return mSuitInfo == null || mSuitInfo.getBuyCount() <= 1;
    }

    /**
     * 套餐的税率文案
     */
    public String getPostTaxRateStr() {
        // Null whenever no package is set; deliver's tax fields are not consulted.
        return mSuitInfo != null ? mSuitInfo.getPostTaxRateStr() : null;
    }

    /**
     * 套餐的税费说明
     */
    public String getTaxesInfoHtml() {
        // Same rule as getPostTaxRateStr: null without a package.
        return mSuitInfo != null ? mSuitInfo.getTaxesInfoHtml() : null;
    }
}
