/*
 * Network callback that turns the operating-list response into a sign-in tip for an
 * AuthorizationTipListener. On success it reads the "txt" value from the first content of the
 * first operating entry. A failed request is ignored and never calls the listener.
 */
package com.jalsania.bumpstobabes.user.authorization;

import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.entity.net.OperatingBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class OperatingTipCallback extends JsonResultHandler<OperatingBean> {

    final PlatformLauncher launcher;

    final PlatformLauncher.AuthorizationTipListener listener;

    OperatingTipCallback(PlatformLauncher launcher, PlatformLauncher.AuthorizationTipListener listener) {
        this.launcher = launcher;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Code code,
            Popup popup,
            OperatingBean body,
            Object extraData) {
        showTip(code, popup, body, extraData);
    }

    @Override
    public void onFailure(Code code,
            Popup popup,
            Object extraData) {
        // do nothing
    }

    /**
     * Walks body, then the first operating, then its first content, then specialParams. A null
     * link anywhere or an empty list is caught and reported as a null tip. An object without "txt"
     * calls nothing, and with no listener the response is dropped.
     */
    public void showTip(Code code, Popup popup, OperatingBean body, Object extraData) {
        if (listener != null) {
            try {
                JSONObject object = body.operatings.get(0).contents.get(0).specialParams;
                if(object.containsKey("txt")){
                    listener.showAuthorizationTip(object.getString("txt"));
                }
            } catch (NullPointerException e) {
                listener.showAuthorizationTip(null);
            }catch(IndexOutOfBoundsException e){
                listener.showAuthorizationTip(null);
            }

        }
    }

}
