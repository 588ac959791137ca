/*
 * Receives the reply to the real-name list load for RealNamePresenter. Success hands the bean to
 * the view, and failure switches the view to its network-error state. The finish step closes the
 * loading dialog when this load opened it.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import com.jalsania.bumpstobabes.entity.net.realname.RealNameBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class RealNameLoadCallback extends NetResultHandler<RealNameBean> {
	private final RealNamePresenter presenter;
	private final boolean showLoading;

	RealNameLoadCallback(RealNamePresenter presenter, boolean showLoading) {
		this.presenter = presenter;
		this.showLoading = showLoading;
	}

	@Override
	protected void onResultSuccess(Code code, Popup popup, RealNameBean originBean,
			Object extraBean) {
		final RealNameBean realNameBean = originBean;
		handleRealNames(code, popup, realNameBean, extraBean);
	}

	protected void handleRealNames(Code code, Popup popup,
			RealNameBean realNameBean, Object extraBean) {
		presenter.view.showData(realNameBean);
	}
	

	@Override
	protected void onResultFailure(Code code, Popup popup, Object extraBean) {
		presenter.view.showNetError(true);
	}
	
	@Override
	public void onFinished(Object extraBean) {
		// showLoading holds the isFirst flag that made the presenter call view.showLoading, so the
		// dialog is dismissed only when it was actually shown.
		if (showLoading) {
			presenter.view.hideLoading();
		}
		super.onFinished(extraBean);
	}
}
