/*
 * Forwards the popup's delete event to the owning handler's runCallback, ignoring the string the
 * popup passes.
 */
package com.jalsania.bumpstobabes.web.bbweb.handlers;

import com.jalsania.bumpstobabes.knowledge.comment.DeleteCommentPopup;

class CommentDeleteListener implements DeleteCommentPopup.DeleteCommentListener {
    final CommentDeleteHandler owner;

    CommentDeleteListener(CommentDeleteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDeleteComment(String s) {
        owner.runCallback();
    }
}
