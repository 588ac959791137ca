/*
 * Network response for placing an order, carrying the order header and the cost details.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CostInfo;
import com.jalsania.bumpstobabes.entity.net.ordermanage.OrderHeadInfo;

public class MakeOrderBean extends NetBean{

    /**
     * 订单头信息
     */
    public OrderHeadInfo orderHeadInfo;

    public CostInfo costInfo;
}
