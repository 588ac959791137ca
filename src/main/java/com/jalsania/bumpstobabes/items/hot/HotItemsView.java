package com.jalsania.bumpstobabes.items.hot;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.Item;

/**
 * 热门商品界面。
 * @see HotItemsPresenter
 */
public interface HotItemsView extends ListDataView<Item> {
}
