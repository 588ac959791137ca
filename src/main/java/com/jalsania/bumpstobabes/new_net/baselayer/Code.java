/*
 * Carries a result code and an optional detail string through JsonResultHandler, which treats 0
 * and above as success and any negative value as failure.
 */
package com.jalsania.bumpstobabes.new_net.baselayer;

import com.jalsania.bumpstobabes.entity.net.Protectable;
import com.jalsania.bumpstobabes.net.BTResultCode;

public class Code extends BTResultCode implements Protectable {
    /**
     * -2 and -1000 are produced locally by JsonResultHandler, for network failures and for bodies
     * that cannot be parsed; every constant except CODE_SUCCESS is negative, so each of them
     * routes to onFailure.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_OUT_DATE = -4;
    public static final int CODE_NET_ERROR = -2;

    public static final int CODE_JSON_ERROR = -1000;

    /**
     * 找不到邀请函
     */
    public static final int CODE_INVITATION_NOT_EXISTS = -71;

    //礼物共享相关
    /**
     * 超过7天，无法使用
     */
    public static final int CODE_ORDER_SHARE_PAY_WITHIN_SEVEN_DAYS = -72;
    /**
     * 订单已领取过礼物
     */
    public static final int CODE_ORDER_SHARE_ORDER_HAD_RECEIVED_GIFT = -73;
    /**
     * 单日上限
     */
    public static final int CODE_ORDER_SHARE_OVERTIMES_ONE_DAY = -74;
    /**
     * 本月上限
     */
    public static final int CODE_ORDER_SHARE_OVERTIMES_ONE_MONTH = -75;

    /**
     * mDetail is null for codes built from a server response or a network failure; only the
     * JSON-error path in JsonResultHandler fills it.
     */
    private int mCode;
    private String mDetail;

    public Code(int code, String detail) {
        mCode = code;
        mDetail = detail;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }

    @Override public String toString() {
        return "Code{" +
                "mCode=" + mCode +
                ", mDetail='" + mDetail + '\'' +
                '}';
    }
}
