/*
 * Handles the response to a comment post. On success it tells the view, which leaves reply mode
 * and reloads the list. A failure gets no handling here.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class CommentSendCallback extends NetResultHandler<Object> {
    final CommentPresenter presenter;


    CommentSendCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResultSuccess(Code code, Popup popup, Object data, Object extra) {
        this.presenter.view.commentSuccess();
    }

    @Override
    protected void onResultFailure(Code code, Popup popup, Object extraData) {

    }
}
