/*
 * Callback with a single method that receives the new count as an int.
 */
package com.jalsania.bumpstobabes.cart.listener;

public interface CartCountListener {

    public void onCountChanged(int count);
}
