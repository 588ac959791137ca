/*
 * When the endless-scroll threshold is reached, asks the activity's presenter to load the next
 * page, with false marking an append rather than a refresh.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class ParentDictActivityDelayedTask extends EndlessScrollListener {
  final ParentDictActivity activity;

  ParentDictActivityDelayedTask(ParentDictActivity activity, int visibleThreshold) {
    super(visibleThreshold);
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    activity.mPresenter.loadPage(false);
  }
}
