/*
 * Handles the response to a load-more request. A non-null page is appended to the items the
 * presenter already holds and shown, while a null page or a failure shows the current items again.
 * Every path ends by cancelling the footer loading indicator that the presenter's loadMore showed.
 */
package com.jalsania.bumpstobabes.mall.presenter;

import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.mall.MallEntity;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.ArrayList;
import java.util.List;

class LoadMoreCallback extends NetResultHandler<CommonPagerBean<Item>> {
    final SpecialMallPresenter presenter;

    LoadMoreCallback(SpecialMallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CommonPagerBean<Item> result, Object other) {
        handleLoadMore(code, popup, result, other);
    }

    protected void handleLoadMore(Code code, Popup popup, CommonPagerBean<Item> result, Object other) {
        if(result != null){
            if(presenter.entity == null){
                presenter.entity = new MallEntity();
                presenter.entity.items = new CommonPagerBean<>();
            }
            List<Item> items = result.datas;
            if(items == null){
                result.datas = items = new ArrayList<>();
            }
            // Example: with 20 items held and a page of 20 received, the result is one list of 40.
            // It is stored back into result, so the presenter keeps the new page's paging fields
            // together with the combined items.
            items = presenter.entity.items.datas;
            items.addAll(result.datas);
            result.datas = items;
            presenter.entity.items = result;
            presenter.view.refreshItemsView(presenter.entity.items);
            presenter.state = SpecialMallPresenter.LoadState.NONE;
            presenter.paging.update(result);
        }else{
            // Unlike the non-null path, this path leaves the state and paging untouched.
            if(presenter.entity == null){
                presenter.entity = new MallEntity();
                presenter.entity.items = new CommonPagerBean<>();
            }
            presenter.view.refreshItemsView(presenter.entity.items);
        }
        presenter.view.cancelFooterLoading();
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object other) {
        //set empty list and hide footer
        if(presenter.entity == null){
            presenter.entity = new MallEntity();
            presenter.entity.items = new CommonPagerBean<>();
        }
        presenter.view.refreshItemsView(presenter.entity.items);
        presenter.view.cancelFooterLoading();
    }
}
