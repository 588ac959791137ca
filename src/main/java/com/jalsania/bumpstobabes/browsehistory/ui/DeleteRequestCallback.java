/*
 * Passes the delete request result on to a DeleteCallback, clearing the edit presenter's selection
 * first, and only on success.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/* package */
class DeleteRequestCallback extends NetResultHandler<Object> {

  final BrowseHistoryEditPresenter editPresenter;
  final BrowseHistoryEditPresenter.DeleteCallback callback;

  DeleteRequestCallback(BrowseHistoryEditPresenter editPresenter, BrowseHistoryEditPresenter.DeleteCallback callback) {
    this.editPresenter = editPresenter;
    this.callback = callback;
  }

  @Override
  protected void onResultSuccess(Code code, Popup popup, Object data, Object checkerData) {
    // Only the list is cleared; the items keep their selected flags, which EditDeleteCallback then
    // uses to find the rows to remove.
    editPresenter.clearSelection();
    callback.onDeleteSuccess();
  }

  @Override
  protected void onResultFailure(Code code, Popup popup, Object data) {
    callback.onDeleteFailure();
  }
}
