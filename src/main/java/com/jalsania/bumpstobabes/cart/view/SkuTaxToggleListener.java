/*
 * Expands or collapses the tax explanation of a normal SKU info view on each click. It keeps the
 * tax row's background and arrow icon in step with the explanation, and stores the new state in
 * the first cart SKU's showTaxExpression flag.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SkuTaxToggleListener implements View.OnClickListener {
    final SkuNormalInfoView view;

    SkuTaxToggleListener(SkuNormalInfoView v) {
        view = v;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The current visibility decides the direction. Visible means collapse, with no background
        // and a down arrow; anything else means expand, with a light grey background and an up
        // arrow.
        if (this.view.taxExplainView.getVisibility() == View.VISIBLE) {
            this.view.taxExplainView.setVisibility(View.GONE);
            this.view.taxView.setBackgroundDrawable(null);
            Drawable down = this.view.getResources().getDrawable(R.drawable.image_cart_tax_arrow_down);
            // setCompoundDrawables draws a drawable only within bounds that are already set.
            // Without setBounds the arrow would have empty bounds, so it is sized to its own
            // minimum width and height.
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            this.view.taxView.setCompoundDrawables(null, null, down, null);
            this.view.item.cartSkus.get(0).showTaxExpression = false;
        } else {
            this.view.taxExplainView.setVisibility(View.VISIBLE);
            this.view.taxView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f8f8f8")));
            Drawable down = this.view.getResources().getDrawable(R.drawable.image_cart_tax_arrow_up);
            down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
            this.view.taxView.setCompoundDrawables(null, null, down, null);
            this.view.item.cartSkus.get(0).showTaxExpression = true;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
