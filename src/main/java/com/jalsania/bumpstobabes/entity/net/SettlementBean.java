/*
 * Settlement response bean holding address, orders and a cost summary; its methods hand the whole
 * bean to CartParamsJsonHelper to build the order and discount parameter strings.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.cart.helper.CartParamsJsonHelper;
import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.entity.SumCostInfo;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;

import java.util.List;

/**
 * 结算数据，数据包括 Address 和 Order
 */

public class SettlementBean extends NetBean {
    public boolean invoice;//是否需要发票
    /**
     * Filled from the JSON key addressV2, and orders from tOrderInfos, not from the field names.
     */
    @JSONField(name = "addressV2")
    public Address address;
    @JSONField(name = "tOrderInfos")
    public List<Order> orders;
    public SumCostInfo sumCostInfo;

    public boolean hasFirstOrderExepmptPost;//是否专享首单包邮
    public boolean supportWholeExepmptPost;//是否全场包邮
    public float wholeExepmptPostMoney;//全场包邮的金额

    //返回的订单里是否有存在身份证信息的
    public boolean needRealName(){
        // Stops at the first order that needs real-name data; a null or empty order list yields
        // false.
        if(orders != null){
            for(Order order : orders){
                if(order.needRealName()){
                    return true;
                }
            }
        }
        return false;
    }
    //生成下单的参数
    public String makeOrderParams(){
        return CartParamsJsonHelper.makeOrderJson(this);
    }
    //重置计算需要使用的折扣ID
    public void prepareDiscountIDJSON(){
        CartParamsJsonHelper.applyOrderDiscounts(this);
    }

    //按折扣ID生成参数
    public String makeDiscountIDJSON(int discountID){
        // discountID is passed through unchanged to the helper.
        return CartParamsJsonHelper.makeOrderDiscountJson(this,discountID);
    }
}
