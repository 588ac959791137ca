/*
 * When the Use Now button is clicked, opens the coupon's use-action url through BTRouter with the
 * holder's context, between the trace engine's enter and exit calls.
 */
package com.jalsania.bumpstobabes.coupon.b;

import android.view.View;

import com.jalsania.bumpstobabes.entity.Coupon;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UseActionClickListener implements View.OnClickListener {

    final UsableCouponViewHolder holder;
    final Coupon coupon;

    UseActionClickListener(UsableCouponViewHolder holder, Coupon coupon) {
        this.holder = holder;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // useAction and its url are not checked here; the holder attaches this listener only when
        // both are present.
        BTRouter.startActionWithBumpsUrl(
                holder.itemView.getContext(), coupon.useAction.url);
        NBSEventTraceEngine.onClickEventExit();
    }
}
