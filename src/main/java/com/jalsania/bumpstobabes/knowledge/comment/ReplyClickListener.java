/*
 * Turns a tap on a comment row into a reply event posted on the default EventBus. The event
 * carries the comment's author id, the comment id as text and a reply hint built from the author's
 * name. The screen that receives it decides whether to reply to the comment or offer to delete it.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.CommentEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

class ReplyClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final CommentEntity entity;

    ReplyClickListener(CommentViewHolder holder, CommentEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CommentEvent event = new CommentEvent(CommentEvent.TYPE_REPLY);
        event.userId = this.entity.userId;
        event.commentId = this.entity.id + "";
        event.replyHint = this.holder.itemView.getContext().getString(R.string.wiki_comment_reply_hint, this.entity.userInfo.name);
        EventBus.getDefault().post(event);
        NBSEventTraceEngine.onClickEventExit();
    }
}
