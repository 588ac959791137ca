/*
 * Handles the reply to the evaluation post. Both outcomes hide the loading indicator. On success
 * the view is told, and an OrderListOptions event is posted on the default EventBus;
 * EvaluationCenterActivity.onEvent receives that type and reloads its list.
 */
package com.jalsania.bumpstobabes.evaluate;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;
import com.jalsania.bumpstobabes.user.ordermanage.OrderListOptions;

import de.greenrobot.event.EventBus;

class SendEvaluateNetHandler extends SimpleNetHandler<NetBean> {

    final SendEvaluatePresenter presenter;

    SendEvaluateNetHandler(SendEvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg msg, NetBean data, Object extra) {
        presenter.view.cancelLoading();
        presenter.view.onSendEvaluateSuccess();
        // The event carries the order id as its title and the finished-order string as its
        // subtitle, both read from the presenter's fields.
        OrderListOptions options = new OrderListOptions(44);
        options.setEnabled(true)
                .setIndex(4)
                .setTitle(presenter.skuInfo.orderId)
                .setSubtitle(presenter.context.getString(R.string.order_state_finished))
                .setExpandable(true)
                .setEnabled(true)
                .setRequired(false);

        EventBus.getDefault().post(options);
    }

    @Override
    public void onResultError(NetResult result, BTMsg msg, Object extra) {
        presenter.view.cancelLoading();
    }
}
