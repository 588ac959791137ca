/*
 * Product entity that Android components pass to each other through a Parcel, with fields that
 * fastjson fills from JSON (see the JSONField mapping). The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and that shared order is the wire format.
 * findSuitInfo derives suit details on demand. It scans skuCntImgs for the entry whose skuId and
 * skuCnt both equal skuSuitIndex, then caches the image and a SuitInfo in two private fields.
 * Those cached fields are also parceled and take part in equals and hashCode. The nested
 * BrandDetailInfo and SKUSuitIndex types carry their own Parcel formats.
 */
package com.jalsania.bumpstobabes.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.entity.net.cart.OptionalDiscount;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;

import java.util.List;

/**
 * 商品实体
 */
public class Item implements Parcelable, TypedParcelable {

    /**
     * Values for collected. isCollected is true only for COLLECTED, so UN_COLLECTED and UN_LOGIN
     * both read as not collected.
     */
    public static final int COLLECTED = 1;
    public static final int UN_COLLECTED = 2;
    public static final int UN_LOGIN = 3;

    public long itemId;
    public String shortTitle;
    public String shortTitleEn;
    public String title;
    public String titleEn;
    public String description;
    public String descriptionEn;
    public long brandId;
    public long price;
    public String coverImg;
    public long minPrice;
    public long maxPrice;
    public long marketPrice;
    public boolean onsell;
    public boolean instock;
    public int salesVolume;
    public int collectCnt;
    public String iconTag;
    public List<String> itemImages;
    /**
     * BrandDetailInfo defines no equals, so Item.equals compares this field by identity.
     */
    public BrandDetailInfo brandDetail;
    public String warehouseName;
    public boolean firstItem = false;
    public int collected;                   // 是否收藏
    /**
     * Array of objects that processSKUSuitFromNet reads by the keys skuId, skuCnt and img. It is
     * not Parcelable, so writeToParcel stores it as JSON text.
     */
    public JSONArray skuCntImgs;
    /**
     * 成套商品标记
     */
    @JSONField(name = "coverImgCloseSKuCnt")
    public SKUSuitIndex skuSuitIndex;
    /**
     * Cache filled by processSKUSuitFromNet. It stays null until a matching skuCntImgs entry is
     * found or a parcel brings a value.
     */
    private String mSKUSuitImage;
    private SKUInfo.SuitInfo mSuitInfo;

    public boolean hasManZhe;   // 是否有满折
    public boolean hasManJian;  //是否有满减
    public OptionalDiscount optionalDiscount;

    public Item() {
    }

    /**
     * Must read in the same order and with the same types as writeToParcel. One mismatch shifts
     * every later field and corrupts the rest of the object.
     */
    protected Item(Parcel in) {
        itemId = in.readLong();
        shortTitle = in.readString();
        shortTitleEn = in.readString();
        title = in.readString();
        titleEn = in.readString();
        description = in.readString();
        descriptionEn = in.readString();
        brandId = in.readLong();
        price = in.readLong();
        coverImg = in.readString();
        minPrice = in.readLong();
        maxPrice = in.readLong();
        marketPrice = in.readLong();
        onsell = in.readByte() != 0;
        instock = in.readByte() != 0;
        salesVolume = in.readInt();
        collectCnt = in.readInt();
        iconTag = in.readString();
        itemImages = in.createStringArrayList();
        brandDetail = in.readParcelable(BrandDetailInfo.class.getClassLoader());
        warehouseName = in.readString();
        firstItem = in.readByte() != 0;
        collected = in.readInt();
        // Presence byte written by writeToParcel. A 1 means a JSON string follows; a 0 means
        // nothing follows and skuCntImgs stays null.
        if (in.readByte() == 1) {
            String skuImgs = in.readString();
            skuCntImgs = JSON.parseArray(skuImgs);
        }
        skuSuitIndex = in.readParcelable(SKUSuitIndex.class.getClassLoader());
        mSKUSuitImage = in.readString();
        mSuitInfo = in.readParcelable(SKUInfo.SuitInfo.class.getClassLoader());
        hasManZhe = in.readByte() != 0;
        hasManJian = in.readByte() != 0;
        optionalDiscount = in.readParcelable(OptionalDiscount.class.getClassLoader());
    }

