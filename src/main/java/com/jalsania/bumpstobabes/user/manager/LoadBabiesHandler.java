/*
 * Refreshes BabyManager's shared list from the baby-list response. The list is cleared and
 * refilled with the server's babies, and then the callback receives that same live list. On
 * failure the list keeps its old contents and only the Code is forwarded.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.bumpstobabes.entity.net.baby.BabyListBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class LoadBabiesHandler extends NetResultHandler<BabyListBean> {
    final BabyManager manager;
    final BabyManager.LoadBabiesCallback callback;

    LoadBabiesHandler(BabyManager manager, BabyManager.LoadBabiesCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, BabyListBean customData, Object extraData) {
        handleBabies(code, popup, customData, extraData);
    }

    protected void handleBabies(Code code, Popup popup, BabyListBean babyListBean, Object extraData) {
        // Clearing first makes the server's copy replace, rather than merge with, anything added
        // locally.
        manager.babies.clear();
        manager.babies.addAll(babyListBean.babies);
        // The callback gets the manager's own list, so later add, modify or delete calls change
        // what the caller holds.
        callback.onSuccess(manager.babies);
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {
        callback.onFailure(code);
    }
}
