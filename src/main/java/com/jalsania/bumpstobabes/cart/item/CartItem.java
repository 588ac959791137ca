/*
 * Base for cart list rows; each subclass reports a fixed int view type.
 */
package com.jalsania.bumpstobabes.cart.item;

public abstract class CartItem {
    public abstract int getItemType();
}
