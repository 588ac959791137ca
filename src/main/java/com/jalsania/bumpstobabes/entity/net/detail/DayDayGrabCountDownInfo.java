package com.jalsania.bumpstobabes.entity.net.detail;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 日日爆 倒计时信息
 */
public class DayDayGrabCountDownInfo {
    /**
     * 活动id
     */
    public int topicId;
    /**
     * 活动开始时间
     */
    public long beginTime;
    /**
     * 活动结束时间
     */
    public long endTime;
    /**
     * 开团倒计时
     */
    public long countdownTime;
    /**
     * 活动名称
     */
    @JSONField(name = "countdownCopywriter")
    public String activityName;
}
