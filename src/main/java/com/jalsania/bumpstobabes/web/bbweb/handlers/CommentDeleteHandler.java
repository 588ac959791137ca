/*
 * Shows a delete-comment popup anchored to the bottom of the web view. When the popup reports a
 * deletion, it invokes the page function named by the request's cb parameter. Each handle call
 * overwrites cb and webView, and the single listener sends every popup event to runCallback, which
 * reads those fields at that moment.
 */
package com.jalsania.bumpstobabes.web.bbweb.handlers;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.jalsania.bumpstobabes.knowledge.comment.DeleteCommentPopup;
import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;

import java.util.Map;

/**
 * 删除评论
 */
public class CommentDeleteHandler implements JsHandler {
    private static final String TAG = CommentDeleteHandler.class.getSimpleName();

    private String cb;
    private BTProtocolWebView webView;

    private DeleteCommentPopup.DeleteCommentListener listener = new CommentDeleteListener(this);

    @Override
    public void handle(BTProtocolWebView bbWebView, String method, String path, Map<String, String> param) {
        this.webView = bbWebView;
        cb = param.get("cb");
        // A missing cb is only logged; the popup still opens and runCallback later skips the call.
        if (TextUtils.isEmpty(cb)) {
            Log.d(TAG, "process cb is null");
        }

        DeleteCommentPopup del = new DeleteCommentPopup(bbWebView.getContext());
        del.setListener(listener);
        del.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
    }

    final void runCallback() {
        if (cb == null || !isCallbackName(cb)) {
            Log.d(TAG, "process cb is not a function name");
            return;
        }
        webView.loadUrl(String.format("javascript:%s();", cb));
    }

    private static boolean isCallbackName(String name) {
        // Accepts dotted names such as app.onDeleted; rejects empty text, f() or 1abc.
        return name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }
}
