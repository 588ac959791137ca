/*
 * Loads browse history a page at a time and feeds it to the view. load resets paging on refresh
 * and shows the matching spinner. It then asks the repository for server history when the user is
 * logged in, or for a server-assembled page built from local records when not. PageLoadCallback
 * appends the page to items, updates paging, chooses between a first-page and a load-more display,
 * and hides the spinner it showed. items is the single list that accumulates every page.
 */
package com.jalsania.bumpstobabes.browsehistory.detail;

import com.jalsania.bumpstobabes.browsehistory.BrowseHistoryRepository;
import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.user.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseHistoryPresenter {

    CommonPager paging;
    ArrayList<BrowseHistoryItem> items;
    BrowseHistoryView view;
    private BrowseHistoryRepository repository;

    public BrowseHistoryPresenter(BrowseHistoryView view) {
        items = new ArrayList<>();
        paging = new CommonPager();
        paging.setLimit(10);
        this.view = view;

        repository = new BrowseHistoryRepository();
    }

    public void load(final boolean refresh, final boolean showDialog) {
        if (refresh) {
            items.clear();
            paging.reset();
        }
        // Captured before the request so the callback hides the same spinner that is shown here.
        final boolean loadingMore = paging.isNotFirstPage();
        if (showDialog) {
            if (loadingMore) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("limit", "" + paging.getLimit());
        params.put("offset", "" + paging.getOffset());

        NetResultHandler<CommonPagerBean<BrowseHistoryItem>> callback = new PageLoadCallback(this, refresh, showDialog, loadingMore);

        if (UserSession.getInstance().isLoggedIn()) {
            repository.fetchHistory(params, callback);
        } else {
            repository.fetchAssembled(params, callback);
        }
    }

    private void dropLoggedInHead(List<BrowseHistoryItem> datas, boolean refresh) {
        // On a refresh while logged in, the first record of the page is dropped, so a page of 10
        // adds 9 items. Empty pages are left as they are.
        if (refresh && UserSession.getInstance().isLoggedIn() && datas.size() > 0) {
            datas.remove(0);
        }
    }

    final void hideLoadingState(boolean showDialog, boolean loadingMore) {
        if (showDialog) {
            if (loadingMore) {
                view.cancelFooterLoading();
            } else {
                view.hideLoading();
            }
        }
    }

    private List<BrowseHistoryItem> extractDatas(CommonPagerBean<BrowseHistoryItem> pageBean) {
        // A null page or a null data list becomes an empty list, so the caller can append without
        // checks.
        return pageBean != null && pageBean.datas != null ? pageBean.datas : new ArrayList<BrowseHistoryItem>();
    }

    /**
     * oldCount 0 means the list was empty before this page, so the view gets the whole list.
     * Otherwise it also gets the count before appending: with 10 items and a page of 8, oldCount
     * is 10 and items holds 18.
     */
    private void showResult(int oldCount) {
        if (items.size() > 0) {
            if (oldCount == 0) {
                view.onGetData(items);
            } else {
                view.onLoadMoreData(items, oldCount);
            }
        } else {
            view.showNoData();
        }
    }

    /**
     * Carries the flags of one load call so the result is handled the way that call started.
     */
    static class PageLoadCallback extends NetResultHandler<CommonPagerBean<BrowseHistoryItem>> {
        final BrowseHistoryPresenter presenter;
        final boolean refresh;
        final boolean showDialog;
        final boolean loadingMore;

        PageLoadCallback(BrowseHistoryPresenter presenter, boolean refresh, boolean showDialog, boolean loadingMore) {
            this.presenter = presenter;
            this.refresh = refresh;
            this.showDialog = showDialog;
            this.loadingMore = loadingMore;
        }

        @Override
        protected void onResultSuccess(Code code, Popup popup, CommonPagerBean<BrowseHistoryItem> data, Object rawResponse) {
            handlePageResult(code, popup, data, rawResponse);
        }

        protected void handlePageResult(Code code, Popup popup, CommonPagerBean<BrowseHistoryItem> pageBean, Object rawResponse) {
            List<BrowseHistoryItem> datas = presenter.extractDatas(pageBean);
            presenter.dropLoggedInHead(datas, refresh);

            // Taken before appending so the view can tell which range is new.
            int oldCount = presenter.items.size();

            presenter.items.addAll(datas);

            presenter.paging.update(pageBean);
            presenter.paging.setTotalCount(pageBean.totalCount);

            presenter.showResult(oldCount);

            // Load-more is switched on or off from the pager's view of this page.
            presenter.view.setCanLoadMore(presenter.paging.hasMore(pageBean));

            presenter.hideLoadingState(showDialog, loadingMore);
        }

        @Override
        protected void onResultFailure(Code code, Popup popup, Object rawResponse) {
            // Items already loaded stay in the list; only the view switches to the error state.
            presenter.view.showError();
            presenter.hideLoadingState(showDialog, loadingMore);
        }
    }

}
