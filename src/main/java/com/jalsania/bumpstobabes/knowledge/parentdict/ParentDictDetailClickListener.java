/*
 * Opens the detail page for an entry whose whole row is clickable. It logs analytics event 20002
 * and routes to the parendicDetail action with the entry id.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.view.View;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ParentDictDetailClickListener implements View.OnClickListener {
  final ParentDictViewHolder holder;
  final ParentDictEntity entity;

  ParentDictDetailClickListener(ParentDictViewHolder holder, ParentDictEntity entity) {
    this.holder = holder;
    this.entity = entity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    Analytics.onEvent(holder.itemView.getContext(), "20002");
    // Arguments go as a key then value pair; concatenating with an empty string turns the id into
    // text.
    BTRouter.startAction(holder.itemView.getContext(), "parendicDetail", new String[]{"id", "" + entity.id});
    NBSEventTraceEngine.onClickEventExit();
  }
}
