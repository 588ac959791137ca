/*
 * Expands or collapses the tax explanation of a normal suit info view on each click. It switches
 * the tax row's background and arrow icon to match, and saves the new state in the view's sku so
 * updateTaxVisibility can show the same state later.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SuitTaxToggleListener implements View.OnClickListener {
    final SuitNormalInfoView view;

    SuitTaxToggleListener(SuitNormalInfoView v) {
        view = v;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The explanation's current visibility picks the branch: visible collapses it with a down
        // arrow and no background, while anything else expands it with an up arrow on light grey.
        if (this.view.taxExpressionView.getVisibility() == View.VISIBLE) {
            this.view.taxExpressionView.setVisibility(View.GONE);
            this.view.taxView.setBackgroundDrawable(null);
            Drawable down = this.view.getResources().getDrawable(R.drawable.image_cart_tax_arrow_down);
            // The arrow gets explicit bounds at its minimum size, because setCompoundDrawables
            // does not size drawables itself.
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            this.view.taxView.setCompoundDrawables(null, null, down, null);
            // The view's sku must already be set by setData, or this write fails on a null sku.
            this.view.sku.showTaxExpression = false;
        } else {
            this.view.taxExpressionView.setVisibility(View.VISIBLE);
            this.view.taxView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f8f8f8")));
            Drawable down = this.view.getResources().getDrawable(R.drawable.image_cart_tax_arrow_up);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            this.view.taxView.setCompoundDrawables(null, null, down, null);
            this.view.sku.showTaxExpression = true;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