    /**
     * Linear scan in which the first entry whose skuId and skuCnt pair equals skuSuitIndex wins.
     * Example: skuSuitIndex (42, 3) with entries [{skuId:42, skuCnt:2}, {skuId:42, skuCnt:3,
     * img:"a"}] skips the first entry and matches the second, giving image "a", buyCount 3 and
     * skuId 42. With no match, both cache fields keep their previous values.
     */
    private void processSKUSuitFromNet(){
        // Without a target index or source array there is nothing to match, so the cache is left
        // untouched.
        if(null == skuSuitIndex || null == skuCntImgs){
            return;
        }
        for (int i = 0; i < skuCntImgs.size(); i++) {
            JSONObject object = skuCntImgs.getJSONObject(i);
            long objectSkuId = object.getLong("skuId");
            // getIntValue returns a primitive, which is 0 when the key is absent. getLong's boxed
            // result is unboxed into a long here.
            int objectSkuCnt = object.getIntValue("skuCnt");

            // A temporary index lets the comparison go through SKUSuitIndex.equals, which requires
            // both skuId and skuCnt to match.
            SKUSuitIndex compareIndex = new SKUSuitIndex(objectSkuId, objectSkuCnt);

            if (skuSuitIndex.equals(compareIndex)) {
                mSKUSuitImage = object.getString("img");
                mSuitInfo = new SKUInfo.SuitInfo();
                mSuitInfo.setImage(mSKUSuitImage);
                mSuitInfo.setBuyCount(objectSkuCnt);
                mSuitInfo.setSkuId(objectSkuId);

                // Stops at the first match, so later entries with the same pair are ignored.
                break;
            }
        }
    }

    /**
     * Runs the scan only while mSuitInfo is null. If no entry matches, every call repeats the scan
     * and returns null. A value restored from a Parcel skips the scan.
     */
    public SKUInfo.SuitInfo findSuitInfo(){
        if (null == mSuitInfo) {
            processSKUSuitFromNet();
        }
        return mSuitInfo;
    }

