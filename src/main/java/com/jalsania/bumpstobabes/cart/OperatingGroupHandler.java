/*
 * Passes the operating groups that OperatingGroupLoader requested on to the loader's listener. A
 * failure, a null bean or a null group list is dropped without notice.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class OperatingGroupHandler extends NetResultHandler<OperatingGroupBean> {

    final OperatingGroupLoader owner;

    OperatingGroupHandler(OperatingGroupLoader owner) {
        this.owner = owner;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, OperatingGroupBean bean, Object identifier) {
        handleGroups(code, popup, bean, identifier);
    }

    protected void handleGroups(Code code, Popup popup, OperatingGroupBean bean, Object identifier) {
        if (bean == null || bean.operGroups == null) {
            return;
        }
        // Each group's index is set to its position in the list, 0 for the first, before the
        // listener sees it. This happens only when a listener is present.
        if (owner.listener != null) {
            for (int i = 0; i < bean.operGroups.size(); i++) {
                bean.operGroups.get(i).index = i;
            }
            owner.listener.onGetData(bean);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object identifier) {
    }
}
