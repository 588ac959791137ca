/*
 * Shows the order area of the user center: five status entries and a view-all item. These open the
 * order manager at a chosen tab or open the returns page, and each click also logs an analytics
 * event. Counts come from the shared UserSession, where each entry's counter type picks a key in
 * the user's counter map. A subclass binds the item fields after inflation, and refresh must not
 * run before then.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.entity.net.user.UserInfoCounter;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;

/**
 * 订单信息区
 */
public class OrderInfoView extends LinearLayout {

    protected OrderInfoItemView unsendItem;//待发货
    protected OrderInfoItemView unreceivedItem;//待收货
    protected OrderInfoItemView unpaidItem;//待付款
    protected OrderInfoItemView returnedItem;//退货单
    protected OrderInfoItemView unevaluatedItem;//待评价
    protected UserCenterItemView allOrderItem;//查看全部

    public OrderInfoView(Context context) {
        this(context, null);
    }

    public OrderInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The clicked view's id picks the tab index passed as "targetIndex"; an id without a case
     * keeps the ALL_ORDER default. The awaiting-receipt entry maps to the SENT type.
     */
    protected void onOrderTypeClick(View view) {
        String orderType = Order.OrderType.ALL_ORDER.typeIndex;
        switch (view.getId()) {
            case R.id.mViewAllOrder:
                orderType = Order.OrderType.ALL_ORDER.typeIndex;
                Analytics.onEvent(getContext(), "17008");
                break;
            case R.id.mViewUnpaid:
                orderType = Order.OrderType.UNPAID.typeIndex;
                Analytics.onEvent(getContext(), "17009");
                break;
            case R.id.mViewUnsend:
                orderType = Order.OrderType.UNSEND.typeIndex;
                Analytics.onEvent(getContext(), "17010");
                break;
            case R.id.mViewUnreceived:
                orderType = Order.OrderType.SENT.typeIndex;
                Analytics.onEvent(getContext(), "17011");
                break;
            case R.id.mViewUnEvaluate:
                orderType = Order.OrderType.UNEVALUATE.typeIndex;
                Analytics.onEvent(getContext(), "17022");
                break;
        }
        BTRouter.startAction(getContext(), "order_manage_page",
                new String[]{"targetIndex", orderType});
    }

    protected void onReturnGoodsClick() {
        BTRouter.startAction(getContext(), "return_goods");
        Analytics.onEvent(getContext(), "17012");
    }

    protected void refresh() {
        updateCounters();
    }

    /**
     * Logged in with a user: each of the four counted entries reads the map entry keyed by its own
     * counter type, e.g. a counter type of 2 reads infoCountMap.get(2). An entry keeps its
     * previous number when that key is missing. Otherwise all five entries are set to 0, which
     * hides their counts.
     */
    public void updateCounters() {
        User currentUser = UserSession.getInstance().currentUser;
        // Both checks are needed because the counter map is read from currentUser.
        if (UserSession.getInstance().isLoggedIn() && currentUser != null) {
            UserInfoCounter unpaidInfoCounter = currentUser.infoCountMap.get(unpaidItem.getCounterType());
            if (unpaidInfoCounter != null) {
                unpaidItem.setNumber(unpaidInfoCounter.num);
            }
            UserInfoCounter unsendInfoCounter = currentUser.infoCountMap.get(unsendItem.getCounterType());
            if (unsendInfoCounter != null) {
                unsendItem.setNumber(unsendInfoCounter.num);
            }
            UserInfoCounter unreceivedInfoCounter = currentUser.infoCountMap.get(unreceivedItem.getCounterType());
            if (unreceivedInfoCounter != null) {
                unreceivedItem.setNumber(unreceivedInfoCounter.num);
            }
            UserInfoCounter unevaluatedInfoCounter = currentUser.infoCountMap.get(unevaluatedItem.getCounterType());
            if (unevaluatedInfoCounter != null) {
                unevaluatedItem.setNumber(unevaluatedInfoCounter.num);
            }
        } else {
            unevaluatedItem.setNumber(0);
            unpaidItem.setNumber(0);
            unsendItem.setNumber(0);
            unreceivedItem.setNumber(0);
            returnedItem.setNumber(0);
        }
    }
}
