package com.jalsania.bumpstobabes.entity.net.bonus;

import com.alibaba.fastjson.a.b_2;

/**
 * Points the user can still gain; stays 0 when the response omits the value.
 */
public class CanGainBonusPoint {

    /**
     * 可获取积分
     */
    @b_2(b = "gainScore")
    public int point;
}
