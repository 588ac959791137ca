/*
 * Holds one item's selectable SKU properties and maps each full property-value combination to its
 * SKU. isValid prepares the map in four steps. It drops unusable SKUs, builds each SKU's suit
 * (N-piece pack) list from the two raw network maps, then, when packs of more than one size exist,
 * expands each SKU into one entry per pack under an extra "suit" property. Last, it records price,
 * market-price and discount ranges. After that, refreshStatus turns the values the user has
 * selected into enabled flags on the other values and into the selected SKU. getDefaultSKUInfo
 * supplies a fallback SKU for pricing before anything is selected.
 */
package com.jalsania.bumpstobabes.entity.net.combinationbuy;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.detail.Property;
import com.jalsania.bumpstobabes.entity.net.detail.PropertyValue;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.jalsania.bumpstobabes.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 组合购买方案中的子类别的SKU属性实体类
 */
public class CombinationSKUProperty extends NetBean {

    /**
     * SKU属性集合
     */
    public Property[] properties;

    /**
     * <skuId:该sku下可选的套装件数列表> 映射表
     */
    @JSONField(name = "skuCntArray")
    public Map<String, JSONArray> mSuitInfoIndexMapFromNet;

    /**
     * <skuId:件数, 该sku下套装信息> 映射表
     */
    @JSONField(name = "skuCntInfo")
    public Map<String, JSONObject> mSuitInfoMapFromNet;

    /**
     * 在该属性下的SKU的结构信息
     */
    public Map<String, CombinationSKUInfo> skuMap;

    /**
     * 该sku所属商品id
     */
    private long mItemId;

    /**
     * 该sku属性下的封面图片地址
     */
    private String coverImage;

    /**
     * 用户选中的SKU属性信息，默认为NULL
     */
    private CombinationSKUInfo mSelectedSKUInfo;

    /**
     * 该sku在套装中数量为默认套装时的sku
     */
    private CombinationBuyPlanItem.SKUCnt mDefaultSKUCnt;

    /**
     * Sku的默认属性信息，如果以上均为null，则默认是商品价格最低的那个属性值
     */
    private CombinationSKUInfo mDefaultSKUInfo;

    /**
     * 最大价格
     */
    private long mMaxPrice;

    /**
     * 最小价格
     */
    private long mMinPrice;

    /**
     * 最大市场价
     */
    private long mMaxMarketPrice;

    /**
     * 最小市场价
     */
    private long mMinMarketPrice;

    /**
     * 最大力度
     */
    private float mMaxDiscount;

    /**
     * 最小力度
     */
    private float mMinDiscount;

    @Override
    public boolean isValid() {
        // Without properties or SKUs the item cannot be chosen at all, so the preparation steps
        // are skipped.
        if (properties == null || properties.length == 0 || skuMap == null || skuMap.isEmpty()) {
            return false;
        }

        // The order matters. Invalid SKUs are removed before pack lists are built from them. Packs
        // are expanded before the ranges are measured, so the ranges cover pack prices. The raw
        // maps are dropped only after they have been consumed.
        removeInvalidSKUInfoInSKUMap();
        wrapSKUInfoWithSuitInfoList();
        wrapSKUMapWithSuitProperty();
        processFindMaxAndMinDataInSKUMap();

        mSuitInfoIndexMapFromNet = null;
        mSuitInfoMapFromNet = null;

        return super.isValid();
    }

    /**
     * 去除无效的Sku值
     */
    private void removeInvalidSKUInfoInSKUMap() {
        // An explicit iterator is used so entries can be removed while walking the map.
        for (Iterator<Map.Entry<String, CombinationSKUInfo>> it = skuMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, CombinationSKUInfo> item = it.next();
            // An entry is dropped if it has an empty key, a null value, is not on sale, or fails
            // its own validation.
            if (TextUtils.isEmpty(item.getKey())) {
                it.remove();
            } else {
                CombinationSKUInfo info = item.getValue();
                if (info == null) {
                    it.remove();
                } else if (!info.isOnSale()) {
                    it.remove();
                } else if(!info.isValid()){
                    it.remove();
                }
            }
        }
    }

