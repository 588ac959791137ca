/*
 * Stand-in for the Weibo SDK's listener of an API request (the profile request of UsersAPI).
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
