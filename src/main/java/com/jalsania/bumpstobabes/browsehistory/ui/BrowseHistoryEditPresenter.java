/*
 * Keeps the edit-mode flag for the browsing history list and the list of items picked for
 * deletion. Taps reach it as SelectItemEvent posts on the default EventBus, so register must run
 * before taps count and unregister should run when the screen goes away. selectAll, deselectAll
 * and those events all go through refreshSelection, which mirrors each item's own selected flag
 * into the list and tells the view whether everything is selected.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.entity.BrowseHistoryEntity;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;
import com.jalsania.bumpstobabes.net.ParamUtil;
import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class BrowseHistoryEditPresenter {

  public interface DeleteCallback {

    void onDeleteSuccess();

    void onDeleteFailure();

  }

  public static class SelectItemEvent {

    public BrowseHistoryItem item;

    public SelectItemEvent(BrowseHistoryItem item) {
      this.item = item;
    }

  }

  private BrowseHistoryEditView view;
  /**
   * 被选中的记录
   */
  private List<BrowseHistoryItem> selected = new ArrayList<>();
  /**
   * 编辑浏览记录,true 处于编辑状态,false非编辑状态
   */
  private boolean editMode = false;

  public BrowseHistoryEditPresenter(BrowseHistoryEditView view) {
    this.view = view;
  }

  /**
   * 切换编辑的状态和非编辑的状态，退出编辑时取消全部选中
   */
  public void toggleEditMode() {
    // With a null view only the flag flips; the view update and the deselect on leaving edit mode
    // are both skipped.
    this.editMode = !editMode;
    if (view != null) {
      view.onChangeMode(editMode);
      if (!editMode) {
        deselectAll();
      }
    }
  }

  public boolean isEditMode() {
    return editMode;
  }

  public void clearSelection() {
    selected.clear();
  }

  public boolean hasSelection() {
    return !selected.isEmpty();
  }

  /**
   * 删除被选中的浏览记录
   */
  public void deleteSelected(final DeleteCallback callback) {
    // Ids are taken in selection order, and an empty selection still sends the request.
    List<Long> ids = new ArrayList<>();
    for (int i = 0; i < selected.size(); i++) {
      ids.add(selected.get(i).item.itemId);
    }
    Map<String, String> params = new HashMap<>();
    params.put("itemIds", ParamUtil.listToString(ids));

    // DeleteRequestCallback clears this list only on success, so after a failed delete the same
    // items stay picked.
    RequestClient.get("/a/item_history/delete.json", params, new DeleteRequestCallback(this, callback));
  }

  /**
   * 全选
   */
  public void selectAll() {
    if (view != null) {
      for (int i = 0; i < view.getEntities().size(); i++) {
        BrowseHistoryItem item = view.getEntities().get(i).historyItem;
        // Only items whose flag changes go through refreshSelection, so none is added twice; the
        // closing onSelectAllItems(true) comes after the per-item calls.
        if (!item.selected) {
          item.selected = true;
          refreshSelection(item);
        }
      }
      view.onSelectAllItems(true);
    }
  }

  /**
   * 全不选
   */
  public void deselectAll() {
    if (view != null) {
      for (int i = 0; i < view.getEntities().size(); i++) {
        BrowseHistoryItem item = view.getEntities().get(i).historyItem;
        if (item.selected) {
          item.selected = false;
          refreshSelection(item);
        }
      }
      view.onSelectAllItems(false);
    }
  }

  public void register() {
    EventBus.getDefault().register(this);
  }

  public void unregister() {
    EventBus.getDefault().unregister(this);
  }

  /**
   * EventBus finds this subscriber by its onEvent name; the sender has already flipped the item's
   * flag, and this only mirrors it into the list.
   */
  public void onEvent(SelectItemEvent event) {
    refreshSelection(event.item);
  }

  private void refreshSelection(BrowseHistoryItem item) {
    if (!item.selected) {
      removeSelected(item);
    } else {
      addSelected(item);
    }
    if (view != null) {
      view.onSelectAllItems(isAllSelected());
    }
  }

  public boolean isAllSelected() {
    // An empty entity list counts as all selected.
    boolean allSelected = true;
    for (BrowseHistoryEntity itemEntity : view.getEntities()) {
      if (!itemEntity.historyItem.selected) {
        allSelected = false;
        break;
      }
    }
    return allSelected;
  }

  private void removeSelected(BrowseHistoryItem item) {
    if (selected.contains(item)) {
      selected.remove(item);
    }
  }

  private void addSelected(BrowseHistoryItem item) {
    if (!selected.contains(item)) {
      selected.add(item);
    }
  }

}
