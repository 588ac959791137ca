/*
 * Network result handler for the wiki access check: on success it forwards the response's
 * new-content flag to the listener given at construction, and on failure it does nothing, so the
 * listener is not called at all in that case.
 */
package com.jalsania.bumpstobabes.knowledge;

import com.jalsania.bumpstobabes.entity.net.WikiAccessBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/**
 * Callback for check wiki access.
 *
 */
class AccessCheckCallback extends NetResultHandler<WikiAccessBean> {

    final WikiRedPointManager owner;
    final WikiRedPointManager.OnCheckListener listener;

    AccessCheckCallback(WikiRedPointManager owner, WikiRedPointManager.OnCheckListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, WikiAccessBean data, Object extra) {
        handleResult(code, popup, data, extra);
    }

    protected void handleResult(Code code, Popup popup, WikiAccessBean data, Object extra) {
        // A null response body skips the listener entirely, so callers get no result rather than a
        // default of false.
        if (data != null) {
            this.listener.onResult(data.isNewPulishContent);
        }
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object data) {
        // nothing.
    }
}
