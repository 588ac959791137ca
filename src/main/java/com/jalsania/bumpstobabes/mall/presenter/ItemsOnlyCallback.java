/*
 * Handles the response to the presenter's ITEM_LIST request and dismisses the loading dialog on
 * both success and failure. A non-null page replaces the presenter's item pager, is shown through
 * the view, sets the state to NONE and updates paging.
 */
package com.jalsania.bumpstobabes.mall.presenter;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.mall.MallEntity;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class ItemsOnlyCallback extends NetResultHandler<CommonPagerBean<Item>> {
    final SpecialMallPresenter presenter;

    ItemsOnlyCallback(SpecialMallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CommonPagerBean<Item> result, Object other) {
        handleItems(code, popup, result, other);
    }

    protected void handleItems(Code code, Popup popup, CommonPagerBean<Item> result, Object other) {
        BaseActivity.requestDismissLoadingDialog();
        // A null result changes nothing beyond the dialog: the view is not refreshed and the state
        // keeps its value.
        if(result != null){
            if(presenter.entity == null){
                presenter.entity = new MallEntity();
                presenter.entity.items = new CommonPagerBean<>();
            }
            // The page replaces the held items rather than being appended, which matches the
            // paging reset done before this request.
            presenter.entity.items = result;
            presenter.view.refreshItemsView(presenter.entity.items);
            presenter.state = SpecialMallPresenter.LoadState.NONE;
            presenter.paging.update(result);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object other) {
        BaseActivity.requestDismissLoadingDialog();
        //SORRY, I DO NOTHING!
    }
}
