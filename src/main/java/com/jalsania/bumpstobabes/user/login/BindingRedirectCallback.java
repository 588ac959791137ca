/*
 * Handles the result of a third-party login: both outcomes close the loading dialog, success
 * notifies the presenter's activity, and failure code -87 opens the binding screen for a result,
 * passing along the platform number and the JSON credentials kept from the original request.
 */
package com.jalsania.bumpstobabes.user.login;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;

import org.json.JSONObject;

class BindingRedirectCallback implements UserSession.LoginCallback {
    final LoginPresenter presenter;
    final int thirdPartyPlat;
    final JSONObject paramMapJson;

    BindingRedirectCallback(LoginPresenter presenter, int thirdPartyPlat, JSONObject paramMapJson) {
        this.presenter = presenter;
        this.thirdPartyPlat = thirdPartyPlat;
        this.paramMapJson = paramMapJson;
    }

    @Override
    public void onSuccess() {
        BaseActivity.requestDismissLoadingDialog();
        presenter.activity.onLoginSuccess();
    }

    @Override
    public void onFailure(Code code) {
        BaseActivity.requestDismissLoadingDialog();
        // Failure codes other than -87 only close the dialog, so nothing tells the user what went
        // wrong.
        if (code.getCode() == -87)
            BTRouter.startActionForResult(presenter.activity, "binding", 999, "thirdPartyPlat", String.valueOf(thirdPartyPlat),
                    "paramMapJson", paramMapJson.toString());
    }
}
