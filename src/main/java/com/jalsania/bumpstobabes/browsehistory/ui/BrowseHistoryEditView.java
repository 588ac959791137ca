/*
 * Callbacks the edit presenter uses to show mode and select-all changes, and the source of the
 * entities it selects from.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.entity.BrowseHistoryEntity;

import java.util.List;

public interface BrowseHistoryEditView {

  void onChangeMode(boolean editMode);

  void onSelectAllItems(boolean allSelected);

  List<BrowseHistoryEntity> getEntities();

}
