/*
 * Carries a tapped comment's id, its author's id and a reply hint over the event bus to the
 * comment screen.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

public class CommentEvent {

    public static final int TYPE_REPLY = 1;

    public String replyHint;
    public String commentId;
    public int type;
    public long userId;

    public CommentEvent(int type) {
        this.type = type;
    }
}
