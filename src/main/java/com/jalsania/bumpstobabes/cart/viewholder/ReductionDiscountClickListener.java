/*
 * Opens the "coudan" route for one reduction discount, passing its id as the reductionId string
 * parameter. It uses the context the header holder took from its row view at construction. Trace
 * engine enter and exit calls surround the navigation.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.jalsania.bumpstobabes.entity.net.cart.ReductionDiscount;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReductionDiscountClickListener implements View.OnClickListener
{
    ReductionDiscount discount;
    ReductionDiscountHeaderHolder header;

    ReductionDiscountClickListener(ReductionDiscountHeaderHolder header, ReductionDiscount discount)
    {
        this.header = header;
        this.discount = discount;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BTRouter.startAction(header.context, "coudan", "reductionId", String.valueOf(discount.id));
        NBSEventTraceEngine.onClickEventExit();
    }
}
