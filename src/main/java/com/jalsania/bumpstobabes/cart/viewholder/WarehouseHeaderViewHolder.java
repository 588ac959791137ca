/*
 * Draws the header of one warehouse's pay unit: the delivery mode name with its background, the
 * warehouse name, and a check-all box showing whether every item is selected. bind stores the
 * unit. CheckAllClickListener reads that unit and the box at tap time and replaces refreshListener
 * with a callback for the unit it toggled.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartPayUnitItem;
import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;

/**
 * 购物车仓库区域头部ViewHolder
 */
public class WarehouseHeaderViewHolder extends CartViewHolder {

    /**
     * Package-visible so the check-all listener and the refresh callback can read and set its
     * selected state.
     */
    ImageView checkBox;
    /**
     * Set by bind from a CartPayUnitItem; other item types leave the previous unit and views in
     * place.
     */
    CartPayUnit payUnit;
    private TextView deliveryTypeText;
    private TextView warehouseNameText;
    /**
     * Made anew by each check-all click for the unit it toggled, so an error undoes that toggle.
     */
    CartManager.CartRefreshListener refreshListener = new WarehouseRefreshCallback(this);

    public WarehouseHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_warehouse_header, parent, false));

        checkBox = (ImageView) itemView.findViewById(R.id.mImageCartGroupCheckBox);
        deliveryTypeText = (TextView) itemView.findViewById(R.id.mTextViewDeliveryType);
        warehouseNameText = (TextView) itemView.findViewById(R.id.mTextViewWarehouseName);

        checkBox.setOnClickListener(new CheckAllClickListener(this));
    }

    @Override
    public void bind(CartItem cartItem, boolean isCartEditMode) {
        if (cartItem instanceof CartPayUnitItem) {
            payUnit = ((CartPayUnitItem) cartItem).getPayUnit();
            deliveryTypeText.setText(payUnit.importDeliveryModeName);
            warehouseNameText.setText(payUnit.warehouseName);
            deliveryTypeText.setBackgroundResource(payUnit.getPayUnitDeliverBackground());
            checkBox.setSelected(payUnit.checkIsAllSelected());
        }
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener longClickListener) {

    }


    @Override
    public void setDividerVisible(boolean isVisible) {

    }
}
