package com.jalsania.bumpstobabes.entity.net.ordermanage;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;

public class OrderPageWrapper extends NetBean {
    /**
     * One page of orders from the order list response.
     */
    public CommonPagerBean<Order> page;
}
