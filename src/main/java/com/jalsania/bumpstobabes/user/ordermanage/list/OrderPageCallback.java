/*
 * Applies a loaded order page to the presenter. It hides whichever loading indicator applies,
 * moves the loader's pager, appends the built rows to presenter.items and pushes the whole list to
 * the view. Because OrderListPresenter.load passes (showLoading, refresh) into (refresh,
 * loadMore), refresh here means an indicator was shown and loadMore means the load was a refresh.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.ordermanage.OrderPageWrapper;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderViewHolder;

import java.util.List;

class OrderPageCallback implements OrderListLoader.OrderListCallback
{

    final OrderListPresenter presenter;
    final boolean loadMore;
    final boolean refresh;

    OrderPageCallback(OrderListPresenter presenter, boolean refresh, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(OrderPageWrapper pageWrapper) {
        // When an indicator was shown, a refresh hides the full loading view and a load-more
        // cancels the footer one.
        if (refresh) {
            if (loadMore)
                presenter.view.hideLoading();
            else
                presenter.view.cancelFooterLoading();
        }
        CommonPagerBean<Order> pageBean = pageWrapper.page;

        // Only an empty refresh shows the no-data view. An empty load-more page still goes through
        // handlePage and adds no rows.
        if (presenter.isEmptyPage(pageBean) && loadMore) {
            presenter.view.showNoData();
        } else {
            presenter.loader.handlePage(pageBean);

            List<OrderViewHolder.PositionedOrder> items = presenter.buildItems(pageBean.datas);
            presenter.items.addAll(items);

            // A refresh delivers through onGetData and a load-more through onAddData; both pass
            // the full accumulated list, not just the new page.
            if (loadMore) {
                presenter.view.onGetData(presenter.items);

            } else {
                presenter.view.onAddData(presenter.items);
            }
        }
    }

    @Override
    public void onFailure() {
        // The error view appears only for a failed refresh. Items stay as load left them: cleared
        // for a refresh, unchanged for a load-more.
        if (loadMore) {
            presenter.view.showError();
        }
        if (refresh) {
            if (loadMore)
                presenter.view.hideLoading();
            else
                presenter.view.cancelFooterLoading();
        }
    }
}
