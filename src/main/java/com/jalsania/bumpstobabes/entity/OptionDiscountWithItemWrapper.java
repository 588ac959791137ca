/*
 * Holds the list of OptionDiscountWithItem entries under the field name optionalDiscounts.
 */
package com.jalsania.bumpstobabes.entity;

import java.util.List;

public class OptionDiscountWithItemWrapper {
    public List<OptionDiscountWithItem> optionalDiscounts;
}
