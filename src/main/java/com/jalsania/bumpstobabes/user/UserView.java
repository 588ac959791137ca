/*
 * Callbacks that UserFragment implements, adding message count, paging and header refresh to the
 * list-data view contract.
 */
package com.jalsania.bumpstobabes.user;

import com.jalsania.bumpstobabes.base.ListDataView;
import com.jalsania.bumpstobabes.entity.Item;

import java.util.List;

public interface UserView extends ListDataView<Item> {
    void refreshMessageNum(int number);
    void onMoreData(List<Item> data);
    void onNoMore();
    void tryRefreshView();
}
