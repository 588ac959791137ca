/*
 * Handles taps on the tax line of an invalid SKU row. It expands or collapses the tax explanation,
 * switches the arrow icon and background, and stores the new state on the first SKU's
 * showTaxExpression. InvalidSkuHolder.bind reads that flag, so the next bind restores the same
 * state.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TaxToggleListener implements View.OnClickListener
{
    InvalidSkuHolder holder;

    TaxToggleListener(InvalidSkuHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The current visibility decides the direction: collapsing sets the down arrow and no
        // background, expanding sets the up arrow on a light grey fill.
        if(holder.taxExpression.getVisibility() == View.VISIBLE){
            holder.taxExpression.setVisibility(View.GONE);
            holder.tax.setBackgroundDrawable(null);
            Drawable drawable = holder.itemView.getResources()
                    .getDrawable(R.drawable.image_cart_tax_arrow_down);
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tax.setCompoundDrawables(null, null, drawable, null);
            holder.item.cartSkus.get(0).showTaxExpression = false;
        }else{
            holder.taxExpression.setVisibility(View.VISIBLE);
            holder.tax.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f8f8f8")));
            Drawable drawable = holder.itemView.getResources()
                    .getDrawable(R.drawable.image_cart_tax_arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tax.setCompoundDrawables(null, null, drawable, null);
            holder.item.cartSkus.get(0).showTaxExpression = true;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
