/*
 * Opens a dictionary entry's image in full view. A click on the cover starts loading the URL found
 * in the entry content. ParentDictImageLoadListener holds this listener to reach the holder and
 * entry, shows loading state, and opens the image viewer once the load completes.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.view.View;

import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ParentDictCoverClickListener implements View.OnClickListener {
  final ParentDictViewHolder holder;
  final String url;
  final ParentDictEntity entity;

  ParentDictCoverClickListener(ParentDictViewHolder holder, String url, ParentDictEntity entity) {
    this.holder = holder;
    this.url = url;
    this.entity = entity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    BumpsImageLoader.loadImage(url, new ParentDictImageLoadListener(this));
    NBSEventTraceEngine.onClickEventExit();
  }
}
