/*
 * Binds one CouponItemEntry into a coupon row for browsing rather than selecting. bind fills the
 * name, amount, plain description and date range, shows or hides a Use Now button, and applies
 * colours, style, type label and the about-to-expire label. Unlike the selectable holder, grey
 * styling goes to used and expired entries, the scope text is the raw desc, and the soon-out label
 * follows unused entries. The row itself has no click listener; only the Use Now button reacts,
 * through UseActionClickListener.
 */
package com.jalsania.bumpstobabes.coupon.b;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.coupon.a.CouponItemEntry;
import com.jalsania.bumpstobabes.coupon.a.CouponListItem;
import com.jalsania.bumpstobabes.entity.Coupon;
import com.jalsania.bumpstobabes.entity.CouponUseAction;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UsableCouponViewHolder extends CouponViewHolder {

    Context context;
    CouponItemEntry item;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    View layoutCoupon;
    TextView moneyText,typeText,usableRangeText,dateText;
    View useNowView,soonOutDateLabel;
    TextView nameText;
    View layoutBackground;
    View bottomDotLine,topDotLine,verticalDotLine;

    public UsableCouponViewHolder(View view) {
        super(view);
        context = view.getContext();
        layoutCoupon = view.findViewById(R.id.mLayoutCoupon);
        layoutBackground = view.findViewById(R.id.layoutCouponBackground);

        topDotLine = view.findViewById(R.id.mViewTopDotLine);
        bottomDotLine = view.findViewById(R.id.mViewBottomDotLine);
        verticalDotLine = view.findViewById(R.id.mViewVerticalDotLine);
        useNowView = view.findViewById(R.id.mTextViewUseNow);
        moneyText = (TextView) view.findViewById(R.id.mTextViewCouponMoney);
        typeText = (TextView) view.findViewById(R.id.mTextViewCouponType);

        usableRangeText = (TextView) view.findViewById(R.id.mTextViewCouponUsableRange);
        dateText = (TextView) view.findViewById(R.id.mTextViewUserDate);
        soonOutDateLabel = view.findViewById(R.id.mLabelSoonOutDate);
        nameText = (TextView) view.findViewById(R.id.mTextViewCouponName);
    }

    @Override
    public void bind(CouponListItem adapterData, int position) {
        if(adapterData instanceof CouponItemEntry){
            item = (CouponItemEntry)adapterData;
            nameText.setText(item.getCoupon().name);
            moneyText.setText(Html.fromHtml(this.itemView.getResources().getString(R.string.coupon_money_small_rmb_symbol,item.getCoupon().money)));
            usableRangeText.setText(item.getCoupon().desc);
            // Date reads the timestamps as epoch milliseconds, and they are printed as
            // year.month.day with the holder's own formatter.
            dateText.setText(context.getString(R.string.coupon_user_date, dateFormat.format(new Date(item.getCoupon().beginTimestamp)),dateFormat.format(new Date(item.getCoupon().expireTimestamp))));
            // Every helper reads the item field assigned above, so item must be set before any of
            // them runs.
            updateUseNowButton();
            updateTextColors();
            updateStyle();
            updateTypeText();
            updateSoonOutLabel();
        }
    }

    /**
     * Used and expired entries get white dot lines, a grey card and a transparent background. All
     * other types fall through to brown lines, the normal stroke drawable and a background
     * coloured by useType.
     */
    private void updateStyle() {
        switch (item.getType()) {
            case CouponItemEntry.TYPE_EXPIRED:
            case CouponItemEntry.TYPE_USED:
                topDotLine.setBackgroundResource(R.drawable.shape_dot_line_white);
                bottomDotLine.setBackgroundResource(R.drawable.shape_dot_line_white);
                verticalDotLine.setBackgroundResource(R.drawable.shape_vertical_dot_line_white);
                layoutCoupon.setBackgroundResource(R.color.coupon_background_grey);
                layoutBackground.setBackgroundResource(R.color.transparent);
                nameText.setTextColor(itemView.getResources().getColor(android.R.color.white));
                break;
            case CouponItemEntry.TYPE_UNUSED:
            case CouponItemEntry.TYPE_UNUSABLE:
            case CouponItemEntry.TYPE_USABLE:
            default:
                topDotLine.setBackgroundResource(R.drawable.shape_dot_line_brown);
                bottomDotLine.setBackgroundResource(R.drawable.shape_dot_line_brown);
                verticalDotLine.setBackgroundResource(R.drawable.shape_vertical_dot_line_brown);
                layoutCoupon.setBackgroundResource(R.drawable.shape_coupon_stroke_normal);
                updateBackgroundColor();
                nameText.setTextColor(itemView.getResources().getColor(R.color.brown_text));
                break;
        }
    }

    /**
     * useType 2 gives light green and 3 light orange. Every other value, 1 included, gives light
     * purple, the same mapping as the selectable holder.
     */
    private void updateBackgroundColor() {
        int colorId;
        switch (item.getCoupon().useType) {
            case 2:
                colorId = R.color.coupon_background_green_light;
                break;
            case 3:
                colorId = R.color.coupon_background_orange_light;
                break;
            default:
                colorId = R.color.coupon_background_purple_light;
        }

        layoutBackground.setBackgroundResource(colorId);
    }

    /**
     * colorId is a resolved colour, not a resource id: white for expired or used entries, brown
     * otherwise. updateMoneyColor then replaces the money colour.
     */
    private void updateTextColors() {
        int colorId;
        if (item.getType() == CouponItemEntry.TYPE_EXPIRED || item.getType() == CouponItemEntry.TYPE_USED) {
            colorId = Color.WHITE;
        } else {
            colorId = itemView.getResources().getColor(R.color.brown_text);
        }
        moneyText.setTextColor(colorId);
        typeText.setTextColor(colorId);
        usableRangeText.setTextColor(colorId);
        dateText.setTextColor(colorId);
        updateMoneyColor();
    }

    /**
     * Visibility and listener are decided separately. The button shows when isUsable(false) holds,
     * the same check the builder makes with includeExpireCoupons false. The listener is attached
     * only when the coupon has a use action with a non-empty url, so a visible button can have no
     * listener.
     */
    private void updateUseNowButton() {
        Coupon coupon = item.getCoupon();

        if(coupon.isUsable(false)) {
            useNowView.setVisibility(View.VISIBLE);
        }else {
            useNowView.setVisibility(View.GONE);
        }
        CouponUseAction action = coupon.useAction;
        if(action != null && !TextUtils.isEmpty(action.url)) {
            // A new listener per bind captures this coupon, so a click opens the url of the coupon
            // bound last.
            useNowView.setOnClickListener(new UseActionClickListener(this, coupon));
        } else {
            // drop the listener a recycled holder may still carry for another coupon
            useNowView.setOnClickListener(null);
        }
    }
    /**
     * The empty default clears a label left by a previously bound coupon. useType 1 formats the
     * voucher string with useLimit.
     */
    private void updateTypeText() {
        switch (item.getCoupon().useType) {
            case 1:
                typeText.setText(context.getString(R.string.coupon_voucher, item.getCoupon().useLimit));
                break;
            case 2:
                typeText.setText(context.getString(R.string.coupon_cash));
                break;
            case 3:
                typeText.setText(context.getString(R.string.coupon_postage));
                break;
            default:
                typeText.setText("");
        }
    }

    /**
     * Skipped for expired and used entries so they keep the white set just before. Otherwise
     * useType 1 is green, 2 blue, 3 orange and any other value brown.
     */
    private void updateMoneyColor() {
        if(item.getType() != CouponItemEntry.TYPE_EXPIRED && item.getType() != CouponItemEntry.TYPE_USED) {
            switch (item.getCoupon().useType) {
                case 1:
                    moneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.coupon_background_green));
                    break;
                case 2:
                    moneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.coupon_background_blue));
                    break;
                case 3:
                    moneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.coupon_background_orange));
                    break;
                default:
                    moneyText.setTextColor(itemView.getContext().getResources().getColor(R.color.brown_text));
                    break;
            }
        }
    }

    /**
     * Shown only for unused entries whose coupon is aboutToExpire; INVISIBLE keeps the label's
     * space so the layout does not shift.
     */
    private void updateSoonOutLabel() {
        soonOutDateLabel.setVisibility(View.INVISIBLE);

        if (item.getCoupon().aboutToExpire && item.getType() == CouponItemEntry.TYPE_UNUSED) {
            soonOutDateLabel.setVisibility(View.VISIBLE);
        } else {
            soonOutDateLabel.setVisibility(View.INVISIBLE);
        }
    }
}
