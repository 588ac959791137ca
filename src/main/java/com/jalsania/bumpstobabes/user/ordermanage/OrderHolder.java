/*
 * Process-wide holder for one Order, created on the first getInstance call. setOrder replaces the
 * order, and getOrder returns the last one set, or null before any.
 */
package com.jalsania.bumpstobabes.user.ordermanage;

import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;

public class OrderHolder {

    private static OrderHolder instance;

    private Order order;

    public static OrderHolder getInstance() {
        if (instance == null) {
            instance = new OrderHolder();
        }
        return instance;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
