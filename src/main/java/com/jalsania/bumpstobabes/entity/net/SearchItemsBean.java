/*
 * Search result bean with category, brand and label filter lists and a page of items mapped from
 * the JSON key "items".
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.entity.net.filter.ItemLabelTypeV2;

import java.util.ArrayList;
import java.util.List;

public class SearchItemsBean extends NetBean {
    public List<FilterEntity.FilterItemEntity> categories1st;//一级分类列表
    public List<FilterEntity.FilterItemEntity> brands;//品牌列表
    public List<ItemLabelTypeV2> labelTypes;//标签列表

    @com.alibaba.fastjson.annotation.JSONField(name = "items")
    public CommonPagerBean<Item> itemsWrapper;

    /**
     * Builds a new list on each call by appending each first-level category's children in order; a
     * null category list or null children add nothing, so the result is never null. Example:
     * children of 2 and 3 give 5 entries.
     */
    public List<FilterEntity.FilterItemEntity> get2ndCategories(){
        List<FilterEntity.FilterItemEntity> categories2nd = new ArrayList<>();
        if(categories1st != null) {
            for (int i = 0; i < categories1st.size(); i++) {
                if (categories1st.get(i).children != null) {
                    categories2nd.addAll(categories1st.get(i).children);
                }
            }
        }
        return categories2nd;
    }
}