    /**
     * Covers every field, including the cached mSKUSuitImage and mSuitInfo. So two items built
     * from the same data stay unequal while only one of them has called findSuitInfo. The getClass
     * check makes instances of different subclasses unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Item item = (Item) o;

        if(itemId != item.itemId) return false;
        if (brandId != item.brandId) return false;
        if (price != item.price) return false;
        if (minPrice != item.minPrice) return false;
        if (maxPrice != item.maxPrice) return false;
        if (marketPrice != item.marketPrice) return false;
        if (onsell != item.onsell) return false;
        if (instock != item.instock) return false;
        if (salesVolume != item.salesVolume) return false;
        if (collectCnt != item.collectCnt) return false;
        if (firstItem != item.firstItem) return false;
        if (collected != item.collected) return false;
        if (hasManZhe != item.hasManZhe) return false;
        if (hasManJian != item.hasManJian) return false;
        if (shortTitle != null ? !shortTitle.equals(item.shortTitle) : item.shortTitle != null) return false;
        if (shortTitleEn != null ? !shortTitleEn.equals(item.shortTitleEn) : item.shortTitleEn != null) return false;
        if (title != null ? !title.equals(item.title) : item.title != null) return false;
        if (titleEn != null ? !titleEn.equals(item.titleEn) : item.titleEn != null) return false;
        if (description != null ? !description.equals(item.description) : item.description != null) return false;
        if (descriptionEn != null ? !descriptionEn.equals(item.descriptionEn) : item.descriptionEn != null)
            return false;
        if (coverImg != null ? !coverImg.equals(item.coverImg) : item.coverImg != null) return false;
        if (iconTag != null ? !iconTag.equals(item.iconTag) : item.iconTag != null) return false;
        if (itemImages != null ? !itemImages.equals(item.itemImages) : item.itemImages != null) return false;
        if (brandDetail != null ? !brandDetail.equals(item.brandDetail) : item.brandDetail != null) return false;
        if (warehouseName != null ? !warehouseName.equals(item.warehouseName) : item.warehouseName != null)
            return false;
        if (skuCntImgs != null ? !skuCntImgs.equals(item.skuCntImgs) : item.skuCntImgs != null) return false;
        if (skuSuitIndex != null ? !skuSuitIndex.equals(item.skuSuitIndex) : item.skuSuitIndex != null) return false;
        if (mSKUSuitImage != null ? !mSKUSuitImage.equals(item.mSKUSuitImage) : item.mSKUSuitImage != null)
            return false;
        if (mSuitInfo != null ? !mSuitInfo.equals(item.mSuitInfo) : item.mSuitInfo != null) return false;
        return !(optionalDiscount != null ? !optionalDiscount.equals(item.optionalDiscount) : item.optionalDiscount != null);

    }

    /**
     * Mixes the same fields as equals, so equal items hash alike. Each long is folded by XOR of
     * its halves; for example, itemId 5 gives 5. Because findSuitInfo can fill the cached fields,
     * the hash may change after that call.
     */
    @Override
    public int hashCode() {
        int result = (int) (itemId ^ (itemId >>> 32));
        result = 31 * result + (shortTitle != null ? shortTitle.hashCode() : 0);
        result = 31 * result + (shortTitleEn != null ? shortTitleEn.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (titleEn != null ? titleEn.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (descriptionEn != null ? descriptionEn.hashCode() : 0);
        result = 31 * result + (int) (brandId ^ (brandId >>> 32));
        result = 31 * result + (int) (price ^ (price >>> 32));
        result = 31 * result + (coverImg != null ? coverImg.hashCode() : 0);
        result = 31 * result + (int) (minPrice ^ (minPrice >>> 32));
        result = 31 * result + (int) (maxPrice ^ (maxPrice >>> 32));
        result = 31 * result + (int) (marketPrice ^ (marketPrice >>> 32));
        result = 31 * result + (onsell ? 1 : 0);
        result = 31 * result + (instock ? 1 : 0);
        result = 31 * result + salesVolume;
        result = 31 * result + collectCnt;
        result = 31 * result + (iconTag != null ? iconTag.hashCode() : 0);
        result = 31 * result + (itemImages != null ? itemImages.hashCode() : 0);
        result = 31 * result + (brandDetail != null ? brandDetail.hashCode() : 0);
        result = 31 * result + (warehouseName != null ? warehouseName.hashCode() : 0);
        result = 31 * result + (firstItem ? 1 : 0);
        result = 31 * result + collected;
        result = 31 * result + (skuCntImgs != null ? skuCntImgs.hashCode() : 0);
        result = 31 * result + (skuSuitIndex != null ? skuSuitIndex.hashCode() : 0);
        result = 31 * result + (mSKUSuitImage != null ? mSKUSuitImage.hashCode() : 0);
        result = 31 * result + (mSuitInfo != null ? mSuitInfo.hashCode() : 0);
        result = 31 * result + (hasManZhe ? 1 : 0);
        result = 31 * result + (hasManJian ? 1 : 0);
        result = 31 * result + (optionalDiscount != null ? optionalDiscount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Item{" +
                "itemId=" + itemId +
                ", shortTitle='" + shortTitle + '\'' +
                ", shortTitleEn='" + shortTitleEn + '\'' +
                ", title='" + title + '\'' +
                ", titleEn='" + titleEn + '\'' +
                ", description='" + description + '\'' +
                ", descriptionEn='" + descriptionEn + '\'' +
                ", brandId=" + brandId +
                ", price=" + price +
                ", coverImg='" + coverImg + '\'' +
                ", minPrice=" + minPrice +
                ", maxPrice=" + maxPrice +
                ", marketPrice=" + marketPrice +
                ", onsell=" + onsell +
                ", instock=" + instock +
                ", salesVolume=" + salesVolume +
                ", collectCnt=" + collectCnt +
                ", iconTag='" + iconTag + '\'' +
                ", itemImages=" + itemImages +
                ", brandDetail=" + brandDetail +
                ", warehouseName='" + warehouseName + '\'' +
                ", firstItem=" + firstItem +
                ", collected=" + collected +
                ", skuCntImgs=" + skuCntImgs +
                ", skuSuitIndex=" + skuSuitIndex +
                ", mSKUSuitImage='" + mSKUSuitImage + '\'' +
                ", mSuitInfo=" + mSuitInfo +
                ", hasManZhe=" + hasManZhe +
                ", hasManJian=" + hasManJian +
                ", optionalDiscount=" + optionalDiscount +
                '}';
    }

    /**
     * Constant tag reported through TypedParcelable. It does not depend on any field.
     */
    @Override
    public int getType() {
        return 14;
    }

    public boolean isCollected() {
        return collected == COLLECTED;
    }

    /**
     * Maps the flag to COLLECTED or UN_COLLECTED only. UN_LOGIN can arrive only through JSON, a
     * Parcel or a direct field write.
     */
    public void setCollected(boolean isCollected){
        collected = isCollected? COLLECTED:UN_COLLECTED;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the byte layout that the Parcel constructor reads back. A new field must go at the
     * same position in both methods. Booleans travel as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        dest.writeString(shortTitle);
        dest.writeString(shortTitleEn);
        dest.writeString(title);
        dest.writeString(titleEn);
        dest.writeString(description);
        dest.writeString(descriptionEn);
        dest.writeLong(brandId);
        dest.writeLong(price);
        dest.writeString(coverImg);
        dest.writeLong(minPrice);
        dest.writeLong(maxPrice);
        dest.writeLong(marketPrice);
        dest.writeByte((byte) (onsell ? 1 : 0));
        dest.writeByte((byte) (instock ? 1 : 0));
        dest.writeInt(salesVolume);
        dest.writeInt(collectCnt);
        dest.writeString(iconTag);
        dest.writeStringList(itemImages);
        dest.writeParcelable(brandDetail, flags);
        dest.writeString(warehouseName);
        dest.writeByte((byte) (firstItem ? 1 : 0));
        dest.writeInt(collected);
        // Writes the presence byte first so the reader knows whether a JSON string follows. A null
        // array writes only the 0 byte.
        if(null != skuCntImgs){
            dest.writeByte((byte) 1);
            dest.writeString(skuCntImgs.toJSONString());
        }else{
            dest.writeByte((byte) 0);
        }
        // Nested parcelables may be null, which writeParcelable records and readParcelable
        // restores as null.
        dest.writeParcelable(skuSuitIndex, flags);
        dest.writeString(mSKUSuitImage);
        dest.writeParcelable(mSuitInfo, flags);
        dest.writeByte((byte) (hasManZhe ? 1 : 0));
        dest.writeByte((byte) (hasManJian ? 1 : 0));
        dest.writeParcelable(optionalDiscount, flags);
    }

    /**
     * Used by Android to rebuild an Item, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * 品牌详情（描述）
     */
    public static final class BrandDetailInfo implements Parcelable {
        public String backImg;
        public String country;
        public String countryImg;
        public int id;
        public String logo;
        public String nameEn;
        public String nameCn;

        public BrandDetailInfo() {
        }

        /**
         * Reads backImg, country, countryImg, id, logo, nameEn, nameCn, which is the exact order
         * writeToParcel uses.
         */
        protected BrandDetailInfo(Parcel in) {
            backImg = in.readString();
            country = in.readString();
            countryImg = in.readString();
            id = in.readInt();
            logo = in.readString();
            nameEn = in.readString();
            nameCn = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(backImg);
            dest.writeString(country);
            dest.writeString(countryImg);
            dest.writeInt(id);
            dest.writeString(logo);
            dest.writeString(nameEn);
            dest.writeString(nameCn);
        }

        public static final Parcelable.Creator<BrandDetailInfo> CREATOR = new Parcelable.Creator<BrandDetailInfo>() {
            @Override
            public BrandDetailInfo createFromParcel(Parcel source) {
                return new BrandDetailInfo(source);
            }

            @Override
            public BrandDetailInfo[] newArray(int size) {
                return new BrandDetailInfo[size];
            }
        };
    }

    /**
     * Key pairing a sku id with a count. Two indexes match only when both parts are equal, which
     * is the test processSKUSuitFromNet relies on.
     */
    public static final class SKUSuitIndex implements Parcelable {
        public long skuId;
        public int skuCnt;

        public SKUSuitIndex(){

        }

        public SKUSuitIndex(long skuId, int cnt){
            this.skuId = skuId;
            this.skuCnt = cnt;
        }

        @Override
        public boolean equals(Object o) {
            // Uses instanceof rather than getClass, so a subclass instance can equal a plain
            // SKUSuitIndex.
            if(null == o || !(o instanceof SKUSuitIndex)){
                return false;
            }

            SKUSuitIndex compareIndex = (SKUSuitIndex)o;
            if (compareIndex.skuCnt == skuCnt && compareIndex.skuId == skuId) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Consistent with equals. Example: skuId 42 and skuCnt 3 give 31*42+3 = 1305.
            return 31 * (int) (skuId ^ (skuId >>> 32)) + skuCnt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(skuId);
            dest.writeInt(skuCnt);
        }

        /**
         * Reads skuId and then skuCnt, mirroring writeToParcel.
         */
        protected SKUSuitIndex(Parcel in) {
            skuId = in.readLong();
            skuCnt = in.readInt();
        }

        public static final Parcelable.Creator<SKUSuitIndex> CREATOR = new Parcelable.Creator<SKUSuitIndex>() {
            @Override
            public SKUSuitIndex createFromParcel(Parcel source) {
                return new SKUSuitIndex(source);
            }

            @Override
            public SKUSuitIndex[] newArray(int size) {
                return new SKUSuitIndex[size];
            }
        };
    }
}
