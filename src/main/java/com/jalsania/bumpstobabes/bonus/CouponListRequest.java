/*
 * Wrapped request for the coupon list sent by loadMall. On success it only stores the returned
 * page in the presenter, where PointLogRequest reads it to render the mixed tab next to the point
 * log.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointCouponBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class CouponListRequest extends RequestManager.WrappedRequest<CommonPagerBean<BonusPointCouponBean>> {
    final BonusPointPresenter presenter;

    CouponListRequest(BonusPointPresenter presenter, Map<String, String> params, String path, RequestManager.RequestMethod
            requestMethod, Object extra) {
        super(params, path, requestMethod, extra);
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(Code code, Popup popup, CommonPagerBean<BonusPointCouponBean> data, Object
            requestParams) {
        handleCouponPager(code, popup, data, requestParams);
    }
    public void handleCouponPager(Code code, Popup popup, CommonPagerBean<BonusPointCouponBean> data, Object
            requestParams) {
        // Nothing is rendered here. Rendering happens in PointLogRequest, which reads this field
        // when its own result or failure arrives.
        presenter.couponPager = data;
    }

    /**
     * On failure couponPager stays null as loadMall left it, and PointLogRequest then passes null
     * for the coupons.
     */
    @Override
    public void onRequestFail(Code code, Popup popup, Object errorData) {

    }
}
