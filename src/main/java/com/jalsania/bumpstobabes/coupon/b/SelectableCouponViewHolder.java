/*
 * Binds one CouponItemEntry into a selectable coupon row. bind writes the name, amount, scope and
 * date range. A fixed series of helpers then sets the colours, card style, type label,
 * about-to-expire label and the reason a coupon cannot be used, all from the entry's type and the
 * coupon's useType and status flags. A row click goes to SelectClickListener, which reads the item
 * field set by the latest bind.
 */
package com.jalsania.bumpstobabes.coupon.b;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.coupon.a.CouponItemEntry;
import com.jalsania.bumpstobabes.coupon.a.CouponListItem;
import com.jalsania.bumpstobabes.entity.Coupon;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectableCouponViewHolder extends CouponViewHolder {

    Context context;
    CouponItemEntry item;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    TextView moneyText,typeText,usableRangeText,dateText,reasonText;
    View layoutCoupon,soonOutDateLabel;
    View bottomDotLine,topDotLine,verticalDotLine;
    View checkbox;
    TextView nameText;
    View layoutBackground;

    public SelectableCouponViewHolder(View view) {
        super(view);

        context = view.getContext();

        layoutCoupon = view.findViewById(R.id.mLayoutCoupon);
        layoutBackground = view.findViewById(R.id.layoutCouponBackground);

        topDotLine = view.findViewById(R.id.mViewTopDotLine);
        bottomDotLine = view.findViewById(R.id.mViewBottomDotLine);
        verticalDotLine = view.findViewById(R.id.mViewVerticalDotLine);

        moneyText = (TextView) view.findViewById(R.id.mTextViewCouponMoney);
        typeText = (TextView) view.findViewById(R.id.mTextViewCouponType);

        usableRangeText = (TextView) view.findViewById(R.id.mTextViewCouponUsableRange);
        checkbox = view.findViewById(R.id.mImageViewCheckbox);
        dateText = (TextView) view.findViewById(R.id.mTextViewUserDate);

        soonOutDateLabel = view.findViewById(R.id.mLabelSoonOutDate);
        reasonText = (TextView) view.findViewById(R.id.mTextViewCannotUseReason);

        nameText = (TextView) view.findViewById(R.id.mTextViewCouponName);

        // The listener is created once per holder and reads the item field at click time, so it
        // always acts on the entry bound last.
        view.setOnClickListener(new SelectClickListener(this));
    }

    @Override
    public void bind(CouponListItem adapterData, int position) {
        if(adapterData instanceof CouponItemEntry){
            item = (CouponItemEntry)adapterData;

            nameText.setText(item.getCoupon().name);
            // The row is enabled only when the coupon is neither expired nor used and
            // canUseForOrder is true; the non-short-circuit & evaluates all three but gives the
            // same result as &&.
            boolean enable = !item.getCoupon().expire & !item.getCoupon().used & item.getCoupon().canUseForOrder;
            this.itemView.setEnabled(enable);
            // Selection state is restored from the entry on each bind, since a recycled holder may
            // still show another coupon's selection.
            layoutCoupon.setSelected(item.isSelected());
            checkbox.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

            item = (CouponItemEntry)adapterData;
            // The money string resource is formatted with the coupon's money and parsed as HTML,
            // so markup in the resource renders as styled text.
            moneyText.setText(Html.fromHtml(this.itemView.getResources().getString(R.string.coupon_money_small_rmb_symbol,item.getCoupon().money)));
            usableRangeText.setText(context.getString(R.string.coupon_scope, item.getCoupon().desc));
            // Date reads both timestamps as epoch milliseconds, and each is shown as
            // year.month.day.
            dateText.setText(context.getString(R.string.coupon_user_date, dateFormat.format(new Date(item.getCoupon().beginTimestamp)),dateFormat.format(new Date(item.getCoupon().expireTimestamp))));
            // updateTextColors sets one colour for the money, type, scope and date text, then lets
            // updateMoneyColor override the money colour. The name colour is set separately in
            // updateStyle.
            updateTextColors();
            updateStyle();
            updateTypeText();
            updateSoonOutLabel();
            updateReasonText();
        }
    }

    /**
     * Unusable entries get white dot lines, a grey card and a transparent background. Every other
     * type, used and expired included through default, gets brown lines, the selection background
     * drawable and a background chosen by useType.
     */
    private void updateStyle() {
        switch (item.getType()) {
            case CouponItemEntry.TYPE_UNUSABLE:
                topDotLine.setBackgroundResource(R.drawable.shape_dot_line_white);
                bottomDotLine.setBackgroundResource(R.drawable.shape_dot_line_white);
                verticalDotLine.setBackgroundResource(R.drawable.shape_vertical_dot_line_white);
                layoutCoupon.setBackgroundResource(R.color.coupon_background_grey);
                layoutBackground.setBackgroundResource(R.color.transparent);
                nameText.setTextColor(itemView.getContext().getResources().getColor(android.R.color.white));
                break;
            case CouponItemEntry.TYPE_UNUSED:
            case CouponItemEntry.TYPE_USABLE:
            default:
                topDotLine.setBackgroundResource(R.drawable.shape_dot_line_brown);
                bottomDotLine.setBackgroundResource(R.drawable.shape_dot_line_brown);
                verticalDotLine.setBackgroundResource(R.drawable.shape_vertical_dot_line_brown);
                layoutCoupon.setBackgroundResource(R.drawable.selector_coupon_select_background);
                updateBackgroundColor();
                nameText.setTextColor(itemView.getContext().getResources().getColor(R.color.brown_text));
                break;
        }
    }

    /**
     * useType 2 maps to light green and 3 to light orange. Any other value, 1 included, maps to
     * light purple.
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
     * colorId holds a resolved colour value, not a resource id: white for unusable entries, the
     * brown text colour otherwise.
     */
    private void updateTextColors() {
        int colorId;
        if (item.getType() == CouponItemEntry.TYPE_UNUSABLE) {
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
     * Runs after the shared colour is applied. For non-unusable rows it replaces the money colour
     * by useType (1 green, 2 blue, 3 orange, otherwise brown), while unusable rows keep white.
     */
    private void updateMoneyColor() {
        if(item.getType() != CouponItemEntry.TYPE_UNUSABLE) {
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
     * The default case writes an empty string so a recycled row drops the previous coupon's label.
     * For useType 1, the voucher string is formatted with useLimit.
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
     * Shown only for usable entries whose coupon is aboutToExpire; INVISIBLE keeps the label's
     * space so the layout does not shift.
     */
    private void updateSoonOutLabel() {
        soonOutDateLabel.setVisibility(View.INVISIBLE);

        if (item.getCoupon().aboutToExpire && item.getType() == CouponItemEntry.TYPE_USABLE) {
            soonOutDateLabel.setVisibility(View.VISIBLE);
        } else {
            soonOutDateLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reasons are checked in the order used, expired, not begun, then platAvailable or
     * canUseForOrder false, so only the first match is shown. When none applies, the text stays
     * hidden by the reset above.
     */
    private void updateReasonText() {
        reasonText.setVisibility(View.INVISIBLE);
        Coupon coupon = item.getCoupon();

        if(coupon.used) {
            reasonText.setText(R.string.coupon_used);
            reasonText.setVisibility(View.VISIBLE);
        } else if(coupon.expire) {
            reasonText.setText(R.string.coupon_out_date);
            reasonText.setVisibility(View.VISIBLE);
        } else if(coupon.notBegin) {
            reasonText.setText(R.string.coupon_not_begin);
            reasonText.setVisibility(View.VISIBLE);
        } else if(!coupon.platAvailable || !coupon.canUseForOrder){
            reasonText.setText(R.string.coupon_not_suit);
            reasonText.setVisibility(View.VISIBLE);
        }
    }
}
