/*
 * Expiry state of a cart entry: an expired flag and its reason text.
 */
package com.jalsania.bumpstobabes.entity.net.cart;

public class ExpireInfo {

    /**
     * 是否已经过期
     */
    public boolean expired;
    
    /**
     * 过期原因
     */
    public String reason;
}
