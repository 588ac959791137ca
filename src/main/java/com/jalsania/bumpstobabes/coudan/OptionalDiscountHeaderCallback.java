/*
 * Handles the optional-discount header reply. A success hands the header, even a null one, to the
 * presenter to show, and a failure is ignored. Result code -7 is turned into the view's login tip
 * instead of the base handling.
 */
package com.jalsania.bumpstobabes.coudan;

import com.jalsania.bumpstobabes.coudan.bean.OptionalDiscountCoudanHeader;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class OptionalDiscountHeaderCallback extends NetResultHandler<OptionalDiscountCoudanHeader> {

    final CoudanPresenter presenter;

    OptionalDiscountHeaderCallback(CoudanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup data, OptionalDiscountCoudanHeader response, Object obj) {
        handleHeader(code, data, response, obj);
    }

    protected void handleHeader(Code code, Popup data, OptionalDiscountCoudanHeader header, Object obj) {
        presenter.showHeader(header);
    }

    @Override
    protected void onResultFailure(Code code, Popup data, Object o) {
        // 失败无操作
    }

    @Override
    protected boolean processResultCode(Code code) {
        // 返回码 -7 时显示登录提示
        if (code.getCode() == -7) {
            // The view may be null, and then the tip is skipped; true is returned for -7 either
            // way.
            if (presenter.view != null) {
                presenter.view.showXSelectNLoginTip();
            }
            return true;
        }
        return super.processResultCode(code);
    }

    @Override
    protected boolean processPopup(Code code, Popup popup) {
        // For -7 the popup step returns true without consulting the base handler, so no base popup
        // logic runs for that code.
        if (code.getCode() == -7) {
            return true;
        }
        return super.processPopup(code, popup);
    }
}
