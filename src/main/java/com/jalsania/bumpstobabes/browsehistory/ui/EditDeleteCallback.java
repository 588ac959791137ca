/*
 * Updates the list after a delete. On success it removes the deleted entities, updates the adapter
 * and reloads; on failure it only hides loading.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.entity.BrowseHistoryEntity;

import java.util.ArrayList;
import java.util.List;

/* package */
class EditDeleteCallback implements BrowseHistoryEditPresenter.DeleteCallback {

  final BrowseHistoryFragment fragment;

  EditDeleteCallback(BrowseHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDeleteSuccess() {
    fragment.hideLoading();
    List<BrowseHistoryEntity> list = fragment.mPresenter.getEntities();
    List<BrowseHistoryEntity> itemsToRemove = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      // A date header holds the same item as the first entry of its day, so it is removed along
      // with that item. The removal changes the presenter's own list.
      if (list.get(i).historyItem.selected) {
        itemsToRemove.add(list.get(i));
      }
    }
    if (!itemsToRemove.isEmpty()) {
      list.removeAll(itemsToRemove);
    }
    fragment.mAdapter.replaceItems(list);
    fragment.mAdapter.notifyDataSetChanged();
    fragment.refresh(true);
  }

  @Override
  public void onDeleteFailure() {
    fragment.hideLoading();
  }
}