    /**
     * 组装SkuInfo的套餐信息
     */
    private void wrapSKUInfoWithSuitInfoList() {
        // Pack data is all-or-nothing. If either raw map is missing or empty, no SKU gets a pack
        // list, and the later expansion keeps every SKU as it is.
        if (mSuitInfoIndexMapFromNet == null || mSuitInfoIndexMapFromNet.isEmpty() || mSuitInfoMapFromNet == null
                || mSuitInfoMapFromNet.isEmpty()) {
            return;
        }

        for (Map.Entry<String, CombinationSKUInfo> sku : skuMap.entrySet()) {
            CombinationSKUInfo skuInfo = sku.getValue();
            JSONArray ary = mSuitInfoIndexMapFromNet.get(String.valueOf(skuInfo.skuId));
            if (ary == null) {
                continue;
            }
            List<SKUInfo.SuitInfo> suitInfos = new ArrayList<SKUInfo.SuitInfo>();
            // Example: skuId 123 with sizes [1, 3] looks up "123:1" and "123:3". A size with no
            // matching entry is skipped instead of producing an empty pack.
            for (int index = 0; index < ary.size(); index++) {
                int suitCount = ary.getIntValue(index);
                String key = String.format("%s:%d", String.valueOf(skuInfo.skuId), suitCount);
                JSONObject obj = mSuitInfoMapFromNet.get(key);
                if (obj == null) {
                    continue;
                }
                SKUInfo.SuitInfo info = new SKUInfo.SuitInfo();
                info.setBuyCount(suitCount);
                info.setTotalPrice(obj.getLong("price"));
                info.setTotalMarketPrice(obj.getLong("originalPrice"));
                info.setImage(obj.getString("img"));
                info.setPostTaxRateStr(obj.getString("postTaxRateStr"));
                info.setTaxesInfoHtml(obj.getString("taxesInfoHtml"));
                info.setProductTaxFeeYuan(obj.getDouble("productTaxFeeYuan"));
                info.setPostTaxExplain(obj.getString("postTaxExplain"));
                suitInfos.add(info);
            }
            skuInfo.mSuitInfos = suitInfos;
        }
    }

    /**
     * 判断是否需要显示套装信息
     *
     * @param willProcessSKU 待判断的SKU 列表
     */
    private boolean checkNeedShowSuitInfo(Map<String, CombinationSKUInfo> willProcessSKU) {
        // Pack sizes are collected across all SKUs of the item. Packs are shown as a separate
        // choice only when at least two different sizes exist. Sizes {1, 3} show it; the single
        // size {2} does not.
        boolean needShow = false;
        // 判断是否需要拆分套餐
        Set<Integer> suitCounts = new HashSet<Integer>();
        for (Map.Entry<String, CombinationSKUInfo> item : willProcessSKU.entrySet()) {
            CombinationSKUInfo info = item.getValue();
            if (info.mSuitInfos != null) {
                for (int index = 0; index < info.mSuitInfos.size(); index++) {
                    suitCounts.add(info.mSuitInfos.get(index).getBuyCount());
                }
            }
        }

        if (!suitCounts.isEmpty() && suitCounts.size() != 1) {
            needShow = true;
        }
        return needShow;
    }

    private void wrapSKUMapWithSuitProperty() {
        boolean isNeedShow = checkNeedShowSuitInfo(skuMap);
        Property suitProperty = new Property();
        suitProperty.name = "套装";
        suitProperty.id = "suit";

        // A new map is built instead of editing the one being iterated. SKUs with no packs are
        // carried over unchanged.
        Map<String, CombinationSKUInfo> newMap = new HashMap<String, CombinationSKUInfo>();
        List<Integer> suitCounts = new ArrayList<Integer>();
        // 遍历sku列表生成新的sku列表
        for (Map.Entry<String, CombinationSKUInfo> item : skuMap.entrySet()) {
            CombinationSKUInfo skuInfo = item.getValue();
            String key = item.getKey();
            if (skuInfo.mSuitInfos == null || skuInfo.mSuitInfos.isEmpty()) {
                newMap.put(key, skuInfo);
                continue;
            }

            for (SKUInfo.SuitInfo info : skuInfo.mSuitInfos) {
                CombinationSKUInfo newInfo = skuInfo.clone();
                newInfo.setSuitInfo(info);
                // Pack stock is whole packs: 10 pieces in packs of 3 give 3.
                info.setLeftCount(skuInfo.leftCount / info.getBuyCount());
                if (isNeedShow) {
                    // Each pack gets its own key, e.g. "1:10;2:20;" with packs 1 and 3 becomes
                    // "1:10;2:20;suit:1;" and "1:10;2:20;suit:3;". Without a visible pack choice,
                    // the pack clone simply replaces the SKU under its original key.
                    newMap.put(String.format("%s%s:%s;", key, suitProperty.id, String.valueOf(info.getBuyCount())),
                            newInfo);

                    if (!suitCounts.contains(info.getBuyCount())) {
                        suitCounts.add(info.getBuyCount());
                    }
                } else {
                    newMap.put(key, newInfo);
                }
            }
        }

        // The suit property is appended last, so the key that refreshStatus builds in property
        // order ends with the "suit:N;" segment, just as the expanded keys do.
        if (isNeedShow) {
            // 添加套装属性
            Property[] newPropertyAry = new Property[properties.length + 1];
            System.arraycopy(properties, 0, newPropertyAry, 0, properties.length);
            suitProperty.values = generateSuitPropertyValues(suitCounts);
            newPropertyAry[newPropertyAry.length - 1] = suitProperty;
            properties = newPropertyAry;
        }

        skuMap = newMap;
    }

