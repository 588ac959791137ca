/*
 * Response bean extending NetBean; fastjson fills its list of points-log entries from the
 * userScoreLogs JSON key.
 */
package com.jalsania.bumpstobabes.entity.net.bonus;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;

import java.util.List;

public class BonusPointLogBean extends NetBean {

    /**
     * 积分记录列表
     */
    @JSONField(name = "userScoreLogs")
    public List<BonusPointLog> bonusPointLogList;

}
