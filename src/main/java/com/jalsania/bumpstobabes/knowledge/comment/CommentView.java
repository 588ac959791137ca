/*
 * Callbacks the presenter uses to report comment posting, empty input and deletion, on top of
 * paged list updates.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import com.jalsania.bumpstobabes.base.MoreDataView;
import com.jalsania.bumpstobabes.entity.CommentEntity;

public interface CommentView extends MoreDataView<CommentEntity> {

    void commentSuccess();

    void commentEmpty();

    void onDeleteCommentSuccess();
}
