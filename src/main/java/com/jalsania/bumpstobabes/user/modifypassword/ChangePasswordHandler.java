/*
 * Receives the result of the change-password request and reports it to the presenter's view.
 * Success calls onModifySuccess, while an error either asks for an image captcha or passes a
 * failure text to onModifyFail.
 */
package com.jalsania.bumpstobabes.user.modifypassword;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

    class ChangePasswordHandler extends SimpleNetHandler<NetBean> {

        /**
         * Used only to reach its view field; the handler keeps no other state.
         */
        final ModifyPasswordPresenter presenter;

        /**
         * Constructor
         *
         * @param presenter ModifyPasswordPresenter
         */
        ChangePasswordHandler(ModifyPasswordPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResultSuccess(NetResult netResult, BTMsg btMsg, NetBean netBean, Object o) {
            presenter.view.onModifySuccess();
        }

        @Override
        public void onResultError(NetResult netResult, BTMsg btMsg, Object o) {
            // -18: the server asks for an image captcha
            if (netResult.getCode() == -18) {
                presenter.view.onShowImageCaptcha();
            } else if (btMsg != null) {
                presenter.view.onModifyFail(btMsg.title + btMsg.content);
            } else {
                // Without a server message, the result's detail text is shown instead.
                presenter.view.onModifyFail(netResult.getDetail());
            }
        }

    }
