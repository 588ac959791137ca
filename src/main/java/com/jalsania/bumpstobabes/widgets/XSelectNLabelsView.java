/*
 * Shows a vertical, centered column of labels for an optional discount's price rules. showDiscount
 * first removes all children and stops there for a null discount or an empty rule list. Otherwise
 * it sorts the rules with PriceRuleComparator and binds one label per rule in sorted order.
 * setLabel rebinds an existing child at the same index, or else appends a new label.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.OptionalDiscount2PriceRule;
import com.jalsania.bumpstobabes.entity.net.cart.OptionalDiscount;
import com.jalsania.bumpstobabes.xselectn.XSelectNHelper;
import com.jalsania.common.utils.DensityUtils;

import java.util.Collections;
import java.util.List;

/**
 * 显示任选优惠的价格规则标签
 */
public class XSelectNLabelsView extends LinearLayout {

    private static final int LABEL_MARGIN = DensityUtils.dpToPx(4);

    public XSelectNLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void showDiscount(OptionalDiscount optionalDiscount) {
        removeAllViews();

        if (optionalDiscount == null || optionalDiscount.priceRules == null || optionalDiscount.priceRules.isEmpty()) {
            return;
        }

        // Collections.sort reorders the caller's own list in place, so the discount object keeps
        // the sorted order afterwards.
        sortPriceRules(optionalDiscount);
        addLabels(optionalDiscount.priceRules);
    }

    private void sortPriceRules(OptionalDiscount optionalDiscount) {
        Collections.sort(optionalDiscount.priceRules, new PriceRuleComparator(this));
    }

    private void addLabels(List<OptionalDiscount2PriceRule> priceRules) {
        for (int i = 0; i < priceRules.size(); i++) {
            setLabel(i, priceRules.get(i));
        }

        removeLabelsFrom(priceRules.size());
    }

    private void removeLabelsFrom(int fromIndex) {
        for (int i = getChildCount() - 1; i >= fromIndex; fromIndex--) {
            getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    private void setLabel(int index, OptionalDiscount2PriceRule priceRule) {
        // An existing child at this index is rebound and made visible; otherwise a new label is
        // appended with a 4dp bottom margin.
        if (index < getChildCount()) {
            updateLabel(index, priceRule);
        } else {
            LayoutParams layoutParams = generateDefaultLayoutParams();
            layoutParams.bottomMargin = LABEL_MARGIN;
            addView(createLabel(priceRule), layoutParams);
        }
    }

    private void updateLabel(int index, OptionalDiscount2PriceRule priceRule) {
        XSelectNLabelView label = (XSelectNLabelView) getChildAt(index);
        bindLabel(label, priceRule);
        label.setVisibility(VISIBLE);
    }

    private XSelectNLabelView createLabel(OptionalDiscount2PriceRule priceRule) {
        XSelectNLabelView label = new XSelectNLabelView(getContext());
        // Small white centered text with horizontal padding equal to the label margin;
        // XSelectNLabelView's square measuring turns it into a square badge.
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        label.setTextColor(Color.WHITE);
        label.setPadding(LABEL_MARGIN, 0, LABEL_MARGIN, 0);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundResource(R.drawable.selector_x_select_n_label_bg);

        bindLabel(label, priceRule);

        return label;
    }

    private void bindLabel(XSelectNLabelView label, OptionalDiscount2PriceRule priceRule) {
        // The total price goes through XSelectNHelper.formatPrice and is passed with the item
        // count as format arguments.
        label.setText(String.format(
                "",
                XSelectNHelper.formatPrice(priceRule.totalPrice),
                priceRule.number
        ));
    }
}
