/*
 * Drives the restock-notification form: the view hands over the item and SKU ids, and the
 * presenter shows or hides the phone input from the session's login state, prefilling the user's
 * phone when logged in. When the view submits a number, the presenter records an analytics event
 * and checks the format. A valid number is sent as a subscription request with a loading dialog.
 * SubscribeCallback sends both success and failure back to onSubscribeResult, which closes the
 * dialog. Login changes replay the setup with the ids stored from the last call.
 */
package com.jalsania.bumpstobabes.detail.argusselection.presenter;

import android.util.Log;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.PhoneValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc:到货通知Presenter
 */

public class ArriveAlertPresenter {

    private ArriveAlertPresenterView view;
    private String itemId;
    private String skuId;

    public ArriveAlertPresenter(ArriveAlertPresenterView view) {
        this.view = view;
    }

    /**
     * The ids are stored first because subscribe and onLoginChanged reuse them later; the
     * visibility of the phone input is how the view tells logged-in from logged-out on commit.
     */
    public void setItemIdAndSkuId(String itemId, String skuId) {
        this.itemId = itemId;
        this.skuId = skuId;
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        Log.d("ArriveAlertPresenter", "setItemIdAndSKUId() called with: itemId = [" + itemId + "], skuId = [" + skuId + "] login = " + isLogin);
        if (!isLogin) {
            view.hideAlert();
        } else {
            view.showAlert();
            view.setPhoneNumber(UserSession.getInstance().currentUser.phone);
        }
    }

    /**
     * The analytics event is recorded before validation, so it also fires for numbers that fail
     * the format check.
     */
    public void submitPhone(String phone) {
        Analytics.onEvent(BumpsApplication.getInstance(), "12010");
        if (!PhoneValidator.isPhoneNumber(phone)) {
            view.showPhoneError();
        } else {
            subscribe(phone);
        }
    }

    /**
     * All three values go as query parameters of a GET request; itemId and skuId are whatever the
     * last setItemIdAndSkuId call stored, null if it was never called.
     */
    private void subscribe(String phone) {
        Map<String, String> param = new HashMap<>();
        param.put("itemId", itemId);
        param.put("skuId", skuId);
        param.put("phone", phone);
        BaseActivity.requestShowLoadingDialog();
        RequestClient.get("/a/sku_subscription.json", param, new SubscribeCallback(this));
    }

    /**
     * Handles both success and failure, so the loading dialog opened in subscribe is always
     * dismissed; only result code 0 produces the success message and other codes show nothing
     * here.
     */
    void onSubscribeResult(Code code) {
        BaseActivity.requestDismissLoadingDialog();
        switch (code.getCode()) {
            case 0:
                view.showSubscribeSuccess();
                break;
        }
    }

    /**
     * The flag is not used: setItemIdAndSkuId reads the login state from the session again.
     */
    public void onLoginChanged(boolean isLogin) {
        setItemIdAndSkuId(itemId, skuId);
    }

    public interface ArriveAlertPresenterView {

        void hideAlert();

        void showAlert();

        void showPhoneError();

        void showSubscribeSuccess();

        void setPhoneNumber(String text);
    }

}
