package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.jalsania.android.networking.NetBean;

import java.util.List;

public class LogisticsInfo extends NetBean {
    public String logisticsCompany;
    public String logisticsNo;
    /**
     * Kept in the order the response lists them; nothing here sorts them.
     */
    public List<LogisticsNode> logisticsNodes;
    public String orderId;
}
