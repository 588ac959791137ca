package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.jalsania.android.networking.NetBean;

/**
 * All amounts are in yuan as floats, unlike the int price fields in Goods.
 */
public class CostInfo extends NetBean {
    public float discountYuan;
    public float moneyLogisticsYuan;
    public float orderFinalAmountYuan;
    public float productAmountYuan;
    public float productTaxFeeYuan;
    public float taxAmountYuan;
}
