/*
 * Loads the next page for ParentDictFragment when the endless-scroll threshold is hit. It skips
 * the load when the presenter is absent or a request is already running, so one page is not
 * fetched twice.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;

class ParentDictFragmentDelayedTask extends EndlessScrollListener {
  final ParentDictFragment fragment;

  ParentDictFragmentDelayedTask(ParentDictFragment fragment, int visibleThreshold) {
    super(visibleThreshold);
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore() {
    if (fragment.mPresenter == null) return;
    if (!fragment.mPresenter.isRequesting()) {
      fragment.mPresenter.loadPage(false);
    }
  }
}