    /**
     * 生成套装PropertyValue
     *
     * @param suitCounts 组装数量
     */
    private PropertyValue[] generateSuitPropertyValues(List<Integer> suitCounts) {
        // Sorting orders the pack choices by size, so [3, 1] becomes values with ids "1" and "3"
        // and names "1件装" and "3件装".
        Collections.sort(suitCounts);
        PropertyValue[] valueAry = new PropertyValue[suitCounts.size()];
        for (int index = 0; index < suitCounts.size(); index++) {
            int count = suitCounts.get(index);
            PropertyValue value = new PropertyValue();
            value.id = String.valueOf(count);
            value.name = String.format("%d件装", count);
            valueAry[index] = value;
        }
        return valueAry;
    }

    private void processFindMaxAndMinDataInSKUMap() {
        // Maxima start at 0 and minima at the largest value, so the first SKU counted sets both.
        mMaxPrice = 0;
        mMinPrice = Long.MAX_VALUE;
        mMaxMarketPrice = 0;
        mMinMarketPrice = Long.MAX_VALUE;
        mMaxDiscount = 0;
        mMinDiscount = Float.MAX_VALUE;

        for (Map.Entry<String, CombinationSKUInfo> item : skuMap.entrySet()) {
            CombinationSKUInfo skuInfo = item.getValue();
            if (skuInfo != null) {
                // Each SKU receives the item's cover image here. This is why
                // CombinationBuyPlanItem sets the cover image before validation runs.
                skuInfo.setCorverImage(coverImage);
            }

            long price = skuInfo.getSKUPrice();
            if (price > mMaxPrice) {
                mMaxPrice = price;
            }

            if (price < mMinPrice) {
                mMinPrice = price;
            }

            // Market prices of 0, meaning none or not above the selling price, are left out of the
            // market-price range.
            long marketPrice = skuInfo.getMarketPrice();
            if (marketPrice > 0) {
                if (marketPrice > mMaxMarketPrice) {
                    mMaxMarketPrice = marketPrice;
                }

                if (marketPrice < mMinMarketPrice) {
                    mMinMarketPrice = marketPrice;
                }
            }

            // Only discounts that PriceFormatter.isPositive accepts take part, so SKUs without a
            // usable market price do not pull the minimum down to 0.
            float discount = skuInfo.getDiscount();
            if (PriceFormatter.isPositive(discount)) {
                if (discount > mMaxDiscount) {
                    mMaxDiscount = discount;
                }
                if (discount < mMinDiscount) {
                    mMinDiscount = discount;
                }
            }
        }
    }

    /**
     * 刷新SKU可选状态
     */
    public void refreshStatus() {
        // 根据子类别的SKU属性信息中是可选（true）和不可选（false）的状态实现互斥单选功能
        for (int i = 0; i < properties.length; i++) {
            // This pass only ever clears enabled flags, so it must start from each property's
            // reset state.
            properties[i].resetStatus();
        }

        StringBuilder sb = new StringBuilder();
        boolean isAllSelected = true;
        // 判断是否有SKU属性选中，如果有，就将其他属性中无法与之组合的PropertyValue的状态置为false，如果所有的SKU属性均选中，则取出对应的SKU信息
        for (int i = 0; i < properties.length; i++) {
            PropertyValue seletedValue = properties[i].findSelectedValue();
            if (seletedValue != null) {
                refreshOtherPropertyStatus(i, seletedValue);

                if (isAllSelected) {
                    // Segments are added in property order and only while every earlier property
                    // is selected. A partial key is never used for lookup.
                    sb.append(properties[i].id + ":" + seletedValue.id + ";");
                }
            } else {
                isAllSelected = false;
            }
            refreshPropertyStataus(i);
        }

        if (isAllSelected) {
            String seletedSKUKey = sb.toString();
            if (!TextUtils.isEmpty(seletedSKUKey)) {
                // A key that matches no SKU entry, such as a combination that was removed, leaves
                // the selection null.
                mSelectedSKUInfo = skuMap.get(seletedSKUKey);
            } else {
                mSelectedSKUInfo = null;
            }
        } else {
            mSelectedSKUInfo = null;
        }
    }

