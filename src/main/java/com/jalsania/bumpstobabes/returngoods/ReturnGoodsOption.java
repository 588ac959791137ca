/*
 * Pairs a display title with an integer code for one return-goods choice.
 */
package com.jalsania.bumpstobabes.returngoods;

import com.jalsania.bumpstobabes.d.ReservedHolder;

/**
 * 退货选项
 */
public class ReturnGoodsOption extends ReservedHolder {

    //标题
    public String title;
    //代码
    public int code;
    public ReturnGoodsOption(String title, int code){
        this.title = title;
        this.code = code;
    }
}
