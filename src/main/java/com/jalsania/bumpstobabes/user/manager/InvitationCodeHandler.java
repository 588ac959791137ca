/*
 * Reports whether an invitation code passed the server check started by
 * RegisterManager.verifyInvitationCode, by calling onSuccess or onFailure with the Code. It also
 * overrides popup handling so that a popup counts as processed for exactly one result code.
 */
package com.jalsania.bumpstobabes.user.manager;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/**
 * 邀请码校验
 */
class InvitationCodeHandler extends NetResultHandler<Object> {
    final RegisterManager manager;
    final RegisterManager.InvitationCodeCallback callback;

    InvitationCodeHandler(RegisterManager manager, RegisterManager.InvitationCodeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override protected void onResultSuccess(Code code, Popup popup, Object customData, Object extraData) {
        callback.onSuccess();
    }

    @Override protected void onResultFailure(Code code, Popup popup, Object temporaryData) {
        callback.onFailure(code);
    }

    /**
     * For every other code this returns false, so the popup is reported as not processed.
     */
    @Override protected boolean processPopup(Code code, Popup popup) {
        // the popup counts as processed only for code -71
        return code.getCode() == -71;
    }
}
