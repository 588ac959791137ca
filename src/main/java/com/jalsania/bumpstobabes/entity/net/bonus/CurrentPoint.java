package com.jalsania.bumpstobabes.entity.net.bonus;

import com.alibaba.fastjson.a.b_2;

/**
 * Current points of the user; stays 0 when the response omits the value.
 */
public class CurrentPoint {

    /**
     * 现有的积分
     */
    @b_2(b = "score")
    public int point;
}
