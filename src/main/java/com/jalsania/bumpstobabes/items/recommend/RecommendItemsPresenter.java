/*
 * Loads the daily recommendation list page by page from the network and reports to a
 * RecommendItemsView. items accumulates every page since the last first-page load, and pager
 * carries limit and offset between calls. A load shows an indicator only when asked, and the
 * matching one is hidden when the request succeeds or fails.
 */
package com.jalsania.bumpstobabes.items.recommend;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

import java.util.ArrayList;
import java.util.List;

public class RecommendItemsPresenter {
    RecommendItemsView view;
    List<Item> items = new ArrayList<>();
    CommonPager pager = new CommonPager();

    public RecommendItemsPresenter(RecommendItemsView view) {
        this.view = view;
    }

    public void load(final boolean isFirstPage, final boolean isRefresh) {
        if (isFirstPage) {
            items.clear();
            // A first-page load starts over: earlier items are dropped and the pager returns to
            // its initial state.
            pager.reset();
        }
        // Captured before the request so the answer hides the same indicator that was shown: the
        // footer spinner when the pager has more, the loading dialog otherwise.
        final boolean isLoadMore = pager.hasMore();
        if (isRefresh) {
            if (isLoadMore) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }
        RequestParams params = new RequestParams();
        // limit and offset come from the pager, which update moves on after each successful page.
        params.put("limit", pager.getLimit());
        params.put("offset", pager.getOffset());
        BTNetService.get("/a/daily_recommend.json", params, new SimpleNetHandler<CommonPagerBean<Item>>() {
            @Override
            public void onResultSuccess(NetResult result, BTMsg msg, CommonPagerBean<Item> response, Object requestCode) {
                List<Item> list = extractItems(response);
                items.addAll(list);
                pager.update(response);
                if (items.size() > 0) {
                    // The whole accumulated list is sent, not just this page.
                    view.onGetData(items);
                } else {
                    view.showNoData();
                }
                // Whether a further page exists is decided from this response.
                view.setCanLoadMore(pager.hasMore(response));
                if (isRefresh) {
                    if (isLoadMore) {
                        view.cancelFooterLoading();
                    } else {
                        view.hideLoading();
                    }
                }
            }

            /**
             * 提取数据，无数据时返回空列表
             */
            final List<Item> extractItems(CommonPagerBean<Item> response) {
                // A response without data counts as an empty page, so an empty first page ends in
                // showNoData.
                List<Item> list = response.datas != null ? response.datas : new ArrayList<Item>();
                return list;
            }

            @Override
            public void onResultError(NetResult result, BTMsg msg, Object requestCode) {
                // items and pager are left as they are; on a first-page load they were already
                // cleared before the request.
                view.showError();
                if (isRefresh) {
                    if (isLoadMore) {
                        view.cancelFooterLoading();
                    } else {
                        view.hideLoading();
                    }
                }
            }
        });
    }

    public int spanSizeFor(int position, HeaderFooterAdapter adapter) {
        // Content positions, from the header count up to header plus content count minus one, get
        // 1; headers and footers get 2, the full width of the two-column grid. With no headers and
        // 6 items, position 6 is the footer and gets 2.
        return (adapter.getHeaderCount() <= position && position < adapter.getContentCount() + adapter.getHeaderCount())
                ? 1 : 2;
    }
}
