package com.jalsania.bumpstobabes.entity.net.message;

import com.jalsania.android.networking.NetBean;

import java.util.Map;

public class UnreadMessageBean extends NetBean {
    /**
     * Get returns null for a missing key, which throws if unboxed to int.
     */
    public Map<String, Integer> unreadMsgCnt;
}
