/*
 * Routes the operating-group response to CategoryItemsPresenter. Cache hits and network successes
 * both call handleOperGroups, and a failure shows an error on its view.
 */
package com.jalsania.bumpstobabes.category;

import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

/**
 * 运营组列表请求
 */
class OperGroupRequest extends RequestManager.WrappedRequest<OperatingGroupBean> {
    private final CategoryItemsPresenter owner;

    OperGroupRequest(CategoryItemsPresenter owner, Map<String, String> params, String apiPath, RequestManager.RequestMethod method, Object tag) {
        super(params, apiPath, method, tag);
        this.owner = owner;
    }

    @Override protected void onCacheHit(OperatingGroupBean data, Object rawData) {
        handleCacheHit(data, rawData);
    }

    @Override public void onRequestSuccess(Code code, Popup popup, OperatingGroupBean data, Object rawData) {
        handleResult(code, popup, data, rawData);
    }

    public void handleResult(Code code, Popup popup, OperatingGroupBean data, Object rawData) {
        // The second argument is true only when no cache hit preceded this result, so the loading
        // indicator is hidden once.
        owner.handleOperGroups(data, !isHitCache());
    }


    @Override
    public void onRequestFail(Code code, Popup popup, Object rawData) {
        // A failure reports the error but leaves the loading indicator and the current items as
        // they are.
        owner.view.showError();
    }

    protected void handleCacheHit(OperatingGroupBean data, Object rawData) {
        super.onCacheHit(data, rawData);
        // A cache hit counts as finished, hiding the indicator as soon as cached groups appear.
        owner.handleOperGroups(data, true);
    }
}
