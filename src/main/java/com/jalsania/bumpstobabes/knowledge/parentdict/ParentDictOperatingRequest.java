/*
 * Request wrapper for operating group data that feeds results into ParentDictPresenter. Cached and
 * network responses both go to addOperatingGroups, and a failure reports a failed page. After a
 * network success or failure it calls hideLoadingIfNeeded with refresh combined with the
 * presenter's hasMore, plus true.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class ParentDictOperatingRequest extends RequestManager.WrappedRequest<OperatingGroupBean> {
  final ParentDictPresenter presenter;
  final boolean refresh;

  ParentDictOperatingRequest(ParentDictPresenter presenter, Map params, String url, RequestManager.RequestMethod method, Object tag, boolean refresh) {
    super(params, url, method, tag);
    this.presenter = presenter;
    this.refresh = refresh;
  }

  @Override
  protected void onCacheHit(OperatingGroupBean data, Object tag) {
    handleCacheHit(data, tag);
  }

  @Override
  public void onRequestSuccess(Code code, Popup popup, OperatingGroupBean data, Object tag) {
    handleSuccess(code, popup, data, tag);
  }

  @Override
  public void onRequestFail(Code code, Popup popup, Object tag) {
    // Failure is always reported with true, whatever this request's refresh flag is.
    presenter.onPageFailed(true);
    // The first argument is true only when this was a refresh and the presenter still has more
    // pages.
    presenter.hideLoadingIfNeeded(refresh && presenter.hasMore, true);
  }

  public void handleSuccess(Code code, Popup popup, OperatingGroupBean content, Object tag) {
    presenter.addOperatingGroups(content);
    presenter.hideLoadingIfNeeded(refresh && presenter.hasMore, true);
  }

  protected void handleCacheHit(OperatingGroupBean content, Object tag) {
    // The base class's cache handling runs first, then the cached groups are added; loading state
    // is left unchanged on a cache hit.
    super.onCacheHit(content, tag);
    presenter.addOperatingGroups(content);
  }
}
