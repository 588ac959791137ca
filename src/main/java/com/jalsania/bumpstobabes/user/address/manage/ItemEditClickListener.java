/*
 * Opens the address_update route for one row, carrying that row's address under
 * key_modify_address. The activity's addAddress opens the same route with an empty bundle instead.
 */
package com.jalsania.bumpstobabes.user.address.manage;

import android.os.Bundle;
import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemEditClickListener implements View.OnClickListener {
    final AddressListAdapter.AddressViewHolder holder;
    final int position;

    ItemEditClickListener(AddressListAdapter.AddressViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Bundle bundle = new Bundle();
        // The address is read from the adapter's list at the position captured at bind time, not
        // from holder.address.
        bundle.putParcelable("key_modify_address", holder.adapter.addresses.get(position));
        BTRouter.startAction(view.getContext(), "address_update", bundle);
        NBSEventTraceEngine.onClickEventExit();
    }
}
