/*
 * Inflates one coupon row into a parent layout and fills it from a BonusPointCouponBean: the
 * amount and scope text, the exchange button's text, size and enabled state with the point cost,
 * and a type label with a background colour. bind must be called after construction. It ignores
 * beans that lack the nested coupon and leaves the row as it was. A click on the exchange area
 * reaches ExchangeClickListener, which reads the coupon stored here to build its event.
 */
package com.jalsania.bumpstobabes.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointCouponBean;
import com.jalsania.bumpstobabes.user.session.UserSession;

/**
 * 积分商城列表单项holder
 */
public class BonusMallItemHolder {
    private View couponLayout;
    private TextView moneyText;
    private TextView typeText;
    private TextView usableRangeText;
    private View exchangeLayout;
    private TextView statusText;
    private TextView pointText;
    private final Context context;

    /**
     * Set only by bind and read by ExchangeClickListener at click time. It stays null until a
     * complete bean has been bound.
     */
    BonusPointCouponBean coupon;

    public BonusMallItemHolder(Context context, ViewGroup parent) {
        this.context = context;
        // Inflated with attachToRoot false so the parent's layout params are applied, then added
        // to the parent by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.view_bonus_mall_item, parent, false);
        parent.addView(view);

        couponLayout = view.findViewById(R.id.mLayoutCoupon);
        moneyText = (TextView) view.findViewById(R.id.mTextViewCouponMoney);
        typeText = (TextView) view.findViewById(R.id.mTextViewCouponType);
        usableRangeText = (TextView) view.findViewById(R.id.mTextViewCouponUsableRange);
        exchangeLayout = view.findViewById(R.id.mLayoutExchange);
        statusText = (TextView) view.findViewById(R.id.mTextViewExchangeStatus);
        pointText = (TextView) view.findViewById(R.id.mTextViewExchangePoint);
    }

    public void bind(BonusPointCouponBean content) {
        // A missing level at any depth returns early, so the previous coupon and texts stay on
        // screen.
        if (content == null || content.bonusCouponOuter == null || content.bonusCouponOuter.bonusPointCoupon == null) {
            return;
        }
        this.coupon = content;

        bindCoupon();
        bindExchange();
        bindType();
    }

    private void bindCoupon() {
        moneyText.setText(coupon.bonusCouponOuter.bonusPointCoupon.money);
        usableRangeText.setText(context.getString(R.string.coupon_scope, coupon.bonusCouponOuter.bonusPointCoupon.des));
    }

    private void bindExchange() {
        boolean overBuyLimit = coupon.overBuyLimit;
        // Equal points count as enough. For example, 100 points against a cost of 100 gives true,
        // and 80 points gives false.
        boolean canExchange = UserSession.getInstance().currentUser.currentBonusPoint >= coupon.bonusCouponOuter.needScore;

        // Being over the buy limit takes priority over having too few points. Only when neither
        // applies does the text read exchange, at the larger size of 17.
        if (overBuyLimit) {
            statusText.setText(R.string.bonus_exchanged_today);
            statusText.setTextSize(12);
        } else if (!canExchange) {
            statusText.setText(R.string.bonus_not_enough);
            statusText.setTextSize(12);
        } else {
            statusText.setText(R.string.bonus_exchange);
            statusText.setTextSize(17);
        }

        boolean enableExchange = canExchange && !overBuyLimit;
        statusText.setEnabled(enableExchange);
        pointText.setEnabled(enableExchange);
        exchangeLayout.setEnabled(enableExchange);
        // The listener is attached even when the layout is disabled. A tap on a disabled view does
        // not deliver the click, so it fires only when an exchange is allowed.
        exchangeLayout.setOnClickListener(new ExchangeClickListener(this));

        pointText.setText(context.getString(R.string.bonus_cost, coupon.bonusCouponOuter.needScore));
    }

    private void bindType() {
        // Per the string names, useType 1 is a voucher whose text includes its use limit, 2 is
        // cash and 3 is postage. Any other value clears the label and keeps whatever background
        // the layout had.
        switch (coupon.bonusCouponOuter.bonusPointCoupon.useType) {
            case 1:
                typeText.setText(context.getString(R.string.coupon_voucher, coupon.bonusCouponOuter.bonusPointCoupon.useLimit));
                couponLayout.setBackgroundResource(R.color.coupon_background_green);
                break;
            case 3:
                typeText.setText(context.getString(R.string.coupon_postage));
                couponLayout.setBackgroundResource(R.color.coupon_background_orange);
                break;
            case 2:
                typeText.setText(context.getString(R.string.coupon_cash));
                couponLayout.setBackgroundResource(R.color.coupon_background_blue);
                break;
            default:
                typeText.setText("");
                break;
        }
    }
}
