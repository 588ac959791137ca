/*
 * Handles a click on one chip of an ItemSelectionView. It keeps the chip's index and value from
 * creation, highlights that index, then passes the value's itemId to the view's listener if one is
 * set.
 */
package com.jalsania.bumpstobabes.detail.argusselection.view;

import android.view.View;

import com.jalsania.bumpstobabes.entity.net.detail.ItemInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemValueClickListener implements View.OnClickListener {

    final ItemInfo.ItemPackInfo.ItemPackDetailInfo detailInfo;
    final int position;
    final ItemSelectionView selectionView;

    ItemValueClickListener(ItemSelectionView selectionView, int position, ItemInfo.ItemPackInfo.ItemPackDetailInfo detailInfo) {
        this.selectionView = selectionView;
        this.position = position;
        this.detailInfo = detailInfo;
    }

    @Override
    public void onClick(View v) {
        // The highlight is applied before the callback, so the listener runs with the new
        // selection already shown.
        NBSEventTraceEngine.onClickEventEnter(v, this);selectionView.setSelectedPosition(position);
        if (selectionView.listener != null) selectionView.listener.onItemSelected(detailInfo.itemId);

    NBSEventTraceEngine.onClickEventExit();}
}
