/*
 * Wrapped request for the point log sent by loadMall. On success it stores the log in the
 * presenter. On both success and failure it renders the mixed tab from the presenter's coupon page
 * and point log, passing null for whichever one is missing.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointLogBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class PointLogRequest extends RequestManager.WrappedRequest<BonusPointLogBean> {
    final   BonusPointPresenter presenter;

    PointLogRequest(BonusPointPresenter presenter, Map<String, String> params, String path,
                    RequestManager.RequestMethod requestMethod, Object extra) {
        super(params, path, requestMethod, extra);
        this.presenter = presenter;
    }

    @Override
    public void onRequestSuccess(Code code, Popup popup, BonusPointLogBean data, Object
            requestParams) {
        handlePointLog(code, popup, data, requestParams);
    }

    public void handlePointLog(Code code, Popup popup, BonusPointLogBean pagerBean, Object params) {
        presenter.pointLog = pagerBean;
        // couponPager is read at this moment, so the coupons shown are whatever CouponListRequest
        // has stored by the time this result arrives; missing fields become null lists.
        presenter.view.onGetTabMixContent((presenter.couponPager == null ? null : presenter.couponPager.datas),
                ((presenter.pointLog != null) ? presenter.pointLog.bonusPointLogList : null));
    }

    @Override
    public void onRequestFail(Code code, Popup popup, Object errorData) {
        // pointLog is not changed here, so the tab gets whatever log the presenter already holds,
        // together with the current coupon page.
        presenter.view.onGetTabMixContent((presenter.couponPager == null ? null : presenter.couponPager.datas),
                ((presenter.pointLog != null) ? presenter.pointLog.bonusPointLogList : null));
    }
}
