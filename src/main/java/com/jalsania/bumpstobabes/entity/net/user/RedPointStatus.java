package com.jalsania.bumpstobabes.entity.net.user;

/**
 * A red point of the user center that the user has not seen yet; type 1 is the coupon one.
 */
public class RedPointStatus {
    public int type;
    public boolean show;
}
