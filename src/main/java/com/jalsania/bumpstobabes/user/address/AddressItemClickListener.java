/*
 * Handles a tap on one address row. It moves the adapter's selection mark to this row's address,
 * redraws the list, and posts a type 3 AddressEvent so AddressActivity returns that address to its
 * caller.
 */
package com.jalsania.bumpstobabes.user.address;

import android.view.View;

import com.jalsania.bumpstobabes.entity.Address;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

class AddressItemClickListener
    implements View.OnClickListener
{

    final AddressAdapter.AddressViewHolder holder;
    final AddressAdapter adapter;
    final Address address;

    AddressItemClickListener(AddressAdapter.AddressViewHolder addressviewholder, AddressAdapter addressadapter, Address address1)
    {
        super();
        holder = addressviewholder;
        adapter = addressadapter;
        address = address1;
    }

    @Override
    public void onClick(View nbsv)
    {
        NBSEventTraceEngine.onClickEventEnter(nbsv, this);
        // Clears the flag on the previously tracked address first, so the old row loses its
        // checkbox when the list redraws. With no earlier selection there is nothing to clear.
        if (adapter.selectedAddress != null) {
            adapter.selectedAddress.isSelected = false;
        }
        adapter.selectedAddress = address;
        adapter.selectedAddress.isSelected = true;
        adapter.notifyDataSetChanged();
        // The type 3 event reaches AddressActivity.onEvent, which stores this address and leaves
        // the page.
        EventBus.getDefault().post(AddressEventFactory.create(address, 3));
        NBSEventTraceEngine.onClickEventExit();
    }
}
