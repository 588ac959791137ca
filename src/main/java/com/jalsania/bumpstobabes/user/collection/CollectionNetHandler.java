/*
 * Handles the reply to one page request made by CollectionPresenter.loadData. On success it
 * appends the page's items to the presenter's list, advances the pager, records the total,
 * dispatches with the old item count and sets load-more from the pager. On error the view shows an
 * error. Both paths end in finishLoading with the flags captured when the request was made.
 */
package com.jalsania.bumpstobabes.user.collection;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

import java.util.List;

class CollectionNetHandler extends SimpleNetHandler<CommonPagerBean<Item>> {

    final CollectionPresenter presenter;
    final boolean refresh;
    final boolean loadMore;

    CollectionNetHandler(CollectionPresenter presenter, boolean refresh, boolean loadMore) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, CommonPagerBean<Item> netBean, Object param) {
        onPageLoaded(netResult, btMsg, netBean, param);
    }

    public void onPageLoaded(NetResult netResult, BTMsg btMsg, CommonPagerBean<Item> pagerBean, Object param) {
        List<Item> items = CollectionPresenter.accessExtractItems(presenter, pagerBean);
        // This is the size before appending: 0 makes dispatchData treat the page as a fresh load,
        // while anything else marks where the new items start.
        int itemsCount = presenter.items.size();
        presenter.items.addAll(items);
        presenter.pager.update(pagerBean);
        presenter.pager.setTotalCount(pagerBean.totalCount);
        CollectionPresenter.accessDispatchData(presenter, itemsCount);
        presenter.view.setCanLoadMore(presenter.pager.hasMore(pagerBean));
        presenter.finishLoading(refresh, loadMore);
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg btMsg, Object param) {
        presenter.view.showError();
        presenter.finishLoading(refresh, loadMore);
    }
}
