package com.jalsania.bumpstobabes.entity.net.user;

/**
 * One count of the user's infoCountMap (orders by state, usable coupons...).
 */
public class UserInfoCounter {
    public int num;
}
