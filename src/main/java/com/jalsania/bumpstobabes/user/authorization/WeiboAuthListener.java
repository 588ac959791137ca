package com.jalsania.bumpstobabes.user.authorization;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Receives the outcome of a Weibo sign-in started through SsoHandler.authorize: the token bundle, an
 * error, or the user's cancel.
 */
public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
