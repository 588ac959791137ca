/*
 * Row view for a normal warehouse item in the cart, showing either a normal or an edit info view
 * depending on edit mode. bind stores the item and the edit flag in package-visible fields that
 * the checkbox, click and long-click listeners read when the user acts. A checkbox tap changes
 * selection locally and triggers a cart reload. Outside edit mode a tap opens item detail, long
 * presses go to an outside listener, and the context menu offers delete.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartWareHouseHeaderItem;
import com.jalsania.bumpstobabes.cart.view.SkuEditInfoView;
import com.jalsania.bumpstobabes.cart.view.SkuNormalInfoView;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.FullOffView;
import com.jalsania.widgets.image.BumpsImageView;

public class SkuHolder extends CartViewHolder implements View.OnCreateContextMenuListener {

    /**
     * Package-visible so that SkuCheckboxClickListener and SkuRefreshCallback can flip and restore
     * its selected state.
     */
    ImageView checkbox;
    private BumpsImageView image;
    private SkuNormalInfoView normalInfo;
    private SkuEditInfoView editInfo;
    /**
     * Discount badge, shown only when the first SKU carries an item discount that reports one.
     */
    protected FullOffView fullOff;
    private View divider;

    /**
     * While this is null, SkuLongClickListener returns false and the long press is not consumed.
     */
    OnItemLongClickListener listener;
    WareHouseItem item;
    boolean editing;

    /**
     * Each checkbox click makes a new callback for the item it toggled. On error it reverts that
     * item.
     */
    CartManager.CartRefreshListener refreshCallback = new SkuRefreshCallback(this);

    public SkuHolder(ViewGroup parent) {

        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_sku, parent, false));

        checkbox = ((ImageView) itemView.findViewById(R.id.mImageCartGoodsCheckbox));
        image = (BumpsImageView) itemView.findViewById(R.id.mImageView);
        normalInfo = (SkuNormalInfoView) itemView.findViewById(R.id.mSkuNormalInfoView);
        editInfo = (SkuEditInfoView) itemView.findViewById(R.id.mSkuEditInfoView);
        fullOff = (FullOffView) itemView.findViewById(R.id.mFullOffView);
        divider = itemView.findViewById(R.id.mBottomDivider);

        checkbox.setOnClickListener(new SkuCheckboxClickListener(this));
        itemView.setOnLongClickListener(new SkuLongClickListener(this));
        itemView.setOnClickListener(new SkuClickListener(this));
        itemView.setOnCreateContextMenuListener(this);
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void bind(CartItem cartItem, boolean editing) {
        // editing is stored before the type check, so it updates even for rows that are not
        // warehouse header items.
        this.editing = editing;
        // Any other cart item type leaves every view as the previous bind set it.
        if (cartItem instanceof CartWareHouseHeaderItem) {
            item = ((CartWareHouseHeaderItem) cartItem).getWarehouseItem();
            CartSKU cartSKU = item.cartSkus.get(0);
            // In edit mode only the purchase limit disables the checkbox, so out-of-stock items
            // can still be selected; otherwise both stock and limit must allow it. Example:
            // inStock false with overLimit false gives enabled in edit mode and disabled
            // otherwise.
            if(editing){
                checkbox.setEnabled(!item.overLimit);
            }else{
                checkbox.setEnabled(item.inStock && !item.overLimit);
            }

            // Selection is read from the item, so a recycled checkbox reflects the data rather
            // than the previous row.
            checkbox.setSelected(item.selected);
            BumpsImageLoader.displayImageWithoutPlaceholder(cartSKU.imageUrl, image);
            // A null itemDiscount, or one with no discount, hides the badge.
            if (cartSKU.itemDiscount != null && cartSKU.itemDiscount.hasDiscount()) {
                fullOff.setVisibility(View.VISIBLE);
                fullOff.setOffType(cartSKU.itemDiscount.type);
                fullOff.setOffConent(item.discountInfo());
                fullOff.updateTexts();
            } else {
                fullOff.setVisibility(View.GONE);
            }
            // Exactly one info view is visible and only that one receives the item; the tax line
            // appears only for checked rows.
            editInfo.setVisibility(editing ? View.VISIBLE : View.GONE);
            normalInfo.setVisibility(editing ? View.GONE : View.VISIBLE);
            if (editing) {
                editInfo.setData(item);
            }else{
                normalInfo.setData(item);
                normalInfo.showTax(((CartWareHouseHeaderItem) cartItem).isChecked());
            }
        }
    }

    @Override
    public void setDividerVisible(boolean dividerVisible) {
        divider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Single delete entry, with group, id and order all 0.
        menu.add(0, 0, 0, itemView.getContext().getString(R.string.delete));
    }
}
