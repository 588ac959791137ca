/*
 * Network result handler for one discount request. It remembers whether the request was a refresh
 * and whether progress was shown, so the presenter can undo exactly the loading state that load
 * set up. On success it hides loading and passes data.optionalDiscounts to handleResult. On
 * failure it hides loading and calls handleError.
 */
package com.jalsania.bumpstobabes.xselectn.single;

import com.jalsania.bumpstobabes.entity.OptionDiscountWithItemWrapper;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class OptionDiscountCallback extends NetResultHandler<OptionDiscountWithItemWrapper> {
    final XSelectNPresenter presenter;
    final boolean refresh;
    final boolean showProgress;

    OptionDiscountCallback(XSelectNPresenter presenter, boolean refresh, boolean showProgress) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.showProgress = showProgress;
    }

    @Override
    public void onResultSuccess(Code code, Popup popup, OptionDiscountWithItemWrapper data, Object data2) {
        handleSuccess(code, popup, data, data2);
    }

    public void handleSuccess(Code code, Popup popup, OptionDiscountWithItemWrapper data, Object data2) {
        presenter.hideLoadingState(refresh, showProgress);
        presenter.handleResult(data.optionalDiscounts, refresh);
    }

    @Override
    public void onResultFailure(Code code, Popup popup, Object data) {
        presenter.hideLoadingState(refresh, showProgress);
        presenter.handleError(refresh);
    }
}
