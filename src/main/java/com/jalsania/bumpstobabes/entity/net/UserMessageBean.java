/*
 * Extends the unread-message bean with a page of UserMessage entries, read from the JSON key
 * pager.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.entity.UserMessage;
import com.jalsania.bumpstobabes.entity.net.message.UnreadMessageBean;

/**
 * 站内信列表
 */

public class UserMessageBean extends UnreadMessageBean {

    @JSONField(name = "pager")
    public CommonPagerBean<UserMessage> messageWrapper;
}
