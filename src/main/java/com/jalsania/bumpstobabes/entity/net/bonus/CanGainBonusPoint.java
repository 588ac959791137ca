/*
 * Holds the number of points that can be gained, mapped by fastjson from gainScore.
 */
package com.jalsania.bumpstobabes.entity.net.bonus;

import com.alibaba.fastjson.annotation.JSONField;

public class CanGainBonusPoint {

    /**
     * 可获取积分
     */
    @JSONField(name = "gainScore")
    public int point;
}
