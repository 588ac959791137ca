/*
 * Shows the bonus point mall tab: setMallContent stores a coupon list, and refreshContent rebuilds
 * the container with one BonusMallItemHolder per coupon. onExchangeRuleClick posts a rule-type
 * ExchangeEvent over EventBus, which BonusPointActivity answers with the mall rule popup while it
 * is resumed.
 */
package com.jalsania.bumpstobabes.bonus;

import android.view.ViewGroup;

import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointCouponBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

public class BonusPointMallFragment extends BaseFragment {
    protected ViewGroup mLayoutBonusPointMall;

    private List<BonusPointCouponBean> mBonusPointCouponBeanList;

    public static BonusPointMallFragment getInstance() {
        return BonusPointMallFragment_.builder().build();
    }

    public void setMallContent(List<BonusPointCouponBean> bonusPointCouponBeanList) {
        mBonusPointCouponBeanList = bonusPointCouponBeanList;
    }

    protected void refreshContent() {
        // Clearing first means a repeated refresh replaces the items instead of appending them;
        // the container must already be bound.
        mLayoutBonusPointMall.removeAllViews();
        if (mBonusPointCouponBeanList != null) {
            // Entries are shown in reverse list order; a copy is reversed, so each refresh of the
            // same list (after a sign) shows the same order.
            List<BonusPointCouponBean> shown = new ArrayList<>(mBonusPointCouponBeanList);
            Collections.reverse(shown);
            for (BonusPointCouponBean bonusPointCouponBean : shown) {
                new BonusMallItemHolder(this.getActivity(), mLayoutBonusPointMall).bind(bonusPointCouponBean);
            }
        }
    }

    public void onExchangeRuleClick() {
        // The event is only delivered while BonusPointActivity is registered, which happens
        // between its onResume and onPause.
        EventBus.getDefault().post(new ExchangeEvent(ExchangeEvent.TYPE_EXCHANGE_RULE));
    }
}
