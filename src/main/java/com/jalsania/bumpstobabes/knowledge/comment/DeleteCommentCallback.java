/*
 * Finishes a delete request started by CommentPresenter.deleteComment. Both outcomes dismiss the
 * loading dialog that request showed. Only success tells the view, which then reloads the list
 * from the first page.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class DeleteCommentCallback extends NetResultHandler<NetBean> {
    final CommentPresenter presenter;

    DeleteCommentCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, NetBean data, Object extra) {
        handleDeleteSuccess(code, popup, data, extra);
    }

    /**
     * onResultSuccess only forwards to this method.
     */
    protected void handleDeleteSuccess(Code code, Popup popup, NetBean data, Object extra) {
        BaseActivity.requestDismissLoadingDialog();
        this.presenter.view.onDeleteCommentSuccess();
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extraData) {
        BaseActivity.requestDismissLoadingDialog();
    }
}
