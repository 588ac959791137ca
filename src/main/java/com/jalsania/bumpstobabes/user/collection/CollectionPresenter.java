/*
 * Pages through the user's collected items and pushes them to a MyCollectionView. loadData sends a
 * limit/offset request with a CollectionNetHandler. That handler appends results to items, updates
 * pager and calls back through the static access methods into dispatchData and finishLoading. The
 * items and pager fields are shared state, read and written by the handler, the fragment's
 * callbacks and setData.
 */
package com.jalsania.bumpstobabes.user.collection;

import com.jalsania.android.networking.http.RequestParams;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.net.BTNetService;
import com.jalsania.bumpstobabes.paging.CommonPager;

import java.util.ArrayList;
import java.util.List;

public class CollectionPresenter {

    MyCollectionView view;

    CommonPager pager = new CommonPager();
    ArrayList<Item> items = new ArrayList();

    /**
     * These static bridges let CollectionNetHandler reach the private extractItems and
     * dispatchData.
     */
    static List<Item> accessExtractItems(CollectionPresenter presenter, CommonPagerBean<Item> pagerBean) {
        return presenter.extractItems(pagerBean);
    }

    static void accessDispatchData(CollectionPresenter presenter, int count) {
        presenter.dispatchData(count);
    }

    public CollectionPresenter(MyCollectionView view) {
        this.view = view;
        pager.setLimit(10);
    }

    /**
     * reset clears the list and rewinds the pager. loadMore is read after that rewind, so a reset
     * request is judged against the rewound pager and picks the matching indicator.
     */
    public void loadData(boolean reset, boolean showLoading) {
        if (reset) {
            items.clear();
            pager.reset();
        }

        final boolean loadMore = pager.isNotFirstPage();
        if (showLoading) {
            if (loadMore) {
                view.showFooterLoading();
            } else {
                view.showLoading();
            }
        }

        RequestParams params = new RequestParams();
        params.put("limit", pager.getLimit());
        params.put("offset", pager.getOffset());
        // showLoading becomes the handler's refresh flag, so finishLoading only hides an indicator
        // that this call showed.
        BTNetService.get(
            "/a/item_collection/list.json",
            params,
            new CollectionNetHandler(this, showLoading, loadMore));
    }

    final void finishLoading(boolean refresh, boolean loadMore) {
        if (refresh) {
            if (loadMore) {
                view.cancelFooterLoading();
            } else {
                view.hideLoading();
            }
        }
    }

    private List<Item> extractItems(CommonPagerBean<Item> pagerBean) {
        // A null page list becomes an empty one, so the handler can append it without a check.
        return pagerBean.datas != null ? pagerBean.datas : new ArrayList<Item>();
    }


    /**
     * For example, with 1 header and 10 content rows, positions 1 to 10 take 1 span while
     * positions 0 and 11 take 2.
     */
    public int getGridSpan(int position, HeaderFooterAdapter adapter) {
        // content rows take one column, header and footer take two
        return adapter.getHeaderCount() <= position && position < adapter.getContentCount()
                + adapter.getHeaderCount() ? 1 : 2;
    }

    /**
     * count is the list size before the last append. At 0 the whole list goes to onGetData;
     * otherwise onLoadMoreData gets the list plus the index where the new items start. An empty
     * list shows the no-data state instead.
     */
    private void dispatchData(int count) {
        if (items.size() > 0) {
            view.setTitle(pager.getTotalCount());
            if (count == 0) {
                view.onGetData(items);
            } else {
                view.onLoadMoreData(items, count);
            }
        } else {
            view.showNoData();
        }
    }

    public CommonPager getPager() {
        return pager;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * Replaces both shared references and dispatches with count 0, so the view treats the list as
     * a fresh load.
     */
    public void setData(ArrayList<Item> items, CommonPager pager) {
        this.pager = pager;
        this.items = items;
        dispatchData(0);
    }
}
