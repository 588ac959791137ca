/*
 * Per-item purchase limit counts; WareHouseItem caps quantity increases at leftBuyCount.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

public class ItemBuyLimit {
    
    public int limitId;
    public int limitCount;
    public int leftBuyCount;
    public int boughtCount;
    
}
