package com.jalsania.bumpstobabes.web.bbweb;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.web.bbweb.processor.GoHostProcessor;

/**
 * A WebView whose page talks to the app through protocol links (see ProtocolRouter): the
 * processors hand what the page asked for (title, page end, share data) to the page's host
 * through PageEventListener, and a page that sent the user to log in is called back when it
 * shows again.
 */
public class BTProtocolWebView extends WebView {

    /** The callback type of a login started by the page (GoHostProcessor's "/login"). */
    public static final int CALLBACK_TYPE_LOGIN = 1;

    /** What a page asks of the screen that shows it. */
    public interface PageEventListener {
        void setPageTitle(String title);

        void finishPage();

        void setPageEnd(boolean end);

        /** Share data from the page; its "share_enable" tells whether to show or to start it. */
        void receiveData(Bundle bundle);
    }

    private PageEventListener mCallback;

    private GoHostProcessor.BBWebCallbackEntity mBBWebCallback;

    public BTProtocolWebView(Context context) {
        super(context);
    }

    public BTProtocolWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BTProtocolWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(PageEventListener callback) {
        mCallback = callback;
    }

    public void setPageTitle(String title) {
        if (mCallback != null) {
            mCallback.setPageTitle(title);
        }
    }

    public void setPageEnd(boolean end) {
        if (mCallback != null) {
            mCallback.setPageEnd(end);
        }
    }

    public void setShareInfo(Bundle bundle) {
        if (mCallback != null) {
            mCallback.receiveData(bundle);
        }
    }

    public void reloadPage() {
        reload();
    }

    /** Kept until the page shows again (onResume), then the page learns the login state. */
    public void setBBWebCallback(GoHostProcessor.BBWebCallbackEntity callback) {
        mBBWebCallback = callback;
    }

    @Override
    public void onResume() {
        super.onResume();
        GoHostProcessor.BBWebCallbackEntity callback = mBBWebCallback;
        if (callback != null && callback.getType() == CALLBACK_TYPE_LOGIN) {
            mBBWebCallback = null;
            JSONObject result = new JSONObject();
            result.put("isLogin", UserSession.getInstance().isLoggedIn());
            loadUrl(String.format("javascript:%s(%s);", callback.getFunctionName(), result.toJSONString()));
        }
    }
}
