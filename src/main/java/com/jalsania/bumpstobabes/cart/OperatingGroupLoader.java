/*
 * Sends the request for the cart page's operating groups and delivers the reply to a
 * GroupDataListener.
 */
package com.jalsania.bumpstobabes.cart;

import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalletra.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class OperatingGroupLoader {
    /**
     * OperatingGroupHandler reads this when the reply arrives, not when the request is sent. A
     * null value discards the result.
     */
    GroupDataListener listener;

    public OperatingGroupLoader(GroupDataListener listener) {
        this.listener = listener;
    }

    /**
     * Requests the groups for the block id from ChannelCode.getCartBlockId(). The result reaches
     * the listener through OperatingGroupHandler.
     */
    public void fetchGroups() {
        Map<String, String> params = new HashMap<>();
        params.put("blockId", String.valueOf(ChannelCode.getCartBlockId()));
        RequestClient.get("/a/oper_group.json", params, (ResponseCallback) new OperatingGroupHandler(this));
    }

    public interface GroupDataListener {
        void onGetData(OperatingGroupBean groupData);
    }
}
