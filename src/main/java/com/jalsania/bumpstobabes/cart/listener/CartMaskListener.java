package com.jalsania.bumpstobabes.cart.listener;

/**
 * Told whether the cart view should be masked.
 */
public interface CartMaskListener {
    /**
     * @param masked Set mask
     */
    void updateCartMask(boolean masked);
}
