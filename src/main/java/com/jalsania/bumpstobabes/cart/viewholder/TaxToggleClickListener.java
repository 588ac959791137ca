/*
 * Toggles the tax explanation under a suit SKU row when its tax line is tapped, swapping the arrow
 * icon and background and recording the state in the holder's SKU so that bind restores it.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TaxToggleClickListener implements View.OnClickListener{
    final CartSuitInvalidViewHolder holder;

    TaxToggleClickListener(CartSuitInvalidViewHolder holder){
        this.holder=holder;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Event-trace hooks bracket the handler, so the exit call must stay after both branches.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(holder.mTaxExplainView.getVisibility()==View.VISIBLE){
            holder.mTaxExplainView.setVisibility(View.GONE);
            holder.mTaxView.setBackgroundDrawable(null);
            Drawable arrowDown=holder.itemView.getResources().getDrawable(R.drawable.image_cart_tax_arrow_down);
            // setCompoundDrawables draws with the bounds as set, so they are sized to the
            // drawable's minimum size first. Collapsing clears the background and shows the down
            // arrow; expanding sets a solid color and shows the up arrow.
            arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
            holder.mTaxView.setCompoundDrawables(null,null,arrowDown,null);
            holder.mSku.showTaxExpression=false;
        } else {
            holder.mTaxExplainView.setVisibility(View.VISIBLE);
            holder.mTaxView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f8f8f8")));
            Drawable arrowUp=holder.itemView.getResources().getDrawable(R.drawable.image_cart_tax_arrow_up);
            arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
            holder.mTaxView.setCompoundDrawables(null,null,arrowUp,null);
            holder.mSku.showTaxExpression=true;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
