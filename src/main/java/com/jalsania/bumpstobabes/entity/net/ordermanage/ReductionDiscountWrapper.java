/*
 * Pairs a reduction discount with a trigger flag, a type code, two price totals and sub-order
 * parameters. fastjson reads the JSON key totalSellPrice into sellPriceTotal.
 */
package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.entity.net.cart.ReductionDiscount;

import java.util.List;

public class ReductionDiscountWrapper {
    public ReductionDiscount reductionDiscount;
    public int type;
    public boolean isTrigger;
    @JSONField(name = "totalSellPrice")
    public float sellPriceTotal;
    public float reductionPriceTotal;
    public List<String> orderSubParams;
}
