/*
 * RecyclerView holder for one sku row inside a suit. The constructor inflates the row and looks up
 * the image, divider and two info views. It also attaches a click listener, a long-click listener
 * and a context-menu listener. bind fills the package fields warehouseItem, sku and editing, which
 * CartSuitClickListener and CartSuitLongClickListener read when the row is touched. A row
 * therefore needs at least one bind before those handlers can use sku or warehouseItem.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartSuitSkuItem;
import com.jalsania.bumpstobabes.cart.view.SuitEditInfoView;
import com.jalsania.bumpstobabes.cart.view.SuitNormalInfoView;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class CartSuitViewHolder extends CartViewHolder implements View.OnCreateContextMenuListener {

    WareHouseItem warehouseItem;
    CartSKU sku;
    boolean editing;
    OnItemLongClickListener longClickListener;

    private BumpsImageView imageView;
    private View bottomDivider;
    private SuitNormalInfoView normalInfoView;
    private SuitEditInfoView editInfoView;

    /**
     * Inflating with attachToRoot set to false leaves adding the view to the parent to the
     * RecyclerView.
     */
    public CartSuitViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cart_suit_item, parent, false));

        imageView = (BumpsImageView) itemView.findViewById(R.id.mImageView);
        bottomDivider = itemView.findViewById(R.id.mBottomDivider);
        normalInfoView = (SuitNormalInfoView) itemView.findViewById(R.id.mSuitNormalInfoView);
        editInfoView = (SuitEditInfoView) itemView.findViewById(R.id.mSuitEditInfoView);

        itemView.setOnLongClickListener(new CartSuitLongClickListener(this));
        itemView.setOnClickListener(new CartSuitClickListener(this));
        itemView.setOnCreateContextMenuListener(this);
    }

    @Override
    public void setLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public void bind(CartItem baseItem, boolean editing) {
        // editing is stored before the type check. If baseItem is not a CartSuitSkuItem, the item
        // and sku from the previous bind stay in place.
        this.editing = editing;

        if (baseItem instanceof CartSuitSkuItem) {
            this.warehouseItem = ((CartSuitSkuItem) baseItem).getWarehouseItem();
            this.sku = ((CartSuitSkuItem) baseItem).getSku();

            // The image is loaded without a placeholder, so a recycled row can briefly show its
            // earlier picture.
            BumpsImageLoader.displayImageWithoutPlaceholder(sku.imageUrl, imageView);

            // The normal info view is shown and the edit info view hidden. The editing flag only
            // changes how a click is handled.
            normalInfoView.setVisibility(View.VISIBLE);
            editInfoView.setVisibility(View.GONE);

            normalInfoView.setData(warehouseItem, sku);
            // Tax visibility comes from the row item, not from the sku, so the same sku can show
            // or hide tax depending on the row.
            normalInfoView.updateTaxVisibility(((CartSuitSkuItem) baseItem).isTaxVisible());
        }
    }

    @Override
    public void setDividerVisible(boolean visible) {
        // GONE instead of INVISIBLE, so a hidden divider takes up no space.
        bottomDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds a single menu entry with group 0, id 0 and order 0, so a selection handler can
        // recognise delete by id 0. The label is read through the application instance rather than
        // the view's context.
        menu.add(0, 0, 0, BumpsApplication.getInstance().getString(R.string.delete));
    }
}
