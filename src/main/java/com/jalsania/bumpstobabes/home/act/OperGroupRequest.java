/*
 * Fetches operating groups for a full home load and passes each result to
 * HomePresenter.handleOperGroups. A cache hit may be handled before the network reply. Both paths
 * carry the loading-dialog flag only when the request asked for it and the presenter is on its
 * first load. The network path also drops the flag when the cache has already answered, so the
 * dialog is hidden once.
 */
package com.jalsania.bumpstobabes.home.act;

import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class OperGroupRequest extends RequestManager.WrappedRequest<OperatingGroupBean> {
    final HomePresenter mPresenter;
    final boolean mShowLoading;

    OperGroupRequest(HomePresenter presenter,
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
    protected void onCacheHit(OperatingGroupBean bean, Object extra) {
        handleCacheHit(bean, extra);
    }

    @Override
    public void onRequestSuccess(Code code,
                                 Popup popup,
                                 OperatingGroupBean dataBean,
                                 Object extra) {
        handleResponse(code, popup, dataBean, extra);
    }

    public void handleResponse(Code code,
                               Popup popup,
                               OperatingGroupBean bo,
                               Object extra) {
        mPresenter.handleOperGroups(bo, !isHitCache() && mShowLoading && mPresenter.mInitialLoad);
    }

    @Override
    public void onRequestFail(Code code,
                              Popup popup,
                              Object extra) {
        // A failure closes the dialog as a full-load success would; this is not a paging request,
        // so loadMore is false.
        mPresenter.handleLoadError(mShowLoading && mPresenter.mInitialLoad, false);
    }

    protected void handleCacheHit(OperatingGroupBean bo, Object extra) {
        // Calls the base handler before passing the cached groups on.
        super.onCacheHit(bo, extra);
        mPresenter.handleOperGroups(bo,
                mShowLoading && mPresenter.mInitialLoad);
    }

}
