/*
 * Holds a list of OptionalDiscountWithItem entries, with no behavior of its own.
 */
package com.jalsania.bumpstobabes.entity;

import com.jalsania.bumpstobabes.entity.net.OptionalDiscountWithItem;

import java.util.List;

/**
 * 组合优惠
 */
public class MultiXSelectNBean {
    public List<OptionalDiscountWithItem> optionalDiscounts;
}
