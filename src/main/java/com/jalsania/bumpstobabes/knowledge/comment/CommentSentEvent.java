/*
 * Posted by the comment screen when it is destroyed, if a comment was sent.
 */
package com.jalsania.bumpstobabes.knowledge.comment;

/**
 * 评论已发出
 */
public class CommentSentEvent {
    public CommentSentEvent() {
    }
}
