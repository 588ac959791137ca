/*
 * Builds the query map for a search request from the filter screen state, paging and sort. Callers
 * set the filter entity, category ids, label ids and sort type, then call fillParams or
 * fillRequestParams with a pager to write the keys into the shared map returned by getParams.
 * Values selected in the filter win over the preset category and label ids. clear resets only the
 * map and the filter entity.
 */
package com.jalsania.bumpstobabes.search.result;

import android.text.TextUtils;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.entity.net.filter.ItemLabelTypeV2;
import com.jalsania.bumpstobabes.entity.net.filter.ItemLabelV2;
import com.jalsania.bumpstobabes.net.ParamUtil;
import com.jalsania.bumpstobabes.paging.CommonPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchParams {
    /**
     * One map reused across requests; each fill overwrites keys in place, so a key disappears only
     * where the code removes it or clear is called.
     */
    private Map<String, String> params = new HashMap<>();
    private FilterEntity filterEntity;

    //默认排序方式
    private int sortType = 0;

    private List<Long> categoryIds = new ArrayList<>();
    private String labelIds = null;
    /**
     * Key under which category ids are sent; setCategoryParamName can rename it.
     */
    private String categoryParamName = "categoryIds";

    public void setCategoryParamName(String categoryParamName) {
        this.categoryParamName = categoryParamName;
    }

    /**
     * sortType, categoryIds, labelIds and categoryParamName are kept, so they still apply on the
     * next fill.
     */
    public void clear(){
        filterEntity=null;
        params.clear();
    }

    public void put(String key,String value){
        params.put(key,value);
    }


    public Map<String, String> getParams() {
        return params;
    }

    public FilterEntity getFilterEntity() {
        return filterEntity;
    }

    public void setFilterEntity(FilterEntity filterEntity) {
        this.filterEntity = filterEntity;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setLabelIds(String labelIds) {
        this.labelIds = labelIds;
    }

    public void fillParams(CommonPager mPager) {
        fillRequestParams(mPager, false);
    }

    public void fillRequestParams(CommonPager mPager,boolean instockLowerCase) {
        fillOffset(mPager);

        String inStock =instockLowerCase?"instock":"inStock";

        // 分页数量
        params.put("limit", String.valueOf(mPager.getLimit()));
        //排序
        params.put("sortType", String.valueOf(sortType));
        // 库存
        params.put(inStock, String.valueOf(filterEntity!=null&&filterEntity.isHasStockSelected()));
        // 折扣
        params.put("promotion", String.valueOf(filterEntity!=null&&filterEntity.isSalePromotionSelected()));
        //品牌
        params.put("brandIds", ParamUtil.listToString(getSelectedBrandIds()));

        List<Long> thirdCategories = getSelectedCategoryIds();
        // Selected third-level categories replace the preset categoryIds; e.g. with none selected
        // and categoryIds [3, 7], the preset list is sent under categoryParamName.
        String categories = thirdCategories.isEmpty() ? ParamUtil.listToString(categoryIds) : ParamUtil.listToString(thirdCategories);
        params.put(categoryParamName, categories);

        List<Long> labelIds = getSelectedLabelIds();
        // Order of preference: labels ticked in the filter, then the string given to setLabelIds,
        // else the key is removed so a value from an earlier fill does not linger.
        if (!labelIds.isEmpty()) {
            params.put("labelIds", ParamUtil.listToString(labelIds));
        } else if (!TextUtils.isEmpty(this.labelIds)) {
            params.put("labelIds", this.labelIds);
        } else {
            params.remove("labelIds");
        }

        // Both price keys are removed first and re-added only when positive, so 0 or below means
        // no bound and an old price never carries over.
        params.remove("minPrice");
        params.remove("maxPrice");
        if (filterEntity != null) {
            if (filterEntity.minPrice > 0) {
                params.put("minPrice", String.valueOf(filterEntity.minPrice));
            }
            if (filterEntity.maxPrice > 0) {
                params.put("maxPrice", String.valueOf(filterEntity.maxPrice));
            }
        }
    }

    public void fillOffset(CommonPager mPager) {
        //偏移量
        params.put("offset", String.valueOf(mPager.getOffset()));
    }

    /**
     * Returns an empty list when there is no filter entity, which makes fillRequestParams fall
     * back to categoryIds.
     */
    public List<Long> getSelectedCategoryIds(){
        List<Long> selectIds = new ArrayList<>();
        if(filterEntity!=null) {
            List<FilterEntity.FilterItemEntity> thirdCategories = filterEntity.findSelectedThirdCategories();
            for (int i = 0; i < thirdCategories.size(); i++) {
                selectIds.add(Long.valueOf(thirdCategories.get(i).id));
            }
        }
        return selectIds;
    }

    public List<Integer> getSelectedBrandIds(){
        List<Integer> selectIds = new ArrayList<>();
        if(filterEntity!=null) {
            List<FilterEntity.FilterItemEntity> brands = filterEntity.findSelectedBrands();
            for (int i = 0; i < brands.size(); i++) {
                selectIds.add(brands.get(i).id);
            }
        }
        return selectIds;
    }

    /**
     * Walks every label type and label, skipping null label lists and null labels, and collects
     * the ids of selected labels as Long.
     */
    private List<Long> getSelectedLabelIds() {
        List<Long> labelIds = new ArrayList<>();
        List<ItemLabelTypeV2> labelTypes;
        if (filterEntity != null && filterEntity.labelTypes != null) {
            labelTypes = filterEntity.labelTypes;
            for (ItemLabelTypeV2 labelType : labelTypes) {
                if (labelType.labels != null) {
                    for (ItemLabelV2 label : labelType.labels) {
                        if (label != null && label.selected) {
                            labelIds.add(Long.valueOf(label.id));
                        }
                    }
                }
            }
        }
        return labelIds;
    }

    public int getSortType(){
        return sortType;
    }

    /**
     * The key is written at once, so the map carries the new sort even before the next fill.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        params.put("sortType", String.valueOf(this.sortType));
    }
}
