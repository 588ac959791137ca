/*
 * Posts an exchange ExchangeEvent with the bound coupon's goods id and point cost on the default
 * EventBus when the exchange area is clicked.
 */
package com.jalsania.bumpstobabes.bonus;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

class ExchangeClickListener implements View.OnClickListener {
    final BonusMallItemHolder holder;

    ExchangeClickListener(BonusMallItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // holder.coupon is read at click time, so the event reflects the most recent successful
        // bind.
        EventBus.getDefault().post(
                new ExchangeEvent(ExchangeEvent.TYPE_EXCHANGE, holder.coupon.bonusCouponOuter.goodsId, holder.coupon.bonusCouponOuter.needScore)
        );
        NBSEventTraceEngine.onClickEventExit();
    }
}
