/*
 * Handles the reply to the delete request by passing the returned real-name bean straight to the
 * view's showData. The view then rebuilds its whole list from that bean, so the list shown after a
 * delete is whatever the reply carries.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.realname.RealNameBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class RealNameDeleteCallback extends SimpleNetHandler<RealNameBean> {

	private final RealNamePresenter presenter;

	RealNameDeleteCallback(RealNamePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResultSuccess(NetResult result, BTMsg msg, RealNameBean netBean,
			Object extra) {
		final RealNameBean realNameBean = netBean;
		handleRealNames(result, msg, realNameBean, extra);
	}

	public void handleRealNames(NetResult result, BTMsg msg,
			RealNameBean realNameBean, Object extra) {
		presenter.view.showData(realNameBean);
	}

	@Override
	public void onResultError(NetResult result, BTMsg msg, Object extra) {

	}
}
