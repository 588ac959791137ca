package com.jalsania.bumpstobabes.unread;

import com.jalsania.bumpstobabes.entity.net.message.UnreadMessageBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/**
 * The unread counts come per message type; the badge shows their sum. A failed request keeps the
 * last count.
 */
class UnreadCountCallback extends NetResultHandler<UnreadMessageBean> {

    final UnreadCountManager owner;

    UnreadCountCallback(UnreadCountManager owner) {
        this.owner = owner;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, UnreadMessageBean bean, Object remark) {
        owner.refreshing = false;
        int sum = 0;
        if (bean != null && bean.unreadMsgCnt != null) {
            for (Integer count : bean.unreadMsgCnt.values()) {
                sum += count != null ? count : 0;
            }
        }
        owner.setCount(sum);
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object remark) {
        owner.refreshing = false;
    }
}
