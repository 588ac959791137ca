/*
 * Reacts to the edit-mode delete result. On success it hides loading, drops from the presenter's
 * list each item whose collected field equals 2, hands the list to the adapter, redraws and calls
 * refresh(true). On failure it only hides loading.
 */
package com.jalsania.bumpstobabes.user.collection;

import com.jalsania.bumpstobabes.entity.Item;

import java.util.ArrayList;
import java.util.List;

class CollectionLoadCallback implements EditModePresenter.EditModeListener {

    final MyCollectionFragment fragment;

    CollectionLoadCallback(MyCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteSuccess() {
        fragment.hideLoading();
        List<Item> items = fragment.mPresenter.getItems();
        List<Item> removedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).collected == 2) {
                removedItems.add(items.get(i));
            }
        }
        // Matches are gathered first and removed afterwards, so the index loop never skips entries
        // by shrinking the list under it.
        if (!removedItems.isEmpty()) {
            items.removeAll(removedItems);
        }
        fragment.mAdapter.replaceItems(items);
        fragment.mAdapter.notifyDataSetChanged();
        fragment.refresh(true);
    }

    @Override
    public void onDeleteFailure() {
        fragment.hideLoading();
    }
}
