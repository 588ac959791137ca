/*
 * Marker for the recommend screen: the list view contract fixed to Item.
 */
package com.jalsania.bumpstobabes.items.recommend;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.Item;

public interface RecommendItemsView extends ListDataView<Item> {
}
