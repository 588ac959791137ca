/*
 * Receives the coupon list result: the bean on success, the error detail on failure.
 */
package com.jalsania.bumpstobabes.coupon;

import com.jalsania.bumpstobabes.entity.net.CouponsBean;

/**
 * description 接收优惠券列表请求结果的接口
 */
public interface CouponsView {

    void onReqCouponsSuccess(CouponsBean bean);
    void onReqCouponsError(String message);
}
