/*
 * Network handler for the area JSON download; both result hooks do nothing, so the request's only
 * lasting effect comes from the AreaJsonCallback that AreaJsonStore.fetchRemote attaches to it.
 */
package com.jalsania.bumpstobabes.user.address.area;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

class AreaJsonHandler extends SimpleNetHandler<NetBean> {

    final AreaJsonStore store;

    AreaJsonHandler(AreaJsonStore store) {
        this.store = store;
    }

    @Override
    public void onResultError(NetResult netResult, BTMsg btMsg, Object extras) {

    }

    @Override
    public void onResultSuccess(NetResult netResult, BTMsg btMsg, NetBean entity, Object extras) {

    }
}
