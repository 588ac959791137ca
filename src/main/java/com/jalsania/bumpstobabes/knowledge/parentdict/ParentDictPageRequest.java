/*
 * Request wrapper for a page of dictionary entries that passes cached and network results to
 * onPageLoaded of ParentDictPresenter. The second argument to onPageLoaded comes from the
 * presenter's headerCount being 0, not from the refresh flag; the refresh flag only goes to
 * hideLoadingIfNeeded. After a network success or failure it clears the presenter's requesting
 * field.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class ParentDictPageRequest extends RequestManager.WrappedRequest<CommonPagerBean<ParentDictEntity>> {
  final ParentDictPresenter presenter;
  final boolean refresh;

  ParentDictPageRequest(ParentDictPresenter presenter, Map params, String url, RequestManager.RequestMethod method, Object tag, boolean refresh) {
    super(params, url, method, tag);
    this.presenter = presenter;
    this.refresh = refresh;
  }

  @Override
  protected void onCacheHit(CommonPagerBean<ParentDictEntity> data, Object tag) {
    handleCacheHit(data, tag);
  }

  @Override
  public void onRequestSuccess(Code code, Popup popup, CommonPagerBean<ParentDictEntity> data, Object tag) {
    handleSuccess(code, popup, data, tag);
  }

  @Override
  public void onRequestFail(Code code, Popup popup, Object tag) {
    // Failure is always reported with true, whatever this request's refresh flag is.
    presenter.onPageFailed(true);
    presenter.hideLoadingIfNeeded(refresh, true);
    // Cleared last, after results are handed on; a cache hit leaves it unchanged.
    presenter.requesting = false;
  }

  public void handleSuccess(Code code, Popup popup, CommonPagerBean<ParentDictEntity> content, Object tag) {
    // True only while headerCount is 0; e.g. headerCount 2 gives false.
    presenter.onPageLoaded(content, presenter.headerCount == 0);
    presenter.hideLoadingIfNeeded(refresh, true);
    presenter.requesting = false;
  }

  protected void handleCacheHit(CommonPagerBean<ParentDictEntity> content, Object tag) {
    // The base class's cache handling runs first; loading and the requesting field are left
    // unchanged on a cache hit.
    super.onCacheHit(content, tag);
    presenter.onPageLoaded(content, presenter.headerCount == 0);
  }
}
