package com.jalsania.bumpstobabes.user.realname.edit;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.entity.net.realname.RealNameBean;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

/** A saved real name: the list the server answers goes to the form; a refusal shows as its popup. */
class SaveRealNameHandler extends SimpleNetHandler<RealNameBean> {

    private final RealNamePresenter presenter;

    SaveRealNameHandler(RealNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, RealNameBean bean, Object o) {
        presenter.view.onSendAddOrEditSuccess(bean == null ? null : bean.realnameInfoArray);
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg btMsg, Object o) {
    }
}
