/*
 * Handles one history page response for BrowseHistoryPresenter. On success it turns the page into
 * entities and appends them to the presenter's list, clearing the list first for a refresh. It
 * then updates the paginator and the view. On either outcome it ends the loading indicator that
 * loadData started.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import com.jalsania.bumpstobabes.entity.BrowseHistoryEntity;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.List;

/* package */
class BrowseHistoryPageCallback extends NetResultHandler<CommonPagerBean<BrowseHistoryItem>> {

  final BrowseHistoryPresenter presenter;
  final boolean refresh;
  /**
   * Holds the isPullup argument; it goes back to finishLoad with wasLoadingMore so the same
   * indicator that loadData showed is hidden.
   */
  final boolean footer;
  final boolean wasLoadingMore;

  BrowseHistoryPageCallback(BrowseHistoryPresenter presenter, boolean refresh,
                            boolean isPullup, boolean wasLoadingMore) {
    this.presenter = presenter;
    this.refresh = refresh;
    this.footer = isPullup;
    this.wasLoadingMore = wasLoadingMore;
  }


  @Override
  protected void onResultSuccess(Code code, Popup popup, CommonPagerBean<BrowseHistoryItem> data, Object checkerData) {
    onPageLoaded(code, popup, (CommonPagerBean) data, checkerData);
  }

  protected void onPageLoaded(Code code, Popup popup, CommonPagerBean<BrowseHistoryItem> pager, Object checkerData) {
    List<BrowseHistoryEntity> entities = presenter.toEntities(pager);
    if (refresh) {
      presenter.entities.clear();
    }
    // This is the size before appending, which lets notifyView tell a first page from a later one.
    // With 20 entities and a page giving 6 more, startIndex is 20 and the view gets
    // onLoadMoreData(list, 20).
    int startIndex = presenter.entities.size();
    presenter.entities.addAll(entities);

    presenter.paginator.update(pager);
    presenter.paginator.setTotalCount(pager.totalCount);
    presenter.notifyView(startIndex);
    presenter.view.setCanLoadMore(presenter.paginator.hasMore(pager));
    presenter.finishLoad(footer, wasLoadingMore);
  }

  @Override
  protected void onResultFailure(Code code, Popup popup, Object data) {
    presenter.view.showError();
    presenter.finishLoad(footer, wasLoadingMore);
  }

}
