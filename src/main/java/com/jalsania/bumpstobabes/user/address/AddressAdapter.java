/*
 * RecyclerView adapter that shows each Address as a row with name, phone, full address and a
 * selection checkbox. It reads the caller's list by reference, so the caller changes that list and
 * then calls notifyDataSetChanged. Each bound row gets an AddressItemClickListener, which uses
 * selectedAddress to move the selection mark from one row to another.
 */
package com.jalsania.bumpstobabes.user.address;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Address;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Address> addresses;
    /**
     * 记录当前选中的地址
     * */
    Address selectedAddress;
    public AddressAdapter(List<Address> addresses) {
        this.addresses = addresses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as an AddressViewHolder, so this check only
        // guards the cast.
        if(holder instanceof AddressViewHolder){
            ((AddressViewHolder)holder).bind(addresses.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return addresses == null ? 0 : addresses.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        TextView checkboxView;
        View itemView;
        public AddressViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.mTextViewName);
            phoneView = (TextView) itemView.findViewById(R.id.mTextViewPhone);
            addressView = (TextView) itemView.findViewById(R.id.mTextViewAddress);
            checkboxView = (TextView) itemView.findViewById(R.id.mTextViewCheckbox);
            this.itemView = itemView;
        }

        public void bind(Address address){
            nameView.setText(address.name);
            // The concatenation turns phoneNo into text before it reaches setText.
            phoneView.setText(address.phoneNo + "");
            checkboxView.setSelected(address.isSelected);
            // Default addresses go through the text_address_default string with the full address
            // inserted, and the result is parsed as HTML so its markup is rendered.
            if (address.isDefault) {
                addressView.setText(Html.fromHtml(addressView.getContext()
                        .getString(R.string.text_address_default, address.getFullAddress())));
            } else {
                addressView.setText(address.getFullAddress());
            }
            // selectedAddress is set only when a selected row is bound. After a data change it
            // points at the selected item once that row has been drawn.
            if (address.isSelected) {
                selectedAddress = address;
            }
            itemView.setSelected(address.isSelected);
            // A new listener is created on every bind, so it captures the address this recycled
            // row now shows.
            itemView.setOnClickListener(new AddressItemClickListener(this, AddressAdapter.this,address));
        }
    }
}
