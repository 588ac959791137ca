/*
 * Turns the order comment reply into list updates. On success, every returned item is stamped with
 * the order id this handler was built with, and the array is handed to the view. On failure the
 * error view is shown instead.
 */
package com.jalsania.bumpstobabes.evaluationcenter;

import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;
import com.jalsania.bumpstobabes.entity.net.EvaluationCenterWrapper;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class OrderCommentHandler extends NetResultHandler<EvaluationCenterWrapper> {

    final EvaluationCenterPresenter presenter;
    final String orderId;

    OrderCommentHandler(EvaluationCenterPresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, EvaluationCenterWrapper data, Object attachObject) {
        handleWrapper(code, popup, data, attachObject);
    }

    protected void handleWrapper(Code code, Popup popup, EvaluationCenterWrapper data, Object attachObject) {
        // A null wrapper or null array is passed on as null, which shows an empty list rather than
        // the error view.
        EvaluateItemSkuInfo[] evaluateItemSkuInfos = data != null ? data.skuInfos : null;
        if (evaluateItemSkuInfos != null) {
            for (EvaluateItemSkuInfo skuInfo : evaluateItemSkuInfos) {
                // The route extras built by the row listeners read skuInfo.orderId, so it is
                // filled here from the requested order id.
                skuInfo.orderId = orderId;
            }
        }
        presenter.view.showEvaluationItems(evaluateItemSkuInfos);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object failureBean) {
        presenter.view.showNetErrorView();
    }
}
