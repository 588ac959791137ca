/*
 * Handles the response to the WeChat binding request. On success it stores the returned avatar,
 * nickname and WeChat id in the authorization cache, then posts a WeChat authorization event
 * carrying that id on the default event bus. Failures produce neither cache entries nor an event.
 */
package com.jalsania.bumpstobabes.user.login;

import com.jalsania.bumpstobabes.entity.BindingUserInfo;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.user.authorization.AuthorizationCache;
import com.jalsania.bumpstobabes.user.authorization.AuthorizationEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

class WechatBindingCallback extends JsonResultHandler<BindingUserInfo> {
    final LoginPresenter presenter;

    WechatBindingCallback(LoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Code rsp, Popup popup, Object data) {
    }

    @Override
    public void onSuccess(Code rsp, Popup popup, BindingUserInfo data, Object contacts) {
        saveWechatUserInfo(rsp, popup, data, contacts);
    }

    public void saveWechatUserInfo(Code rsp, Popup popup, BindingUserInfo data, Object contacts) {
        AuthorizationCache cache = AuthorizationCache.getInstance();
        // Readers of the cache must use these exact key strings, spelling included.
        cache.put("avatar_wehat", data.headImg);
        cache.put("nickname_wechat", data.userName);
        cache.put("weixinId", data.weixinId);

        // The event's params map uses the same weixinId key that loginByThirdParty looks for when
        // building WeChat credentials.
        Map<String, String> params = new HashMap<>();
        params.put("weixinId", data.weixinId);
        EventBus.getDefault().post(new AuthorizationEvent(0, "wechat", params));
    }
}
