/*
 * Holds a product's selectable properties and a map from property-value combinations to SKUs, and
 * keeps the two consistent as the user picks values. isValid prepares parsed data in a fixed
 * order: it drops unusable entries, attaches bundle (suit) details from the two raw JSON maps,
 * expands each SKU into one entry per bundle size, may add a synthetic bundle property, and then
 * records price and discount extremes. After selections change, refreshStatus disables values that
 * no key combines with the current picks and looks up the SKU for those picks. Keys are strings of
 * "propertyId:valueId;" pairs in property order, and every lookup here depends on that format.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SKUProperty extends NetBean {

    /**
     * Id of the synthetic bundle property; it is also the segment appended to skuMap keys, as in
     * "suit:2;".
     */
    public static final String SUIT_ID = "suit";
    public static final String SUIT_NAME = "套装";
    /**
     * Display name of a bundle value, filled with its buy count, so a count of 3 gives "3件装".
     */
    public static final String SUIT_VALUE_NAME_PATTERN = "%d件装";

    public Property[] properties;
    /**
     * Keys are concatenated "propertyId:valueId;" pairs, e.g. "color:1;size:2;"; isValid filters
     * this map and then replaces it with a rebuilt one.
     */
    public Map<String, SKUInfo> skuMap;

    /**
     * Raw bundle details keyed "skuId:buyCount"; each object supplies price, originalPrice, img,
     * postTaxRateStr and taxesInfoHtml. isValid clears it once it is done.
     */
    @JSONField(name = "skuIdCut2SkuCntInfo")
    public Map<String, JSONObject> mSuitInfoMapFromNet;
    /**
     * Raw bundle buy counts per SKU, keyed by the skuId as text; each count selects an entry in
     * the map above.
     */
    @JSONField(name = "skuCntArray")
    public Map<String, JSONArray> mSuitInfoIndexMapFromNet;

    /**
     * mSelectedSKUInfo is recomputed by refreshStatus; mDefaultSKUInfo is built by the first
     * successful getDefaultSKUInfo call and reused after that.
     */
    private SKUInfo mSelectedSKUInfo, mDefaultSKUInfo;
    private ItemInfo mItemInfo;

    /**
     * Extremes written by processFindMaxAndMinDataInSKUMap during isValid; they hold 0 until then.
     */
    private long mMaxMarketPrice, mMinMarketPrice, mMaxPrice, mMinPrice;
    private float mMaxDiscount, mMinDiscount;

    public ItemInfo getItemInfo() {
        return mItemInfo;
    }

    public void setItemInfo(ItemInfo itemInfo) {
        this.mItemInfo = itemInfo;
    }

    /**
     * 1.重置属性值的状态
     * <p>
     * 2.如果选中了某个属性，则其他属性更新为是否可以选择
     * <p>
     * 3.根据属性选中情况，获取对应的SKU信息
     */
    public void refreshStatus() {
        // 1
        for (int i = 0; i < properties.length; i++) {
            // The later steps only ever clear enabled flags, so each pass starts from the state
            // resetStatus leaves.
            properties[i].resetStatus();
        }

        // 2
        // build prop identifier
        StringBuilder sb = new StringBuilder();
        // Turns false at the first property without a pick, and no pairs are appended after that,
        // so the key holds only the leading run of selected properties.
        boolean allPropertySelected = true;
        for (int i = 0; i < properties.length; i++) {

            PropertyValue value = properties[i].findSelectedValue();

            // You have selected.
            if (value != null) {
                // Disables each value of the other properties that no key pairs with this pick.
                refreshOtherPropertyStatus(i, value);

                if (allPropertySelected) {
                    // Uses the same "id:value;" format as the skuMap keys, so with color 1 and
                    // size 2 picked the key is "color:1;size:2;".
                    sb.append(properties[i].id + ":" + value.id + ";");
                }
            } else {
                allPropertySelected = false;
            }
            // Runs for every property, picked or not, so a value that appears in no key is
            // disabled.
            refreshPropertyStatus(i);
        }

        // 3
        String selectedSKUsKey = sb.toString();
        // An empty key means the first property has no pick; otherwise a SKU is found only when
        // the string equals a whole key.
        if (!TextUtils.isEmpty(selectedSKUsKey)) {
            mSelectedSKUInfo = skuMap.get(selectedSKUsKey);
        } else {
            mSelectedSKUInfo = null;
        }
    }

    /**
     * 所有属性和其本身属性值的组合 中获取是否有对应的SKUInfo
     */
    private void refreshPropertyStatus(int index) {
        for (int j = 0; j < properties[index].values.length; j++) {
            // The empty second argument makes the check test this pair alone against the keys.
            if (!isMapContainsKey(properties[index].id + ":" + properties[index].values[j].id, "")) {
                properties[index].values[j].enabled = false;
            }
        }
    }

    /**
     * 从所有属性和已经选中属性的值的组合 中获取与其他属性的有效组合
     */
    private void refreshOtherPropertyStatus(int index, PropertyValue value) {
        // With color 1 picked, size 2 stays enabled only if some key contains both "color:1;" and
        // "size:2;".
        String selected = properties[index].id + ":" + value.id;
        for (int j = 0; j < properties.length; j++) {
            if (j != index) {
                Property property = properties[j];
                for (int k = 0; k < property.values.length; k++) {
                    if (!isMapContainsKey(selected, property.id + ":" + property.values[k].id)) {
                        property.values[k].enabled = false;
                    }
                }
            }
        }
    }

    /**
     * Appends ";" to each non-empty argument and reports whether any single key contains both as
     * substrings; an empty argument stays empty and so matches every key. Each call scans the
     * whole key set.
     */
    private boolean isMapContainsKey(String selected, String other) {
        if (!TextUtils.isEmpty(selected)) {
            selected = selected + ";";
        }
        if (!TextUtils.isEmpty(other)) {
            other = other + ";";
        }
        boolean isContains = false;
        for (String secondaryKey : skuMap.keySet()) {
            if (secondaryKey.contains(selected) && secondaryKey.contains(other)) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    public SKUInfo getSelectedSKUInfo() {
        return mSelectedSKUInfo;
    }

    /**
     * With a SKU selected, returns the quoted names of the chosen values, e.g. "Red" "XL" with a
     * trailing space; otherwise returns the quoted names of properties that still lack a pick.
     */
    public String getTip() {
        StringBuilder sb = new StringBuilder();
        if (mSelectedSKUInfo != null) {
            for (int i = 0; i < properties.length; i++) {
                PropertyValue value = properties[i].findSelectedValue();
                if (value != null) {
                    sb.append("\"" + value.name + "\" ");
                }
            }
        } else {
            for (int i = 0; i < properties.length; i++) {
                if (properties[i].findSelectedValue() == null) {
                    sb.append("\"" + properties[i].name + "\" ");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Requires setItemInfo first, since mItemInfo is read before any check. The first pass takes
     * the SKU whose id and bundle count match the item's chosen ones. Failing that, it clones the
     * lowest-priced SKU, where the first one seen wins ties. On that clone it sets limitMax to the
     * largest limit, leftCount to the largest remaining count and step to the smallest step, but
     * at least 1, over all SKUs, and flags it as default.
     */
    public SKUInfo getDefaultSKUInfo() {
        SKUInfo result = null;
        long choseSkuId = mItemInfo.choseSkuId;
        int choseSkuCount = mItemInfo.choseSkuCnt;
        if (mDefaultSKUInfo == null && skuMap != null) {
            // 默认SKU优先判断choseSkuId和choseSkuCount
            for (Map.Entry<String, SKUInfo> entry : skuMap.entrySet()) {
                SKUInfo value = entry.getValue();
                if (value.skuId == choseSkuId && value.getSuitCount() == choseSkuCount) {
                    mDefaultSKUInfo = value.clone();
                    break;
                }
            }

            if (mDefaultSKUInfo == null) {
                int maxLimit = 0;
                int minStock = 0;
                int minStep = Integer.MAX_VALUE;

                String minKey = null;
                for (String key : skuMap.keySet()) {
                    if (TextUtils.isEmpty(minKey)) {
                        minKey = key;
                    } else {
                        if (skuMap.get(minKey).getSKUPrice() > skuMap.get(key).getSKUPrice()) {
                            minKey = key;
                        }
                    }

                    minStep = Math.min(minStep, skuMap.get(key).step);
                    maxLimit = Math.max(maxLimit, skuMap.get(key).limitMax);
                    minStock = Math.max(minStock, skuMap.get(key).getSKUCOUNTLeftCount());
                }

                // Reached when the cheapest key maps to null; nothing is cached, so a later call
                // repeats the search.
                if (skuMap.get(minKey) == null) {
                    return null;
                }

                mDefaultSKUInfo = skuMap.get(minKey).clone();

                mDefaultSKUInfo.limitMax = maxLimit;
                mDefaultSKUInfo.leftCount = minStock;
                // Clamped so that a step of 0 or less becomes 1.
                mDefaultSKUInfo.step = Math.max(1, minStep);

                mDefaultSKUInfo.setDefaultSKU(true);
            }
        }
        result = mDefaultSKUInfo;
        return result;
    }

    public boolean hasSKUs() {
        return skuMap != null && skuMap.size() > 0;
    }

    /**
     * 将只有一个值的属性标记为已选中。
     */
    public void markOneValuedPropertySelected() {
        // Null properties or value arrays are skipped; refreshStatus then updates enabled flags
        // and the selected SKU for the new picks.
        for (Property property : properties) {
            if (property == null || property.values == null) {
                continue;
            }

            if (property.values.length == 1) {
                property.values[0].selected = true;
            }
        }

        refreshStatus();
    }

    /**
     * Order matters: suit lists must be attached before wrapSKUMapWithSuitProperty reads them, and
     * the extremes are computed over the rebuilt map. Returns false when the map is empty before
     * or after filtering, and leaves the raw suit maps untouched in that case.
     */
    @Override
    public boolean isValid() {
        if (skuMap == null || skuMap.isEmpty()) {
            return false;
        }

        removeInvalidSKUInfoInSKUMap();

        if (skuMap.isEmpty()) {
            return false;
        }

        // 优先包装skuInfo的套装信息
        wrapSKUInfoWithSuitInfoList();

        // 再根据skuInfo包装生成属性值
        wrapSKUMapWithSuitProperty();

        // 处理找出SKUMap中的最大最小数据
        processFindMaxAndMinDataInSKUMap();

        // sku容错，防止重复解析
        mSuitInfoIndexMapFromNet = null;
        mSuitInfoMapFromNet = null;

        return super.isValid();
    }

    /**
     * 将skuInfo和其对应的套装信息包装起来。
     */
    private void wrapSKUInfoWithSuitInfoList() {

        // Both raw maps are needed; without either, no SKU gets a suit list and the later
        // expansion keeps the original keys.
        if (mSuitInfoIndexMapFromNet == null || mSuitInfoIndexMapFromNet.isEmpty() || mSuitInfoMapFromNet == null ||
                mSuitInfoMapFromNet.isEmpty()) {
            return;
        }

        for (Map.Entry<String, SKUInfo> entry : skuMap.entrySet()) {
            SKUInfo skuInfo = entry.getValue();
            JSONArray array = mSuitInfoIndexMapFromNet.get(String.valueOf(skuInfo.skuId));
            if (array != null) {
                List<SKUInfo.SuitInfo> list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    int buyCount = array.getIntValue(i);
                    // Builds the detail key, so skuId 1001 with count 2 gives "1001:2"; counts
                    // that have no detail object are skipped.
                    String skuKey = String.format("%s:%d", String.valueOf(skuInfo.skuId), buyCount);
                    JSONObject jsonObject = mSuitInfoMapFromNet.get(skuKey);
                    if (jsonObject != null) {
                        SKUInfo.SuitInfo suitInfo = new SKUInfo.SuitInfo();

                        suitInfo.setBuyCount(buyCount);

                        suitInfo.setTotalPrice(jsonObject.getLong("price"));
                        suitInfo.setTotalMarketPrice(jsonObject.getLong("originalPrice"));

                        suitInfo.setImage(jsonObject.getString("img"));

                        suitInfo.setPostTaxRateStr(jsonObject.getString("postTaxRateStr"));
                        suitInfo.setTaxesInfoHtml(jsonObject.getString("taxesInfoHtml"));

                        list.add(suitInfo);
                    }
                }
                // Replaces any earlier list, even with an empty one when no count had details.
                skuInfo.mSuitInfos = list;
            }
        }
    }

    /**
     * 移除无效的属性组合
     */
    private void removeInvalidSKUInfoInSKUMap() {

        // Removing through the iterator allows deletion while the entry set is walked; entries
        // with empty keys, null values or no sale are dropped.
        Iterator<Map.Entry<String, SKUInfo>> iterator = skuMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, SKUInfo> next = iterator.next();
            String key = next.getKey();

            if (TextUtils.isEmpty(key)) {
                iterator.remove();
                continue;
            }

            SKUInfo skuInfo = next.getValue();
            if (skuInfo == null) {
                iterator.remove();
                continue;
            }

            if (!skuInfo.isOnSale()) {
                iterator.remove();
            }
        }
    }

    /**
     * 找到skuMap中的最大最小数据。
     */
    private void processFindMaxAndMinDataInSKUMap() {
        // Each max starts at 0 and each min at its type's largest value, so a min keeps that value
        // if no SKU contributes.
        mMaxPrice = 0;
        mMinPrice = Long.MAX_VALUE;
        mMaxMarketPrice = 0;
        mMinMarketPrice = Long.MAX_VALUE;
        mMaxDiscount = 0;
        mMinDiscount = Float.MAX_VALUE;

        for (Map.Entry<String, SKUInfo> entry : skuMap.entrySet()) {
            SKUInfo skuInfo = entry.getValue();
            long price = skuInfo.getSKUPrice();
            if (price > mMaxPrice) {
                mMaxPrice = price;
            }
            if (price < mMinPrice) {
                mMinPrice = price;
            }

            long marketPrice = skuInfo.getMarketPrice();
            // Only positive market prices count, so missing ones don't pull the minimum down to 0.
            if (marketPrice > 0) {
                if (marketPrice > mMaxMarketPrice) {
                    mMaxMarketPrice = marketPrice;
                }
                if (marketPrice < mMinMarketPrice) {
                    mMinMarketPrice = marketPrice;
                }
            }

            float discount = skuInfo.getDiscount();
            // Discounts count only when PriceFormatter.isPositive accepts them, in the same way as
            // the market-price rule.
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
     * 在已有属性基础上增加套装属性。
     */
    private void wrapSKUMapWithSuitProperty() {
        // True only when the SKUs together offer at least two distinct bundle sizes.
        boolean showSuitInfo = checkNeedShowSuitInfo(skuMap);

        Property suitProperty = new Property();
        suitProperty.name = SUIT_NAME;
        suitProperty.id = SUIT_ID;

        // Built fresh and swapped in at the end, because the old map is being iterated.
        Map<String, SKUInfo> newSkuMap = new HashMap<>();
        List<Integer> suitSizes = new ArrayList<>();// 为生成属性值做准备
        for (Map.Entry<String, SKUInfo> entry : skuMap.entrySet()) {
            SKUInfo skuInfo = entry.getValue();
            String skuInfoKey = entry.getKey();
            if (skuInfo.mSuitInfos != null && !skuInfo.mSuitInfos.isEmpty()) {
                // 先用skuInfo的现有数据进行赋值
                for (SKUInfo.SuitInfo suitInfo : skuInfo.mSuitInfos) {
                    // Each bundle gets its own copy of the SKU carrying that bundle's data; its
                    // left count becomes whole bundles of stock, so 7 units in bundles of 3 give 7
                    // / 3 = 2.
                    SKUInfo newSkuInfo = skuInfo.clone();
                    newSkuInfo.setSuitInfo(suitInfo);
                    // 分隔套装后，剩余库存会改变
                    suitInfo.setLeftCount(skuInfo.leftCount / suitInfo.getBuyCount());

                    // Otherwise every bundle has the same buy count, and each one reuses the
                    // original key, so a later bundle replaces an earlier one under it.
                    if (showSuitInfo) {
                        // Appends the bundle segment to the existing key, so "color:1;" with
                        // 2-piece bundles becomes "color:1;suit:2;".
                        newSkuMap.put(String.format("%s%s:%s;", skuInfoKey, suitProperty.id, String.valueOf
                                (suitInfo.getBuyCount())), newSkuInfo);

                        if (!suitSizes.contains(suitInfo.getBuyCount())) {
                            suitSizes.add(suitInfo.getBuyCount());
                        }
                    } else {
                        // 不足两种套装规格时，沿用原有的key
                        newSkuMap.put(skuInfoKey, newSkuInfo);
                    }
                }

            } else {
                // SKUs without bundles keep their key and object; when the suit property is shown,
                // their keys carry no suit segment.
                newSkuMap.put(skuInfoKey, skuInfo);
            } // end if
        } // end for

        if (showSuitInfo) {
            // Adds one slot so the suit property comes after all existing ones, matching where its
            // segment sits in the keys built above.
            Property[] newProperties = new Property[properties.length + 1];
            System.arraycopy(properties, 0, newProperties, 0, properties.length);

            suitProperty.values = generateSuitPropertyValues(suitSizes);
            newProperties[newProperties.length - 1] = suitProperty;
            properties = newProperties;
        }
        skuMap = newSkuMap;
    }

    /**
     * Sorts the given list in place, so values run from the smallest bundle up; each value id is
     * the count as text, matching the key segment.
     */
    private PropertyValue[] generateSuitPropertyValues(List<Integer> suitSizes) {
        Collections.sort(suitSizes);

        PropertyValue[] values = new PropertyValue[suitSizes.size()];
        for (int i = 0; i < suitSizes.size(); i++) {
            int size = suitSizes.get(i);
            PropertyValue value = new PropertyValue();
            value.id = String.valueOf(size);
            value.name = String.format(SUIT_VALUE_NAME_PATTERN, size);

            values[i] = value;
        }
        return values;
    }

    private boolean checkNeedShowSuitInfo(Map<String, SKUInfo> skuMap) {
        Set<Integer> set = new HashSet<>();
        for (Map.Entry<String, SKUInfo> entry : skuMap.entrySet()) {
            SKUInfo skuInfo = entry.getValue();
            if (skuInfo.mSuitInfos != null) {
                for (int i = 0; i < skuInfo.mSuitInfos.size(); i++) {
                    set.add(skuInfo.mSuitInfos.get(i).getBuyCount());
                }
            }
        }

        // False for zero or one distinct buy count.
        return !(set.isEmpty() || set.size() == 1);
    }

    /**
     * Meaningful only after isValid has run.
     */
    public long findMaxPrice() {
        return mMaxPrice;
    }

    public long findMinPrice() {
        return mMinPrice;
    }

    public long findMinMarketPrice() {
        return mMinMarketPrice;
    }

    public long findMaxMarketPrice() {
        return mMaxMarketPrice;
    }

    public float findMaxDiscount() {
        return mMaxDiscount;
    }

    public float findMinDiscount() {
        return mMinDiscount;
    }

    /**
     * 每个属性默认选择第一个可以选择的属性值
     */
    public void makeFirstSelectablePropertySelected() {
        // Only marks values; enabled flags and mSelectedSKUInfo are not recomputed here, so
        // refreshStatus is needed afterwards for them to reflect the new picks.
        if (properties != null) {
            for (int i = 0; i < properties.length; i++) {
                properties[i].makeFirstSelectableValueSelected();
            }
        }
    }
}
