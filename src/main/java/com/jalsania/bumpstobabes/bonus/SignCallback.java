/*
 * Handles the sign-in reply. It hides loading, adds the awarded points to the presenter's total,
 * reports the new total, marks the button signed and quietly reloads the point log.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.entity.net.bonus.CurrentPoint;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class SignCallback extends NetResultHandler<CurrentPoint> {
    final BonusPointPresenter presenter;

    SignCallback(BonusPointPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, CurrentPoint data, Object
            requestParams) {
        handleSignResult(code, popup, data, requestParams);
    }

    protected void handleSignResult(Code code, Popup popup, CurrentPoint currentPoint, Object params){
        presenter.view.hideLoading();

        if (currentPoint != null) {
            // Example: a total of 120 and a reply of 10 gives 130. A null body adds nothing, but
            // success is still reported with the unchanged total.
            presenter.point += currentPoint.point;
        }

        presenter.view.onSignSuccess(presenter.point);
        presenter.view.setSignButtonSigned();

        // false keeps this refresh from showing or hiding the loading state that was just hidden
        // above.
        presenter.loadPointLog(false);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object errorData) {
        presenter.view.hideLoading();
    }
}
