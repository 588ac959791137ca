/*
 * JSON response wrapper that adds a paged list of comment messages to the unread-message data it
 * inherits.
 */
package com.jalsania.bumpstobabes.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.message.UnreadMessageBean;

public class UserCommentMessageBean extends UnreadMessageBean {
    /**
     * fastjson fills this field from the JSON key "pager".
     */
    @JSONField(name = "pager")
    public CommonPagerBean<UserCommentMessage> messageWrapper;


}
