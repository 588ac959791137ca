/*
 * Handles the item detail response for ItemDetailPresenter. A null or invalid body is sent down
 * the failure path. A valid one dismisses the loading dialog, links the SKU data to the item info,
 * refreshes the view, toggles the out-of-stock view and chains the discount request for the same
 * item id.
 */
package com.jalsania.bumpstobabes.detail.item.presenter;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDetailInfo;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class ItemInfoCallback extends NetResultHandler<ItemDetailInfo> {

    final ItemDetailPresenter presenter;

    /**
     * The item id is captured when the request is made, so the discount request follows the item
     * this response belongs to even if loadItem has been called again since.
     */
    final String itemId;

    ItemInfoCallback(ItemDetailPresenter presenter, String itemId) {
        this.presenter = presenter;
        this.itemId = itemId;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, ItemDetailInfo itemDetailInfo, Object rawData) {
        handleItemInfo(code, popup, itemDetailInfo, rawData);
    }

    protected void handleItemInfo(Code code, Popup popup, ItemDetailInfo itemDetailInfo, Object rawData) {
        if (null == itemDetailInfo || !itemDetailInfo.isValid()) {
            // A local code of Integer.MIN_VALUE marks the validation failure. The failure path
            // then dismisses the dialog and shows the error view.
            this.onResultFailure(new Code(Integer.MIN_VALUE, null), popup, rawData);
            return;
        }

        if (!presenter.silentRefresh) {
            BaseActivity.requestDismissLoadingDialog();
        }
        if (null == itemDetailInfo) {
            presenter.view.refreshNetErrorView(presenter.silentRefresh);
        } else {
            if (itemDetailInfo != null && itemDetailInfo.skuProperty != null) {
                // Gives the SKU data its item info before the view renders it.
                itemDetailInfo.skuProperty.setItemInfo(itemDetailInfo.itemInfo);
            }
            presenter.view.refreshItemInfoView(itemDetailInfo);
            // Shown only when stock is gone, the item is on sale and it has SKUs. For example,
            // haveInv false, onSale true and hasSKUs true shows it, while onSale false hides it.
            if (!itemDetailInfo.itemInfo.haveInv && itemDetailInfo.itemInfo.onSale && itemDetailInfo.skuProperty
                    .hasSKUs()) {
                presenter.view.showItemOutOfStockView();
            } else {
                presenter.view.hideItemOutOfStockView();
            }
            presenter.loadDiscount(itemId);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object rawData) {
        if (!presenter.silentRefresh) {
            BaseActivity.requestDismissLoadingDialog();
        }
        presenter.view.refreshNetErrorView(presenter.silentRefresh);
    }

}
