/*
 * One user's sign-in records for a month. The JSON key signed_days fills days.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MonthSignInfo {

    public long userId;

    public int year;

    public int month;

    @JSONField(name = "signed_days")
    public List<DaySignInfo> days;
}
