/*
 * Holds the accumulated items and pager for the hot items screen and issues paged requests; the
 * network handler reads and updates these fields directly.
 */
package com.jalsania.bumpstobabes.items.hot;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.paging.CommonPager;

import java.util.ArrayList;
import java.util.List;

public class HotItemsPresenter {
    List<Item> items = new ArrayList<>();

    CommonPager pager = new CommonPager();

    HotItemsView view;

    public HotItemsPresenter(HotItemsView view) {
        this.view = view;
    }

    public void requestData(boolean refresh, boolean requestHasLoading) {
        if (refresh) {
            items.clear();
            pager.reset();
        }
        // Whether the pager is past the first page decides which indicator is shown, and the same
        // value goes to the handler so it hides that one.
        boolean loadMore = pager.isNotFirstPage();
        if (requestHasLoading) {
            if (loadMore) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }

        RequestParams params = new RequestParams();
        params.put("limit", pager.getLimit());
        params.put("offset", pager.getOffset());
        // limit and offset come from the pager, which the handler updates from each successful
        // response.
        BTNetService.get("/a/hot_items.json", params, new HotItemsNetHandler(this, requestHasLoading, loadMore));
    }

    /**
     * 获得后台返回的商品列表，为空时返回空列表。
     */
    final List<Item> extractItems(CommonPagerBean<Item> bean) {
        List<Item> items = bean.datas;
        return items != null ? items : new ArrayList<>();
    }

    /**
     * 设置跨度，商品的位置跨越一列，header和footer跨越两列。
     */
    public int resolveSpanSize(int position, HeaderFooterAdapter adapter) {
        // With 1 header and 6 items, positions 1 to 6 are content and span 1, while 0 and 7 span
        // 2.
        if (adapter.getHeaderCount() <= position
                && position < (adapter.getContentCount() + adapter.getHeaderCount())) {
            return 1;
        } else {
            return 2;
        }
    }

}
