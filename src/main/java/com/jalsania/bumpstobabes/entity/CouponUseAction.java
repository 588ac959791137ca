/*
 * Carries the URL of the place where a coupon can be used.
 */
package com.jalsania.bumpstobabes.entity;

/**
 * 优惠券使用链接
 */
public class CouponUseAction{
    public String url;//使用URL
}
