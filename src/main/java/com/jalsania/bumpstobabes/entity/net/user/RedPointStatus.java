package com.jalsania.bumpstobabes.entity.net.user;

/**
 * One red point of the user (User.pointStatuses, from /a/user.json): whether the user still has
 * something unseen of this type. Type 1 is the coupon one that the user tab marks.
 */
public class RedPointStatus {

    public int type;

    public boolean show;
}
