/*
 * Handles the reply to a query asking whether a brand is collected, and copies the returned flag
 * into the owner presenter and its view. For result code -7, both processResultCode and
 * processPopups return true instead of deferring to the superclass. onResultError is empty, so a
 * failed query leaves the collected flag and view as they were.
 */
package com.jalsania.bumpstobabes.brand;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.brand.BrandIsCollectBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class IsCollectHandler extends SimpleNetHandler<BrandIsCollectBean> {
    final BrandCollectPresenter owner;
    
     IsCollectHandler(BrandCollectPresenter presenter) {
        super();
        this.owner = presenter;
    }

    public void onResultError(NetResult netResult, BTMsg msg, Object extra) {
    }

    protected boolean processResultCode(int resultCode) {
        switch(resultCode) {
        case -7:
            return true;
        default:
            return super.processResultCode(resultCode);
        }
    }

    protected boolean processPopups(int resultCode, BTMsg msg) {
        switch(resultCode) {
        case -7:
            return true;
        default:
            return super.processPopups(resultCode, msg);
        }
    }

    public void onResultSuccess(NetResult netResult, BTMsg msg, BrandIsCollectBean bean, Object extra) {
        this.applyCollectState(netResult, msg, bean, extra);
    }

    public void applyCollectState(NetResult r, BTMsg msg, BrandIsCollectBean bean, Object extra) {
        // Nothing changes when no view is attached or the bean is null. In that case the owner
        // keeps its previous collected value.
        if(this.owner.view != null && bean != null) {
            this.owner.collected = bean.collected;
            this.owner.view.setIsCollect(this.owner.collected);
        }

    }

    
}
