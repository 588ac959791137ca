/*
 * Callbacks ThirdCategoryFragment implements beyond the base list-data ones, for the title, the
 * in-list filter bar and loaded pages.
 */
package com.jalsania.bumpstobabes.category.third;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.Item;

import java.util.List;

public interface ThirdCategoryView extends ListDataView<Item> {
    void setTitle(String title);

    void showFilterView();

    void hideFilterView();

    /**
     * items is the whole list, and start is the index where the new page begins.
     */
    void onLoadMoreData(List<? extends Item> items, int start);

}
