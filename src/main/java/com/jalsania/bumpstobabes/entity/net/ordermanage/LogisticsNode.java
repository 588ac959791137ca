package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.jalsania.android.networking.NetBean;

public class LogisticsNode extends NetBean {
    /**
     * Stored as a raw long; nothing in this class converts it.
     */
    public long arriveTime;
    public String detail;
}
