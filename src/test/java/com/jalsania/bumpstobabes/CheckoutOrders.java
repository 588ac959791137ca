package com.jalsania.bumpstobabes;

import com.jalsania.bumpstobabes.application.HostApplication;

import shopserver.OrderStore;

/** An unpaid order on the shop server, as the settlement would have left one. */
public final class CheckoutOrders {

    private CheckoutOrders() {
    }

    /** One line of "count" times a SKU at its price (fen), to the user's first address. */
    public static OrderStore.Order unpaid(String phone, long skuId, long price, int count) {
        OrderStore.Order order = new OrderStore.Order();
        order.user = phone;
        order.warehouseCode = "CN01";
        order.warehouseName = "国内仓";
        OrderStore.Line line = new OrderStore.Line();
        line.skuId = skuId;
        line.name = "SKU " + skuId;
        line.price = price;
        line.count = count;
        line.key = "sku_" + skuId;
        order.lines.add(line);
        return HostApplication.server().orders().add(order, System.currentTimeMillis());
    }
}
