/*
 * Handles the reply to the authorization-code exchange by writing the returned user's fields into
 * the AuthorizationCache singleton.
 */
package com.jalsania.bumpstobabes.user.binding;

import com.jalsania.bumpstobabes.entity.BindingUserInfo;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;
import com.jalsania.bumpstobabes.user.authorization.AuthorizationCache;

/**
 * WeChat's user for the authorization code: its name and avatar are kept for the binding pages.
 */
class AuthCodeCallback extends JsonResultHandler<BindingUserInfo> {

    final BindingPresenter presenter;

    AuthCodeCallback(BindingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Code code, Popup popup, BindingUserInfo info, Object extras) {
        // A null body stores nothing, so values from an earlier exchange stay in the cache.
        if (info != null) {
            AuthorizationCache cache = AuthorizationCache.getInstance();
            // The avatar, nickname and WeChat id go under these exact keys, including the spelling
            // of avatar_wehat.
            cache.put("avatar_wehat", info.headImg);
            cache.put("nickname_wechat", info.userName);
            cache.put("weixinId", info.weixinId);
        }
    }

    @Override
    public void onFailure(Code code, Popup popup, Object extras) {
    }
}
