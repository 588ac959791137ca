/*
 * Status tests for return records: two compare against fixed codes, and the rest look the value up
 * in status arrays held by ReturnStatus.
 */
package com.jalsania.bumpstobabes.returngoods;

import com.jalsania.bumpstobabes.entity.net.refund.ReturnStatus;

/**
 * @Description 退货状态帮助类
 */
public class ReturnStatusUtil {

    /**
     * 是否未定义状态
     *
     * @param status 当前状态
     */
    public static boolean isStatusNone(int status) {
        return status == 0;
    }

    public static boolean isStatusEleven(int status) {
        return 11 == status;
    }

    /**
     * 是否可退货
     * */
    public static boolean canReturn(int status){
         return containsStatus(ReturnStatus.CAN_RETURN_STATUSES,status);
    }

    /**
     * 是否处于退货中
     */
    public static boolean isReturning(int status) {
        return containsStatus(ReturnStatus.RETURN_GOODS_ING_STATUS,status);
    }

    /**
     * 是否处于退款中
     *
     * @param status 状态
     * @return 是否处于退款中
     */
    public static boolean isRefunding(int status) {

        return containsStatus(ReturnStatus.REFUNDING_STATUSES,status);
    }


    /**
     * 数组中是否包含该状态
     */
    private static boolean containsStatus(int[] array,int status){
        // Linear scan that returns on the first match; an empty array gives false and repeated
        // entries change nothing.
        for (int aStatus : array) {
            if (aStatus == status) {
                return true;
            }
        }
        return false;
    }

}
