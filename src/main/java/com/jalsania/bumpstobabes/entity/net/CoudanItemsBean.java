/*
 * Add-on item listing data: filter options (brands, first-level categories, label types, a
 * category tree), a title and a page of items under the JSON key items. getCategories picks which
 * source of second-level categories to flatten, based on mode.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.entity.CategoryTree;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.entity.net.filter.ItemLabelTypeV2;

import java.util.ArrayList;
import java.util.List;

public class CoudanItemsBean {

    public List<FilterEntity.FilterItemEntity> brands;

    public List<FilterEntity.FilterItemEntity> categories1st;

    public List<ItemLabelTypeV2> labelTypes;

    public CategoryTree categoryTree;

    public String title;

    @JSONField(name = "items")
    public CommonPagerBean<Item> itemsWrapper;

    /**
     * 根据不同的 mode 获取二级分类，其他 mode 返回 null
     */
    public List<FilterEntity.FilterItemEntity> getCategories(int mode){
        // Mode 0 and any mode not listed return null. Modes 1 and 3 flatten categories1st. Mode 2
        // flattens the category tree's first-level list, but only if categoryTree is set.
        List<FilterEntity.FilterItemEntity> categories = null;
        switch (mode){
            case 0:
                break;
            case 1: //返回一级列表展开的二级列表
            case 3: //返回一级列表展开的二级列表
                categories = get2ndCategories(categories1st);
                break;
            case 2: //返回二级分类
                // With no tree, mode 2 leaves categories null.
                if (categoryTree != null) {
                    categories = get2ndCategories(categoryTree.categories1st);
                }
                break;
        }
        return categories;
    }

    /**
     * 将二级类别取出来
     */
    public List<FilterEntity.FilterItemEntity> get2ndCategories(List<FilterEntity.FilterItemEntity> categories1st) {
        // Always returns a list, never null: a null input or parents with no children give an
        // empty list. Example: parents with 2 and 3 children give 5 entries, in parent order.
        List<FilterEntity.FilterItemEntity> categories2nd = new ArrayList<>();
        if (categories1st != null) {
            for (int i = 0; i < categories1st.size(); i++) {
                if (categories1st.get(i).children != null) {
                    categories2nd.addAll(categories1st.get(i).children);
                }
            }
        }
        return categories2nd;
    }
}
