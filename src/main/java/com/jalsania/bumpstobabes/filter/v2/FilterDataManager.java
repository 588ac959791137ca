/*
 * Turns a FilterEntity into four lists of FilterItem view models (status, brand, category and
 * label groups) and passes them one at a time to a FilterView2 callback for display.
 * setFilterEntity builds all the lists and has to run before the show methods to give them
 * content; a show method that runs first pushes an empty list instead. refreshAll calls apply on
 * every built item. notifyChanged calls reset on every built item and then asks the view to
 * redraw.
 */
package com.jalsania.bumpstobabes.filter.v2;

import com.jalsania.bumpstobabes.entity.net.filter.FilterEntity;
import com.jalsania.bumpstobabes.entity.net.filter.ItemLabelV2;
import com.jalsania.bumpstobabes.filter.item.EntityFilterItem;
import com.jalsania.bumpstobabes.filter.item.FilterItem;
import com.jalsania.bumpstobabes.filter.item.GroupFilterItem;
import com.jalsania.bumpstobabes.filter.item.LabelFilterItem;
import com.jalsania.bumpstobabes.filter.item.LetterFilterItem;
import com.jalsania.bumpstobabes.filter.item.LocalizedFilterItem;
import com.jalsania.bumpstobabes.filter.item.OptionFilterItem;
import com.jalsania.bumpstobabes.filter.item.SimpleFilterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterDataManager {
    /**
     * The view that receives the built lists and redraw requests; it is fixed in the constructor.
     */
    private FilterView2 callback;
    private FilterEntity filterEntity;
    /**
     * All four lists stay null until setFilterEntity runs. The show methods replace a null list
     * with an empty one, and refreshItems and resetItems skip null lists.
     */
    private List<FilterItem> brandItems = null;
    private List<FilterItem> statusItems = null;
    private List<FilterItem> categoryItems = null;
    private List<GroupFilterItem> labelItems = null;

    public FilterDataManager(FilterView2 v) {
        callback = v;
    }

    public void showBrands() {
        if (brandItems == null) {
            brandItems = new ArrayList<>();
        }
        callback.setBrandItems(brandItems);
    }

    public void showCategories() {
        if (categoryItems == null) {
            categoryItems = new ArrayList<>();
        }
        callback.setCategoryItems(categoryItems);
    }

    /**
     * Pushes the status list, built from filterEntity.status, to the view's setStatusItems.
     */
    public void showLabels() {
        if (statusItems == null) {
            statusItems = new ArrayList<>();
        }
        callback.setStatusItems(statusItems);
    }

    /**
     * Pushes the grouped label list to the view's setLabelGroups.
     */
    public void showStatus(){
        if (labelItems == null) {
            labelItems = new ArrayList<>();
        }
        callback.setLabelGroups(labelItems);
    }

    public void refreshAll() {
        refreshItems(statusItems);
        refreshItems(brandItems);
        refreshItems(categoryItems);
        refreshItems(labelItems);
    }

    /**
     * Calls apply on each item in list order; a list that was never built is a no-op.
     */
    private void refreshItems(List<? extends FilterItem> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                FilterItem item = items.get(i);
                item.apply();
            }
        }
    }

    public FilterEntity getFilterEntity() {
        return filterEntity;
    }

    /**
     * Stores the entity and rebuilds all four lists from scratch, replacing earlier ones. The
     * entity must be non-null, because the status, category and label builders read its fields
     * without checking it.
     */
    public void setFilterEntity(FilterEntity filterEntity) {
        this.filterEntity = filterEntity;

        buildStatusItems();
        buildBrandItems();
        buildCategoryItems();
        buildLabelItems();
    }

    /**
     * Makes one SimpleFilterItem per status entry, in the same order; a null status list gives an
     * empty list.
     */
    private void buildStatusItems() {
        statusItems = new ArrayList<>();
        if (filterEntity.status != null) {
            for (int i = 0; i < filterEntity.status.size(); i++) {
                FilterEntity.FilterItemEntity entity = filterEntity.status.get(i);
                SimpleFilterItem item = new SimpleFilterItem(entity);
                statusItems.add(item);
            }
        }
    }

    private void buildBrandItems() {
        brandItems = new ArrayList<>();
        if (filterEntity != null && filterEntity.brands != null) {
            List<FilterEntity.FilterItemEntity> brands = filterEntity.brands;

            // Sorting groups brands by letter (and fills in '@' letters) so the loop below can add
            // one header per run of equal letters. The sort reorders the entity's own brands list
            // in place.
            Collections.sort(brands, new BrandComparator(this));
            LetterFilterItem item;
            List<LetterFilterItem> letters = new ArrayList<>();
            // Starting from '@', a header is added whenever an entry's letter differs from the
            // previous one. For example, letters A, A, B give [A-header, A1, A2, B-header, B1].
            char firstLetter = '@';
            for (int i=0; i<brands.size(); i++) {
                FilterEntity.FilterItemEntity entity  = brands.get(i);
                if (firstLetter != entity.firstLetter) {
                    firstLetter = entity.firstLetter;
                    item =new LetterFilterItem(firstLetter);
                    brandItems.add(item);
                    letters.add(item);
                }
                LocalizedFilterItem localizedFilterItem = new LocalizedFilterItem(entity);
                brandItems.add(localizedFilterItem);
            }
        }
    }

    /**
     * Flattens categories into one list: each parent becomes an EntityFilterItem, followed right
     * away by an OptionFilterItem for each entry in its children list.
     */
    private void buildCategoryItems() {
        categoryItems = new ArrayList<>();
        if (filterEntity.categories != null) {
            for (int i = 0; i<filterEntity.categories.size(); i++) {
                FilterEntity.FilterItemEntity entity = filterEntity.categories.get(i);
                EntityFilterItem entityFilter = new EntityFilterItem(entity);
                categoryItems.add(entityFilter);
                if (entity.children !=null && !entity.children.isEmpty()) {
                    for (int j =0; j< entity.children.size(); j++) {
                        OptionFilterItem  optionFilterItem = new OptionFilterItem(entity.children.get(j));
                        categoryItems.add(optionFilterItem);
                    }
                }
            }
        }
    }

    /**
     * Builds one GroupFilterItem per label type whose labels list is non-null, holding a
     * LabelFilterItem per label plus the type itself. Types with null labels are dropped, while an
     * empty labels list still gives an empty group.
     */
    private void buildLabelItems() {
        labelItems = new ArrayList<>();
        if (filterEntity.labelTypes !=null ) {
            for (int i=0; i < filterEntity.labelTypes.size(); i++) {
                List<ItemLabelV2> l = filterEntity.labelTypes.get(i).labels;
                if (l != null) {
                    List<FilterItem> normalTypeItems = new ArrayList<>();
                    for (int j =0; j<l.size(); j++) {
                        LabelFilterItem labelFilterItem =new LabelFilterItem(l.get(j));
                        normalTypeItems.add(labelFilterItem);
                    }
                    GroupFilterItem groupfilterItem = new GroupFilterItem(normalTypeItems,filterEntity.labelTypes.get(i));
                    labelItems.add(groupfilterItem);
                }
            }
        }
    }

    //数据重置
    public void notifyChanged() {
        // Every built item in all four lists is reset before the view is asked to redraw, so the
        // redraw shows the cleared state.
        resetItems(brandItems);
        resetItems(statusItems);
        resetItems(categoryItems);
        resetItems(labelItems);

        callback.refreshAdapter();
    }

    private void resetItems(List<? extends FilterItem> items) {
        if (items != null) {
            for (int i=0; i<items.size(); i++) {
                FilterItem item = items.get(i);
                item.reset();
            }
        }
    }


    /**
     * Display contract: each setter receives a list to show, and refreshAdapter redraws after the
     * items have been reset.
     */
    public interface FilterView2 {

        void setBrandItems(List<FilterItem> items);

        void setStatusItems(List<FilterItem> items);

        void setCategoryItems(List<FilterItem> items);

        void setLabelGroups(List<GroupFilterItem> groups);

        void refreshAdapter();
    }
}
