/*
 * Drives the native comment input view from page requests and sends typed comments back to the
 * page. handle routes by method and path: call requests show, hide or clear the editor, and a post
 * reply request records replyId, sets the hint and shows or hides the keyboard. sendComment passes
 * the text and the last recorded replyId to the page's onSendComment.
 */
package com.jalsania.bumpstobabes.web.bbweb.handlers;

import android.view.View;

import com.jalsania.bumpstobabes.web.bbweb.BTProtocolWebView;
import com.jalsania.bumpstobabes.widgets.InputView;
import com.jalsania.keyboard.KeyboardHelper;

import java.util.Map;

/**
 * 评论编辑窗口
 */
public class CommentEditorHandler implements JsHandler {

    /**
     * Kept until the next reply request replaces it, so every later sendComment reuses it.
     */
    private String replyId;

    private InputView editor;
    private BTProtocolWebView webView;

    public CommentEditorHandler(InputView editor, BTProtocolWebView webView) {
        this.editor = editor;
        this.webView = webView;
    }

    @Override
    public void handle(BTProtocolWebView bbWebView, String method, String path, Map<String, String> param) {
        if("call".equalsIgnoreCase(method)) {
            if("/comment/editor/show".equalsIgnoreCase(path)) {
                editor.setVisibility(View.VISIBLE);
                String placeHolder = param.get("placeHolder");
                editor.setHint(placeHolder);
            }
            else if("/comment/editor/hide".equalsIgnoreCase(path)) {
                editor.setVisibility(View.GONE);
            }
            else if("/comment/editor/clearContent".equalsIgnoreCase(path)) {
                editor.clearText();
            }
        }
        else if("post".equalsIgnoreCase(method)) {
            if("/comment/editor/reply".equalsIgnoreCase(path)) {
                replyId = param.get("replyId");
                String placeHolder = param.get("placeHolder");
                editor.setHint(placeHolder);

                String isShowkeyBoard = param.get("isShowKeyBoard");
                // Only a case-insensitive true shows the keyboard; any other value, or none, hides
                // it.
                if("true".equalsIgnoreCase(isShowkeyBoard)) {
                    KeyboardHelper.show(editor.getEditText(), null);
                }
                else {
                    KeyboardHelper.hide(editor.getEditText(), false);
                }
            }
        }
    }

    public void sendComment(String text) {
        // For text hi and no reply this loads javascript:onSendComment('hi',''); both values are
        // escaped to sit inside the single quotes.
        String script = String.format("javascript:%s('%s','%s');", "onSendComment", escapeJs(text), (replyId == null)? "" : escapeJs(replyId));
        webView.loadUrl(script);
    }

    public void refreshComment() {
        String script = String.format("javascript:%s();", "refreshComment");
        webView.loadUrl(script);
    }

    // 转义后可安全放入单引号包裹的 JS 字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are replaced first so the backslashes added for quotes and line breaks are
        // not doubled: a'b becomes a\'b and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
