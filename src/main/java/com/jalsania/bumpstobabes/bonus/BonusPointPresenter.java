/*
 * Drives the bonus point screen. Each public load or action method shows the view's loading state
 * where needed and sends one request. A callback or wrapped request object for each endpoint later
 * writes the result into this presenter's package-visible fields and calls the view. Those fields
 * hold the state the callbacks share: the point total, the gainable point, the signed-today flag,
 * the loaded flag, the coupon page, the point log and the reminder pending flag. The sign button
 * is set only after both the month sign info and the gainable point have arrived, in either order.
 * loadMall sends the coupon list and the point log side by side, and the point log request renders
 * both lists from whatever the fields hold.
 */
package com.jalsania.bumpstobabes.bonus;

import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.net.CommonPagerBean;
import com.jalsania.bumpstobabes.entity.net.DaySignInfo;
import com.jalsania.bumpstobabes.entity.net.MonthSignInfo;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointCouponBean;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointLogBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.servertime.ServerTime;
import com.jalsania.bumpstobabes.user.session.UserSession;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BonusPointPresenter {

    /**
     * The view that every callback reports to; callbacks reach it through this field rather than
     * keeping their own reference.
     */
    BonusPointView         view;
    CommonPagerBean<BonusPointCouponBean> couponPager;
    BonusPointLogBean      pointLog;
    /**
     * Running point total. It is set when the current point loads and grows with each successful
     * sign-in, so it is only right once loadCurrentPoint has returned.
     */
    int                    point       = 0;
    /**
     * -1 marks the gainable point as not yet known. updateSignButton treats any negative value as
     * unloaded, so a real value of zero still counts as loaded.
     */
    int                    canGainPoint = -1;
    private boolean signedToday  = false;
    /**
     * Set by the month sign info callback and never cleared here; together with canGainPoint it
     * gates updateSignButton.
     */
    boolean         monthInfoLoaded;
    /**
     * True while a reminder request is in flight; SignNotifyCallback clears it on both success and
     * failure.
     */
    boolean         notifyPending;

    public BonusPointPresenter(BonusPointView view) {
        this.view = view;
        monthInfoLoaded = false;
        notifyPending = false;
    }

    public void loadCurrentPoint() {
        view.showLoading();
        RequestClient.get(
                "/a/score/score_user.json",
                new CurrentPointCallback(this));
    }

    public void loadMonthSignInfo() {
        view.showLoading();
        RequestClient.get(
                "/a/sign.json",
                new MonthSignInfoCallback(this));
    }

    /**
     * Updates the sign button once both the month sign info and the gainable point are known.
     */
    final void updateSignButton() {
        // Example: if the month info arrives first, canGainPoint is still -1 and nothing happens.
        // When a gainable point of, say, 10 arrives, the call from that callback sets the button.
        if (monthInfoLoaded && canGainPoint >= 0) {
            if (signedToday) {
                view.setSignButtonSigned();
            } else {
                view.setSignButtonUnSigned();
            }
        }
    }

    /**
     * Checks whether today's day of month (by server time) is among the signed days.
     *
     * @param monthSignInfo
     */
    void updateSignedToday(MonthSignInfo monthSignInfo) {
        signedToday = false;

        if ((monthSignInfo == null) || (monthSignInfo.days == null)) {
            return;
        }

        // The server's instant goes into a calendar in the device's default time zone, so the day
        // of month is the device-local day at that instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ServerTime.getInstance().currentMillis());

        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Example: if the server instant falls on the 15th and the days hold 3, 14 and 15, the
        // loop stops at the third entry with signedToday true. An empty list leaves it false.
        for (DaySignInfo daySignInfo : monthSignInfo.days) {
            if (daySignInfo.day == day) {
                signedToday = true;
                break;
            }
        }
    }

    public void gainPoint() {
        view.showLoading();
        RequestClient.get(
                "/a/sign/gain_score.json",
                new CanGainPointCallback(this));
    }

    /**
     * Loads the coupon list and the point log in parallel.
     */
    public void loadMall() {
        // Drops the previous coupon page before the new requests go out, so a point log result
        // that lands first renders no coupons rather than old ones.
        couponPager = null;
        couponPager = null;

        RequestManager requestManager = new RequestManager(RequestManager.RequestType.PARALLEL);
        Map<String, String> params = new HashMap<>();
        // The limit becomes "2147483647" and the offset "0", so the whole coupon list is asked for
        // as one page.
        params.put("limit", String.valueOf(Integer.MAX_VALUE));
        params.put("offset", String.valueOf(0));
        requestManager.addRequest(buildCouponRequest(params));
        requestManager.addRequest(buildPointLogRequest());
        requestManager.sendRequests();
    }

    private RequestManager.WrappedRequest<CommonPagerBean<BonusPointCouponBean>> buildCouponRequest(Map<String,
            String> params) {
        return new CouponListRequest(this, params, "/a/score_market/coupon_score_goods.json", RequestManager
                .RequestMethod.GET, new Object());
    }

    /**
     * The point log request sends no parameters. Its result is stored in pointLog and renders the
     * mixed tab.
     */
    private RequestManager.WrappedRequest<BonusPointLogBean> buildPointLogRequest() {
        return new PointLogRequest(this, null, "/a/score/score_log.json", RequestManager.RequestMethod.GET, new Object());
    }

    /**
     * The flag is passed on to the callback, so loading is hidden only if this call showed it.
     * SignCallback passes false to refresh the log quietly after a sign-in.
     */
    final void loadPointLog(boolean showLoading) {
        if (showLoading) view.showLoading();
        RequestClient.get(
                "/a/score/score_log.json",
                new PointLogCallback(this, showLoading));
    }

    /**
     * Same path as loadMonthSignInfo, posted: a GET reads the month, a POST signs. SignCallback
     * adds the returned point to the total.
     */
    public void signIn() {
        view.showLoading();
        RequestClient.post(
                "/a/sign.json",
                null,
                new SignCallback(this));
    }

    public int getCanGainPoint() {
        return canGainPoint;
    }

    public void syncNotifyStatus() {
        // Needs a current user in the session. The flag is read from that user and no request is
        // sent.
        view.onGetNotifyStatus(UserSession.getInstance().currentUser.openSignRemind);
    }

    /**
     * Sends the sign reminder setting; ignored while a previous request is pending.
     *
     * @param openSignRemind
     */
    public void setNotifyRemind(boolean openSignRemind) {
        // A second call while one is pending is dropped, not queued, so the view hears only about
        // the first request's outcome.
        if (notifyPending) return;
        notifyPending = true;

        Map<String, String> params = new HashMap<>();
        // Example: true sends status "1" and false sends "0".
        params.put("status", openSignRemind ? "1" : "0");

        RequestClient.get(
                "/a/sign_remind.json",
                params,
                new SignNotifyCallback(this, openSignRemind));
    }

    public void loadOperatingGroups() {
        Map<String, String> params = new HashMap<>();
        // The block id is turned into a string by concatenating it with an empty string.
        params.put("blockId", "" + ChannelCode.getBonusPointBlockId());
        RequestClient.get(
                "/a/oper_group.json",
                params,
                new OperatingGroupCallback(this));
    }

    void showFloorBanner(OperatingGroupBean bean) {
        if (bean != null && bean.operGroups != null) {
            for (OperatingGroup group : bean.operGroups) {
                // Every group with this style alias goes to the view, so the view may get more
                // than one banner call. A null bean or a null list shows none.
                if ("AndMyPointsBanner".equals(group.styleAlias)) {
                    view.onGetFloorBanner(group);
                }
            }
        }
    }

    public void exchangeCoupon(int id) {
        view.showLoading();

        Map<String, String> params = new HashMap<>();
        // The goods id is sent as a string; ExchangeCallback hides the loading state whatever the
        // outcome.
        params.put("goodsId", "" + id);
        RequestClient.get(
                "/a/score_market/exchange_coupon.json",
                params,
                new ExchangeCallback(this));
    }

    public void loadSignInDescription() {
        Map<String, String> params = new HashMap<>();
        // Asks for a single document by its alias; DocManagementCallback picks the entry with the
        // same alias from the reply.
        params.put("aliasNames", "SignInDescription");
        RequestClient.get(
                "/a/doc_manage.json",
                params,
                new DocManagementCallback(this));
    }
}
