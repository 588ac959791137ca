/*
 * Response to a return-goods application: the order id, the received time and the items that can
 * be returned.
 */
package com.jalsania.bumpstobabes.entity.net.refund.apply;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnGoodsInfo;

import java.util.List;

public class ReturnGoodsApplyBean extends NetBean {
    public long receivedTime;
    public String orderId;
    /** 退货宝贝 */
    public List<ReturnGoodsInfo> tReturnGoodsInfos;

}
