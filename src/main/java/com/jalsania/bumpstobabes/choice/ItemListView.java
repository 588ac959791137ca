/*
 * View contract for a list of Item entries, with an added callback for a failed load-more.
 */
package com.jalsania.bumpstobabes.choice;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.Item;

public interface ItemListView extends ListDataView<Item> {

    void showLoadMoreError();
}
