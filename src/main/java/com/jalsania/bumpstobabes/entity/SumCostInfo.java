/*
 * Plain holder for an order's cost breakdown in yuan as floats: goods total, delivery, tax,
 * discount and final amount.
 */
package com.jalsania.bumpstobabes.entity;

public class SumCostInfo {
    //商品总价
    public float productAmountYuan;
    //总配送费
    public float moneyLogisticsYuan;
    //税款
    public float taxAmountYuan;
    //优惠券/折扣
    public float discountYuan;
    //订单实际总价
    public float orderFinalAmountYuan;
}
