/*
 * Base network handler for item requests: before the shared SimpleNetHandler handling runs, it
 * rewrites result codes -7 and -59 to 0 and drops their message.
 */
package com.jalsania.bumpstobabes.choice;

import com.jalsania.android.networking.BTMsg;
import com.jalsania.android.networking.NetBean;
import com.jalsania.android.networking.NetResult;
import com.jalsania.bumpstobabes.net.SimpleNetHandler;

public abstract class SimpleItemNetHandler<T extends NetBean> extends SimpleNetHandler<T> {

    @Override
    protected void processNetCommon(NetResult netResult, BTMsg msg) {
        if (netResult.getCode() == -7 || netResult.getCode() == -59) {// -7和-59按成功处理，且不提示消息
            netResult.setCode(0);
            msg = null;
        }

        super.processNetCommon(netResult, msg);
    }
}
