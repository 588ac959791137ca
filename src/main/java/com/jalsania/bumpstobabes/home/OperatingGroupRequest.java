/*
 * Operating-group request that reports every outcome to a HomeDataManager. Cached and network data
 * both go to onOperatingGroupLoaded; a failure only shows the view's error state.
 */
package com.jalsania.bumpstobabes.home;

import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class OperatingGroupRequest extends RequestManager.WrappedRequest<OperatingGroupBean> {

    final HomeDataManager dataManager;

    OperatingGroupRequest(HomeDataManager dataManager, Map map, String path, RequestManager.RequestMethod requestMethod, Object extra) {
        super(map, path, requestMethod, extra);
        this.dataManager = dataManager;
    }

    @Override
    protected void onCacheHit(OperatingGroupBean data, Object extra) {
        handleOperatingGroupCacheHit((OperatingGroupBean) data, extra);
    }

    @Override
    public void onRequestSuccess(Code code, Popup popup, OperatingGroupBean data, Object extra) {
        handleOperatingGroupResponse(code, popup, (OperatingGroupBean) data, extra);
    }

    /**
     * needHideLoading is false when a cache hit came first, because the cache path already asked
     * for loading to be hidden. Without a cache hit it is true.
     */
    public void handleOperatingGroupResponse(Code code, Popup popup, OperatingGroupBean operatingGroupBean, Object extra) {
        dataManager.onOperatingGroupLoaded(operatingGroupBean, false, !isHitCache());
    }

    @Override
    public void onRequestFail(Code code, Popup popup, Object extra) {

        dataManager.view.showError();

    }

    /**
     * Runs the base cache handling first, then reports the data as cached with loading hidden.
     */
    protected void handleOperatingGroupCacheHit(OperatingGroupBean operatingGroupBean, Object extra) {
        super.onCacheHit(operatingGroupBean, extra);
        dataManager.onOperatingGroupLoaded(operatingGroupBean, true, true);
    }
}
