/*
 * Shows a RecyclerView of addresses, one item_address row per entry, and remembers which row was
 * last long-pressed. Each holder binds the name, phone and full address, and attaches an edit
 * listener and a long-click listener. It also builds the row's context menu. The long-click
 * listener stores its position in selectedPosition, and getSelectedAddress reads it back when the
 * activity handles a menu choice.
 */
package com.jalsania.bumpstobabes.user.address.manage;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Address;

import java.util.List;

/**
 * 地址列表Adapter
 */
public class AddressListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so a caller that clears and refills this same list changes what the
     * adapter shows after notifyDataSetChanged.
     */
    List<Address> addresses;
    /**
     * -1 means no row has been long-pressed yet; ItemLongClickListener writes this field.
     */
    int selectedPosition = -1;
    public AddressListAdapter(List<Address> addresses) {
        this.addresses = addresses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AddressViewHolder) holder).bind(addresses.get(position), position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Drops the recycled row's long-click listener; bind sets a fresh one carrying the new
        // position.
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return null == addresses ? 0 : addresses.size();
    }

    public Address getSelectedAddress(){
        // Returns null when nothing was long-pressed or the index is past the list, e.g.
        // selectedPosition 3 after a reload that leaves two addresses.
        if( selectedPosition >=0 && selectedPosition < addresses.size()){
            return addresses.get(selectedPosition);
        }
        return null;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        // 供条目监听器访问所属的Adapter
        final AddressListAdapter adapter = AddressListAdapter.this;
        /**
         * Last bound address, read by onCreateContextMenu to decide which items to offer.
         */
        Address address;
        TextView checkBoxText;
        TextView nameView;
        TextView phoneView;
        TextView addressView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            checkBoxText = (TextView) itemView.findViewById(R.id.mTextViewCheckbox);
            nameView = (TextView) itemView.findViewById(R.id.mTextViewName);
            phoneView = (TextView) itemView.findViewById(R.id.mTextViewPhone);
            addressView = (TextView) itemView.findViewById(R.id.mTextViewAddress);
            checkBoxText.setBackgroundResource(R.drawable.image_edit_address);
            itemView.setOnCreateContextMenuListener(this);
        }

        public void bind(Address address, final int position) {
            this.address = address;
            nameView.setText(address.name);
            // Concatenating with an empty string yields a String, so setText shows the value as
            // text.
            phoneView.setText(address.phoneNo + "");
            if (address.isDefault) {
                // A default address is wrapped in the text_address_default string and rendered as
                // HTML.
                addressView.setText(Html.fromHtml(addressView.getContext().getString(R.string.text_address_default, address.getFullAddress())));
            } else {
                addressView.setText(address.getFullAddress());
            }
            itemView.setSelected(address.isSelected);

            checkBoxText.setOnClickListener(new ItemEditClickListener(this, position));

            itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // Set-default is offered only for a non-default address; delete is always offered and
            // ordered after it.
            if (!address.isDefault) {
                menu.add(0, ManageAddressActivity.MENU_ITEM_ID_SET_DEFAULT, 0, "设为默认");
            }
            menu.add(0, ManageAddressActivity.MENU_ITEM_ID_DELETE, 1, "删除");
        }


    }
}
