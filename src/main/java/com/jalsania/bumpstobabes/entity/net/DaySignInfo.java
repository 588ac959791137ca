/*
 * Sign-in record for one day of one user. signedStatus holds one of the three constants.
 */
package com.jalsania.bumpstobabes.entity.net;

public class DaySignInfo {
    /**
     * 待签到
     */
    public static final int SIGN_STATUS_WAITING_TO_SIGN_IN = 1;

    /**
     * 已签到
     */
    public static final int SIGN_STATUS_ALREADY_SIGN_IN = 2;

    /**
     * 未签到
     */
    public static final int SIGN_STATUS_NOT_SIGN_IN = 3;

    public long userId;
    public int year;
    public int month;
    public int day;
    /**
     * 1 means waiting to sign in, 2 means signed in, and 3 means not signed in.
     */
    public int signedStatus;

}
