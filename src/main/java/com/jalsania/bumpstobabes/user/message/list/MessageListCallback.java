/*
 * Callback for a single message-list request. onStarted shows the global loading dialog only when
 * the list asked for it. Both onSuccess and onFailure dismiss the dialog before handing the page
 * or the failure back to MessageListFragment, which clears its loading flag in either case.
 */
package com.jalsania.bumpstobabes.user.message.list;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.UserMessageBean;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.JsonResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

/**
 * One page of messages for its list; the loading dialog, when the list asked for one, closes
 * either way.
 */
class MessageListCallback extends JsonResultHandler<UserMessageBean> {

    final MessageListFragment fragment;
    /**
     * The same flag guards both showing and dismissing, so the two dialog calls stay paired.
     */
    final boolean showLoading;

    MessageListCallback(MessageListFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onStarted(Object extras) {
        if (showLoading) {
            BaseActivity.requestShowLoadingDialog();
        }
    }

    @Override
    public void onSuccess(Code code, Popup popup, UserMessageBean bean, Object extras) {
        // Dismissed before the fragment handles the page, so the dialog closes even if that
        // handling throws.
        dismissLoading();
        fragment.onMessagesLoaded(bean);
    }

    @Override
    public void onFailure(Code code, Popup popup, Object extras) {
        dismissLoading();
        fragment.onLoadFailed();
    }

    private void dismissLoading() {
        if (showLoading) {
            BaseActivity.requestDismissLoadingDialog();
        }
    }
}
