/*
 * Turns a help click from ItemBasicInfoView into a showTaxDetailView call on the detail view's
 * callback, passing the tax text along.
 */
package com.jalsania.bumpstobabes.detail.item.view;

class ItemDetailTaxListener implements ItemBasicInfoView.OnHelpClickListener{
    final ItemDetailView detailView;

    ItemDetailTaxListener(ItemDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void showTaxDetail(String tax) {
        // Without a callback the tax text is dropped without error.
        if (this.detailView.callback != null) {
            this.detailView.callback.showTaxDetailView(tax);
        }
    }
}
