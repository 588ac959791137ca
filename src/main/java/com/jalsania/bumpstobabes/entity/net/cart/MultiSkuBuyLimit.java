/*
 * Holds a pay unit's multi-SKU purchase limit amount and two flags.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

public class MultiSkuBuyLimit {
    
    public float multiSkuBuyLimit;
    
    public boolean hongKongWarehouse;
    
    public boolean zeroDeliveryPrice;
    
}
