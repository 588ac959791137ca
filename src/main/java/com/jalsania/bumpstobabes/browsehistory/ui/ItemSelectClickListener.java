/*
 * On a tap, toggles the bound item's selected flag and posts a SelectItemEvent, which the edit
 * presenter receives while it is registered.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

/* package */
class ItemSelectClickListener implements View.OnClickListener {

  final BrowseHistoryItemViewHolder holder;

  ItemSelectClickListener(BrowseHistoryItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The flag flips before the post, because the presenter reads it to decide whether to add or
    // remove the item.
    holder.item.selected = !holder.item.selected;
    EventBus.getDefault().post(new BrowseHistoryEditPresenter.SelectItemEvent(holder.item));
    NBSEventTraceEngine.onClickEventExit();
  }
}
