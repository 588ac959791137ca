/*
 * Adapts a network response to the account-binding callback. Success calls onSuccess without
 * reading the parsed NetBean. An error passes the NetResult to onFailure so the callback can
 * branch on its code.
 */
package com.jalsania.bumpstobabes.user.binding;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

/**
 * Hands a binding request's outcome to its callback; the body is not used.
 */
class BindingResultHandler extends SimpleNetHandler<NetBean> {

    final AccountBindingApi.AccountBindingCallback callback;

    BindingResultHandler(AccountBindingApi.AccountBindingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResultSuccess(NetResult result, BTMsg btMsg, NetBean parsedResult, Object obj) {
        callback.onSuccess();
    }

    @Override
    public void onResultError(NetResult result, BTMsg btMsg, Object obj) {
        callback.onFailure(result);
    }
}