    /**
     * 处理该SKU已选的属性，将其他属性中无法与该属性值组合的PropertyValue置为不可选（false）状态
     *
     * @param index         子类别的SKU属性信息的索引
     * @param seletedValue SKU属性值
     */
    private void refreshOtherPropertyStatus(int index, PropertyValue seletedValue) {
        // A value k:l stays enabled only if some SKU key contains both "index:selected;" and
        // "k:l;".
        String seletedSKUKey = properties[index].id + ":" + seletedValue.id;
        for (int k = 0; k < properties.length; k++) {
            if (k == index) {
                continue;
            }
            Property property = properties[k];
            for (int l = 0; l < property.values.length; l++) {
                String sKUKey = property.id + ":" + property.values[l].id;
                if (!isMapContainsKey(seletedSKUKey, sKUKey)) {
                    property.values[l].enabled = false;
                }
            }
        }
    }

    /**
     * 处理该SKU的属性，如果该属性值所在的sku不存在，那么则将该sku的PropertyValue的状态置为false
     *
     * @param index 子类别的SKU属性信息的索引
     */
    private void refreshPropertyStataus(int index) {
        for (int l = 0; l < properties[index].values.length; l++) {
            String sKUKey = properties[index].id + ":" + properties[index].values[l].id;
            // An empty tail adds no condition, because every key contains "", so only the value's
            // own segment is checked.
            if (!isMapContainsKey(sKUKey, "")) {
                properties[index].values[l].enabled = false;
            }
        }
    }

