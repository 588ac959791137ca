/*
 * Expands or collapses an item row's tax explanation when its tax label is tapped, using the
 * explanation's current visibility as the state. Expanding shows the explanation, tints the label
 * background and sets an up arrow. Collapsing reverses each step and sets a down arrow.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TaxToggleClickListener implements View.OnClickListener {

    final ItemViewHolder holder;

    TaxToggleClickListener(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No separate flag is kept, so the state resets whenever renderTax hides the explanation
        // on rebind.
        boolean isShown = holder.taxExpressionView.getVisibility() == View.VISIBLE;

        if (isShown) {
            holder.taxExpressionView.setVisibility(View.GONE);
            holder.taxView.setBackgroundDrawable(null);

            Drawable indicator = holder.itemView.getResources().getDrawable(R.drawable.image_cart_tax_arrow_down);
            // setCompoundDrawables needs explicit bounds, so the drawable's minimum size is used.
            indicator.setBounds(0, 0, indicator.getMinimumWidth(), indicator.getMinimumHeight());
            holder.taxView.setCompoundDrawables(null, null, indicator, null);
        } else {
            holder.taxExpressionView.setVisibility(View.VISIBLE);
            holder.taxView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f8f8f8")));

            Drawable indicator = holder.itemView.getResources().getDrawable(R.drawable.image_cart_tax_arrow_up);
            indicator.setBounds(0, 0, indicator.getMinimumWidth(), indicator.getMinimumHeight());
            holder.taxView.setCompoundDrawables(null, null, indicator, null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
