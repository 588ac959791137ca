/*
 * Holds the present points balance, mapped by fastjson from the score key.
 */
package com.jalsania.bumpstobabes.entity.net.bonus;

import com.alibaba.fastjson.annotation.JSONField;

public class CurrentPoint {

    /**
     * 现有的积分
     */
    @JSONField(name = "score")
    public int point;
}
