/*
 * Opens the "xSelectNCoudan" route for one discount. It passes the discount's id as the "id"
 * string parameter and takes the context from the header's row view. Trace engine enter and exit
 * calls surround the navigation.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.View;

import com.jalsania.bumpstobabes.entity.net.cart.OptionalDiscount;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OptionalDiscountClickListener implements View.OnClickListener
{
    OptionalDiscount discount;
    OptionalDiscountHeaderHolder header;

    OptionalDiscountClickListener(OptionalDiscountHeaderHolder header, OptionalDiscount discount)
    {
        this.header = header;
        this.discount = discount;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BTRouter.startAction(header.itemView.getContext(), "xSelectNCoudan", "id", String.valueOf(discount.id));
        NBSEventTraceEngine.onClickEventExit();
    }
}
