package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.bumpstobabes.entity.net.cart.OptionalDiscount;
import com.jalsania.bumpstobabes.entity.net.cart.ReductionDiscount;

import java.util.List;

/**
 * Not a NetBean, unlike the order beans around it.
 */
public class CartSettlementDiscountWrapper {
    public OptionalDiscount optionalDiscount;
    public ReductionDiscount reductionDiscount;
    public int type;
    public float reductionPriceTotal;
    /**
     * Read from the JSON key totalSellPrice, so renaming this field leaves the wire name
     * unchanged.
     */
    @JSONField(name = "totalSellPrice")
    public float sellPriceTotal;
    public List<String> orderSubParams;

    private boolean isTrigger;
    private int numSum;

    public boolean isTrigger() {
        return isTrigger;
    }

    public void setTrigger(boolean isTrigger) {
        this.isTrigger = isTrigger;
    }

    public int getNumSum() {
        return numSum;
    }

    public void setNumSum(int numSum) {
        this.numSum = numSum;
    }
}
