/*
 * Holds a reduction discount id, an int type code and a list of cart unit parameters. The nested
 * enum maps EFFECT to 1 and NOT_EFFECT to 2 through getValue.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

import java.util.List;

public class CartRDiscount {


    public enum CartRDiscountType {
        EFFECT(1),
        NOT_EFFECT(2);

        private int value;

        public int getValue() {
            return value;
        }

        CartRDiscountType(int value) {
            this.value = value;
        }
    }

    public int reductionDiscountId;
    public int type;
    public List<String> cartOperUnitParams;

}