    /**
     * 检查是否存在指定键值的SKUInfo
     *
     * @param checkKeyHead SKU属性键值的头部
     * @param checkKeyTail SKU属性键值的尾部
     */
    private boolean isMapContainsKey(String checkKeyHead, String checkKeyTail) {
        // The ";" suffix closes each segment, so "1:10" is matched as the whole segment "1:10;".
        // The match is still a substring test against each key.
        if (!TextUtils.isEmpty(checkKeyHead)) {
            checkKeyHead = checkKeyHead + ";";
        }

        if (!TextUtils.isEmpty(checkKeyTail)) {
            checkKeyTail = checkKeyTail + ";";
        }

        Set<String> set = skuMap.keySet();
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            if (key.contains(checkKeyHead) && key.contains(checkKeyTail)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取所选的SKU属性信息
     *
     * @return 用户选中的SKU属性值的信息
     */
    public CombinationSKUInfo getSelectedSKUInfo() {
        return mSelectedSKUInfo;
    }

    /**
     * 设置所选的SKU属性信息
     *
     * @param info 用户选中的SKU属性值的信息
     */
    public void setSelectedSKUInfo(CombinationSKUInfo info) {
        mSelectedSKUInfo = info;
    }

    /**
     * 组合购选中后的SKU提示文字
     *
     * @return 提示文字
     */
    public String getTip() {
        StringBuilder sb = new StringBuilder();
        if (mSelectedSKUInfo != null) {
            for (int i = 0; i < properties.length; i++) {
                // A non-null selection is assigned only by refreshStatus after every property has
                // a selected value, so each findSelectedValue here is expected to be non-null. The
                // result reads like "红色" "M" , each name quoted with a trailing space.
                sb.append("\"" + properties[i].findSelectedValue().name + "\" ");
            }
        } else {
            for (int i = 0; i < properties.length; i++) {
                // With nothing fully selected, the tip lists the names of the properties still to
                // choose.
                if (properties[i].findSelectedValue() == null) {
                    sb.append("\"" + properties[i].name + "\" ");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 获取该SKU下默认的SKUInfo信息
     */
    public CombinationSKUInfo getDefaultSKUInfo() {
        // The configured default must match both the SKU id and the pack size, so a 3-piece pack
        // is not confused with the single piece of the same SKU.
        if (mDefaultSKUInfo == null && mDefaultSKUCnt != null) {
            for (Map.Entry<String, CombinationSKUInfo> item : skuMap.entrySet()) {
                CombinationSKUInfo info = item.getValue();
                if (mDefaultSKUCnt.skuId == info.skuId && mDefaultSKUCnt.skuCnt == info.getSuitCount()) {
                    mDefaultSKUInfo = info;
                    break;
                }
            }
        }

        // If that fails, the cheapest SKU is used. As a last resort an empty instance is cached,
        // so callers such as getItemPrice never receive null.
        if (mDefaultSKUInfo == null) {
            mDefaultSKUInfo = findPriceMinimumSKUInfo();
        }

        // 确保测底不会发生空指针
        if (mDefaultSKUInfo == null) {
            mDefaultSKUInfo = new CombinationSKUInfo();
        }
        return mDefaultSKUInfo;
    }

    /**
     * 查找所有sku下价格最低的sku
     *
     * @return 价格最低的sku
     */
    private CombinationSKUInfo findPriceMinimumSKUInfo() {
        CombinationSKUInfo minimum = null;
        Set<Map.Entry<String, CombinationSKUInfo>> set = skuMap.entrySet();
        Iterator<Map.Entry<String, CombinationSKUInfo>> iterator = set.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, CombinationSKUInfo> Propertys = iterator.next();
            CombinationSKUInfo temp = Propertys.getValue();
            // The first entry is taken as it comes, even if it has no stock. A later entry
            // replaces it only when strictly cheaper and in stock. Because skuMap is a HashMap
            // after expansion, which entry comes first, and which wins a tie, follows hash order.
            // Example: A (100, no stock) then B (80, 5 left) gives B.
            if (minimum != null) {
                if (minimum.getSKUPrice() <= temp.getSKUPrice() || temp.getSKUCOUNTLeftCount() <= 0) {
                    continue;
                }
            }
            minimum = temp;
        }
        return minimum;
    }

    /**
     * 把属性值只有一个的属性，置它的属性值为选中状态，并刷新可选状态
     */
    public void markOneValuedPropertySelected() {
        // Null properties are skipped. The single value is forced to selected, and refreshStatus
        // then applies it, which may complete the selection when every property has just one
        // value.
        for (Property property : properties) {
            if (property == null) {
                continue;
            }
            if (property.values != null && property.values.length == 1) {
                property.values[0].selected = true;
            }
        }
        refreshStatus();
    }

    /**
     * 该SKU属性下的封面图片地址
     *
     * @param coverImage 封面图片地址
     */
    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * 该sku所属商品id
     * */
    public long getItemId(){
        return mItemId;
    }

    /**
     * 该sku所属商品id
     * */
    public void setItemId(long itemId) {
        mItemId = itemId;
    }

    /**
     * 查找该商品下则最高价格
     *
     * @return 最高价格
     */
    public long findMaxPrice() {
        return mMaxPrice;
    }

    /**
     * 查找该商品下则最低价格
     *
     * @return 最低价格
     */
    public long findMinPrice() {
        return mMinPrice;
    }

    /**
     * 查找该商品下则最高市场价格
     *
     * @return 最高市场价格
     */
    public long findMaxMarketPrice() {
        return mMaxMarketPrice;
    }

    /**
     * 查找该商品下则最低市场价格
     *
     * @return 最低市场价格
     */
    public long findMinMarketPrice() {
        return mMinMarketPrice;
    }

    /**
     * 查找该商品下则最大力度
     *
     * @return 最大力度
     */
    public float findMaxDiscount() {
        return mMaxDiscount;
    }

    /**
     * 查找该商品下则最小力度
     *
     * @return 最小力度
     */
    public float findMinDiscount() {
        return mMinDiscount;
    }

    /**
     * @param defaultSKUCnt 该sku在套装中数量为默认套装时的sku
     */
    public void setDefaultSKUCnt(CombinationBuyPlanItem.SKUCnt defaultSKUCnt) {
        mDefaultSKUCnt = defaultSKUCnt;
    }

    /**
     * 判断组合商品是否有货
     *
     * @return true 有货  false 无货
     */
    public boolean isHasStock() {
        // The item counts as in stock when any remaining SKU or pack has a count above zero. For
        // packs that count is whole packs, as set during expansion.
        if (skuMap != null) {
            for (Map.Entry<String, CombinationSKUInfo> entry : skuMap.entrySet()) {
                CombinationSKUInfo skuInfo = entry.getValue();
                if (skuInfo.hasStock()) {
                    return true;
                }
            }
        }
        return false;
    }
}
