/*
 * Passes the result of the feedback post to the feedback view. Success calls onSuccess, and an
 * error passes the result's detail text to onFail as a message.
 */
package com.jalsania.bumpstobabes.user.servicecenter;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class FeedbackSubmitHandler extends SimpleNetHandler<CommonPagerBean<Order>> {

    final FeedbackPresenter presenter;

    FeedbackSubmitHandler(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg bTMsg, CommonPagerBean<Order> netBean, Object tag) {
        onSubmitSuccess(netResult, bTMsg, netBean, tag);
    }

    /**
     * The response body is not read; any success response counts as submitted.
     */
    public void onSubmitSuccess(NetResult netResult, BTMsg bTMsg, CommonPagerBean<Order> netBean, Object tag) {
        presenter.view.onSuccess();
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg bTMsg, Object tag) {
        presenter.view.onFail(netResult.getDetail());
    }
}
