/*
 * Contract the search result screen fulfils on top of ListDataView for items: showing or hiding
 * the brand view and filter bar, and receiving a loaded page with its total count.
 */
package com.jalsania.bumpstobabes.search.result;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.SearchBrand;

import java.util.List;

public interface SearchResultView extends ListDataView<Item> {
    void showBrandView(SearchBrand item);

    void hideBrandView();

    void showFilterView();

    void hideFilterView();

    void onLoadMoreData(List<? extends Item> items, int totalCount);
}
