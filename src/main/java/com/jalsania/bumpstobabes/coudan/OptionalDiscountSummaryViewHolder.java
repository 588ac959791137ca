/*
 * Fills the optional-discount summary row from a header. It writes one tip line per price rule,
 * plus a message saying either which rule the current selection meets or how many more items reach
 * the smallest rule.
 */
package com.jalsania.bumpstobabes.coudan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.coudan.bean.OptionalDiscountCoudanHeader;
import com.jalsania.bumpstobabes.entity.net.OptionalDiscount2PriceRule;
import com.jalsania.bumpstobabes.utils.PriceFormat;
import com.jalsania.bumpstobabes.xselectn.XSelectNHelper;

import java.util.Collections;

public class OptionalDiscountSummaryViewHolder extends RecyclerView.ViewHolder {
    private TextView tipView;
    private TextView msgView;

    public OptionalDiscountSummaryViewHolder(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.view_coudan_summary, null));
        tipView = (TextView) itemView.findViewById(R.id.mTextViewTip);
        msgView = (TextView) itemView.findViewById(R.id.mTextViewMsg);
    }

    public void bindHeader(OptionalDiscountCoudanHeader header) {
        // With null rules neither text is set, so both views keep whatever text they had.
        if (header.priceRules != null) {
            StringBuilder tipSb = new StringBuilder();
            int ruleCnt = header.priceRules.size();
            for (int i = 0; i < ruleCnt; i++) {
                OptionalDiscount2PriceRule rule = header.priceRules.get(i);
                // Tip lines follow the order the rules arrived in, joined by newlines with none
                // after the last.
                tipSb.append(String.format("以下商品%s%s任选%d件", PriceFormat.currencySymbol,
                        XSelectNHelper.formatPrice(rule.totalPrice), rule.number));
                if (i < ruleCnt - 1) {
                    tipSb.append("\n");
                }
            }
            tipView.setText(tipSb.toString());
            // Sorting by item count, smallest first, changes the header's own list. The tip above
            // was already built from the unsorted order.
            Collections.sort(header.priceRules, new PriceRuleComparator(this));
            OptionalDiscount2PriceRule matchRule = null;
            OptionalDiscount2PriceRule projectRule = null;
            boolean match = false;
            // projectRule becomes the smallest rule. matchRule is the largest rule the selection
            // reaches, and the loop stops at the first rule not reached. For example, with counts
            // 2, 3 and 5 and 3 selected, the 3 rule matches. With 1 selected nothing matches, and
            // the message asks for 1 more toward the 2 rule.
            for (int i = 0; i < header.priceRules.size(); i++) {
                OptionalDiscount2PriceRule rule = header.priceRules.get(i);
                if (projectRule == null) {
                    projectRule = rule;
                }
                if (header.selectCnt >= rule.number) {
                    matchRule = rule;
                    match = true;
                } else {
                    break;
                }
            }
            if (match) {
                msgView.setText(String.format("已满足【%s%s任选%d件】", PriceFormat.currencySymbol,
                        XSelectNHelper.formatPrice(matchRule.totalPrice), matchRule.number));
            } else {
                msgView.setText(String.format("已选%d件，再选%d件享【%s%s任选%d件】", header.selectCnt, projectRule.number - header.selectCnt,
                        PriceFormat.currencySymbol, XSelectNHelper.formatPrice(projectRule.totalPrice), projectRule.number));
            }
        }
    }
}
