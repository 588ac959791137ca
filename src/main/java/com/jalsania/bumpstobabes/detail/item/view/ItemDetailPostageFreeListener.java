/*
 * Turns an ItemDiscountView.DiscountCallback tip click into a requestPostageFreeInfo call on the
 * detail view's callback.
 */
package com.jalsania.bumpstobabes.detail.item.view;

class ItemDetailPostageFreeListener implements ItemDiscountView.DiscountCallback {
    final ItemDetailView detailView;

    ItemDetailPostageFreeListener(ItemDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onTipClick() {
        // With no callback set, the tip click is dropped without error.
        if (this.detailView.callback != null) {
            this.detailView.callback.requestPostageFreeInfo();
        }
    }
}
