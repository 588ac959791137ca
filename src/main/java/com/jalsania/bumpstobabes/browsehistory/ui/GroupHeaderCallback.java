/*
 * Tells the spacing decoration which grid positions begin a row: date headers always do, and items
 * by counting back to their header.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.entity.BrowseHistoryEntity;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;

import java.util.List;

/* package */
class GroupHeaderCallback implements SpacingItemDecoration.SpacingRule {

  final BrowseHistoryFragment fragment;

  GroupHeaderCallback(BrowseHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean isLeftColumn(int position) {
    List<BrowseHistoryEntity> list = fragment.mPresenter.getEntities();
    BrowseHistoryEntity entity = list.get(position);
    // type 1 is a date header, type 2 a history item
    if (entity.type == 1) {
      return true;
    } else {
      int beforeCount = 0;
      int index = position;
      // Counts this item and the items before it up to a header or the start of the list, and an
      // odd count means left column. With types 1, 2, 2, 2, positions 1 and 3 are on the left and
      // position 2 is on the right.
      while (index >= 0 && (entity = list.get(index)).type == 2) {
        beforeCount++;
        index--;
      }
      return beforeCount % 2 == 1;
    }
  }

  @Override
  public boolean hasSpacing(int position) {
    List<BrowseHistoryEntity> list = fragment.mPresenter.getEntities();
    return !(position < 0 || position >= list.size());
  }
}
