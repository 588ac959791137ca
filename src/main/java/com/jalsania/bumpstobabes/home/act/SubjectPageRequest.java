/*
 * Fetches the first subject page for a full home load and passes it to
 * HomePresenter.handleSubjectPage as a non-paging result. As with the group request, a cache hit
 * may come before the network reply. The dialog flag is set only when the request asked for it and
 * the presenter is on its first load; for network replies, the cache must also not have answered
 * already. Only the network success and failure paths clear mIsLoading; a cache hit leaves it set.
 */
package com.jalsania.bumpstobabes.home.act;

import com.jalsania.bumpstobabes.entity.Subject;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class SubjectPageRequest extends RequestManager.WrappedRequest<CommonPagerBean<Subject>> {
    final HomePresenter mPresenter;
    final boolean mShowLoading;

    SubjectPageRequest(HomePresenter presenter,
                       Map params,
                       String path,
                       RequestManager.RequestMethod method,
                       Object extra,
                       boolean showLoading) {
        super(params, path, method, extra);
        this.mPresenter = presenter;
        mShowLoading = showLoading;
    }

    @Override
    protected void onCacheHit(CommonPagerBean<Subject> bean, Object extra) {
        handleCacheHit(bean, extra);
    }

    @Override
    public void onRequestSuccess(Code code,
                                 Popup popup,
                                 CommonPagerBean<Subject> dataBean,
                                 Object extra) {
        handleResponse(code, popup, dataBean, extra);
    }

    public void handleResponse(Code code,
                               Popup popup,
                               CommonPagerBean<Subject> bo,
                               Object extra) {
        // Passing loadMore as false makes finishLoading hide the dialog rather than the footer.
        mPresenter.handleSubjectPage(bo,
                !isHitCache() && mShowLoading && mPresenter.mInitialLoad,
                false);
        mPresenter.mIsLoading = false;
    }

    @Override
    public void onRequestFail(Code code,
                              Popup popup,
                              Object extra) {
        mPresenter.handleLoadError(mShowLoading && mPresenter.mInitialLoad, false);
        mPresenter.mIsLoading = false;
    }

    protected void handleCacheHit(CommonPagerBean<Subject> bo, Object extra) {
        // Calls the base handler before passing the cached page on; the cached page also goes
        // through handleSubjectPage as a non-paging result.
        super.onCacheHit(bo, extra);
        mPresenter.handleSubjectPage(bo,
                mShowLoading && mPresenter.mInitialLoad,
                false);
    }
}
