/*
 * Records a long-pressed row's position as the adapter's selected position.
 */
package com.jalsania.bumpstobabes.user.address.manage;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final AddressListAdapter.AddressViewHolder holder;
    final int position;

    ItemLongClickListener(AddressListAdapter.AddressViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.adapter.selectedPosition = position;
        // Returning false leaves the long click unconsumed, so the view still shows the context
        // menu the holder registered.
        return false;
    }
}
