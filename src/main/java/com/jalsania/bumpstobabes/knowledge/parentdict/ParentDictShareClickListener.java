/*
 * Shares the holder's entry. It calls ItemShareHelper.shareParentDict, then fills the holder's
 * shareDataList with five ShareData entries. The third entry comes from buildSinaShareData and the
 * rest from buildShareData. The list is serialized to JSON with fastjson and routed to the share
 * action as shareData. The list is created on first use and cleared on each click, so repeated
 * clicks never hold more than five entries.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.event.share.ItemShareHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

class ParentDictShareClickListener implements View.OnClickListener {
  final ParentDictViewHolder holder;

  ParentDictShareClickListener(ParentDictViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (holder.shareDataList == null) {
      holder.shareDataList = new ArrayList<>();
    }
    // The text passed is the cover and title joined, the same value the share builders use as
    // image URL.
    ItemShareHelper.shareParentDict(holder.itemView.getContext(), holder.entity, holder.entity.cover + holder.entity.title);
    holder.shareDataList.clear();
    holder.shareDataList.add(holder.buildShareData());
    holder.shareDataList.add(holder.buildShareData());
    holder.shareDataList.add(holder.buildSinaShareData());
    holder.shareDataList.add(holder.buildShareData());
    holder.shareDataList.add(holder.buildShareData());
    String serializedData = JSON.toJSONString(holder.shareDataList);
    // Passed as a key then value pair, with the whole list as one JSON string.
    BTRouter.startAction(holder.itemView.getContext(), "share", new String[]{"shareData", serializedData});
    NBSEventTraceEngine.onClickEventExit();
  }
}
