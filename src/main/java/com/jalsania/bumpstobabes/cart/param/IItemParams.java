/*
 * Common base that lets MakeOrderParams.addItem take either SKU or suit parameters.
 */
package com.jalsania.bumpstobabes.cart.param;

import com.jalsania.bumpstobabes.entity.net.Protectable;

public abstract class IItemParams implements Protectable {
}
