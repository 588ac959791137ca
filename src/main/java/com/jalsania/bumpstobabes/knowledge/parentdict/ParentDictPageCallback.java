/*
 * Callback for a page of dictionary entries that hands results to ParentDictPresenter, carrying
 * the refresh flag fixed at creation. On both success and failure it hides the loading state first
 * and then reports the outcome with the same flag.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class ParentDictPageCallback extends JsonResultHandler<CommonPagerBean<ParentDictEntity>> {
  final ParentDictPresenter presenter;
  final boolean refresh;

  ParentDictPageCallback(ParentDictPresenter presenter, boolean refresh) {
    this.presenter = presenter;
    this.refresh = refresh;
  }

  @Override
  public void onSuccess(Code code, Popup popup, CommonPagerBean<ParentDictEntity> data, Object tag) {
    handleSuccess(code, popup, data, tag);
  }

  @Override
  public void onFailure(Code code, Popup popup, Object tag) {
    presenter.hideLoadingState(refresh);
    // Unlike the request wrappers, the failure passes this callback's own refresh flag rather than
    // always true.
    presenter.onPageFailed(refresh);
  }

  public void handleSuccess(Code code, Popup popup, CommonPagerBean<ParentDictEntity> data, Object tag) {
    presenter.hideLoadingState(refresh);
    presenter.onPageLoaded(data, refresh);
  }
}
