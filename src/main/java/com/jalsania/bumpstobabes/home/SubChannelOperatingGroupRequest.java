/*
 * Takes the reply to one sub channel's operating-group request and passes it to the
 * SubChannelPresenter that built it. A cached copy and a network success both end in
 * presenter.onOperatingGroupLoaded, so the groups are handled the same way whatever their source.
 * A failure only asks the presenter's view to show its error state.
 */
package com.jalsania.bumpstobabes.home;

import android.util.Log;

import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class SubChannelOperatingGroupRequest extends RequestManager.WrappedRequest<OperatingGroupBean> {
    final SubChannelPresenter presenter;

    SubChannelOperatingGroupRequest(SubChannelPresenter presenter, Map params, String requestUrl, RequestManager.RequestMethod method, Object tag) {
        super(params, requestUrl, method, tag);
        this.presenter = presenter;
    }

    @Override
    protected void onCacheHit(OperatingGroupBean bean, Object tag) {
        onOperatingGroupCacheHit(bean, tag);
    }

    @Override
    public void onRequestSuccess(Code code, Popup popup, OperatingGroupBean data, Object o) {
        onOperatingGroupSuccess(code, popup, data, o);
    }

    public void onOperatingGroupSuccess(Code code, Popup popup, OperatingGroupBean data, Object tag) {
        // The tag includes blockId so that log lines from several sub channels can be told apart.
        Log.d("SubChanelPresenter" + presenter.blockId, "getOperating->onRequestSuccess");
        presenter.onOperatingGroupLoaded(data);
    }

    @Override
    public void onRequestFail(Code code, Popup popup, Object tag) {
        presenter.view.showError();
    }

    protected void onOperatingGroupCacheHit(OperatingGroupBean bean, Object tag) {
        // This calls the parent's onCacheHit directly, not this class's override. The override
        // would route straight back here and loop.
        super.onCacheHit(bean, tag);
        Log.d("SubChanelPresenter" + presenter.blockId, "getOperating->onHitCache");
        presenter.onOperatingGroupLoaded(bean);
    }
}
