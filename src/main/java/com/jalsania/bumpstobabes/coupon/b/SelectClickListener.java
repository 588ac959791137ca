/*
 * Row click handler for SelectableCouponViewHolder. It flips the bound entry's selected flag and
 * shows the new state on the coupon layout and checkbox. It then posts a CouponSelectEvent for the
 * entry on both selecting and deselecting, so subscribers must read isSelected.
 */
package com.jalsania.bumpstobabes.coupon.b;

import android.view.View;

import com.jalsania.bumpstobabes.coupon.CouponSelectEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

class SelectClickListener implements View.OnClickListener {

    final SelectableCouponViewHolder holder;

    SelectClickListener(SelectableCouponViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag is flipped first because every following line reads the new value.
        holder.item.setSelected(!holder.item.isSelected());
        holder.layoutCoupon.setSelected(holder.item.isSelected());
        holder.checkbox.setSelected(holder.item.isSelected());
        holder.checkbox.setVisibility(holder.item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        EventBus.getDefault().post(new CouponSelectEvent(0,holder.item));
        NBSEventTraceEngine.onClickEventExit();
    }
}
