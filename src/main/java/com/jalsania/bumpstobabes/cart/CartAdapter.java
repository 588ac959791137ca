/*
 * Feeds the cart screen's RecyclerView from three item lists: operating group, cart and
 * guess-like. Each update method rebuilds its own list and then joins all three into displayItems
 * in that order. A row's item type picks its view holder, and a row's divider depends on the row
 * and the one after it. Long presses record the pressed warehouse item so it can be cleared later,
 * and edit mode is a flag passed to every bind, so toggling it redraws all rows.
 */
package com.jalsania.bumpstobabes.cart;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.cart.helper.CartListBuilder;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartWareHouseHeaderItem;
import com.jalsania.bumpstobabes.cart.viewholder.CartSuitInvalidViewHolder;
import com.jalsania.bumpstobabes.cart.viewholder.CartSuitViewHolder;
import com.jalsania.bumpstobabes.cart.viewholder.CartViewHolder;
import com.jalsania.bumpstobabes.cart.viewholder.EmptyCartViewHolder;
import com.jalsania.bumpstobabes.cart.viewholder.GuessLikeHeaderViewHolder;
import com.jalsania.bumpstobabes.cart.viewholder.GuessLikeItemViewHolder;
import com.jalsania.bumpstobabes.cart.viewholder.InvalidSkuHolder;
import com.jalsania.bumpstobabes.cart.viewholder.NoticeViewHolder;
import com.jalsania.bumpstobabes.cart.viewholder.OptionalDiscountHeaderHolder;
import com.jalsania.bumpstobabes.cart.viewholder.ReductionDiscountHeaderHolder;
import com.jalsania.bumpstobabes.cart.viewholder.SkuHolder;
import com.jalsania.bumpstobabes.cart.viewholder.SuitHeaderHolder;
import com.jalsania.bumpstobabes.cart.viewholder.SuitInvalidHeaderHolder;
import com.jalsania.bumpstobabes.cart.viewholder.WarehouseFooterViewHolder;
import com.jalsania.bumpstobabes.cart.viewholder.WarehouseHeaderViewHolder;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.entity.net.cart.CartInfoBean;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.guesslike.VerticalGuessLikeHeaderView;
import com.jalsania.bumpstobabes.guesslike.VerticalGuessLikeItemView;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartViewHolder> implements CartViewHolder.OnItemLongClickListener {

    private boolean editMode = false;
    // item types before which the divider is hidden
    private int[] dividerItemTypes = {5, 8};

    /**
     * The constructor builds this list, but it is not shown until an update method copies it into
     * displayItems; until then getItemCount is 0.
     */
    private List<CartItem> cartItems = new ArrayList<>();
    private List<CartItem> guessLikeItems = new ArrayList<>();
    /**
     * The position-based methods read only this list, which is always ordered operating group,
     * cart, guess-like.
     */
    private List<CartItem> displayItems = new ArrayList<>();
    private List<CartItem> operatingGroupItems = new ArrayList<>();

    private List<Integer> dividerTypeList = new ArrayList<>();
    private WareHouseItem selectedWareHouseItem;
    /**
     * updateCartInfo sets this and updateGuessLike passes it to buildGuessLikeItems, so guess-like
     * rows built before any cart info arrives use the default false.
     */
    private boolean noPayUnits;

    public CartAdapter(CartInfoBean cartInfoBean) {
        cartItems.addAll(CartListBuilder.buildCartItems(cartInfoBean));
        initDividerTypes();
    }

    private void initDividerTypes() {
        for (int temp : dividerItemTypes) {
            dividerTypeList.add(temp);
        }
    }

    public WareHouseItem getSelectedWareHouseItem() {
        return selectedWareHouseItem;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Redraws every row after one of the update methods, which notify nothing themselves.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void clearSelectedWareHouseItem() {
        if (selectedWareHouseItem != null) {
            selectedWareHouseItem.num = 0;
            // Forwards to CartController.loadCart(null), so the cart reloads with no listener told
            // of the result.
            CartManager.getInstance().removeRefreshListener(null);
            selectedWareHouseItem = null;
        }
    }

    /**
     * Rows up to and including index cartItems.size() + operatingGroupItems.size() take 2 spans,
     * and later rows take 1. With 2 operating rows and 5 cart rows, positions 0 to 7 get 2 and
     * position 8 onward gets 1.
     */
    public int getSpanSize(int position) {
        return position > cartItems.size() + operatingGroupItems.size() ? 1 : 2;
    }

    public int getCartItemCount() {
        // CartScrollListener compares the first visible position with this value (the cart row
        // count plus a fixed 5) to decide when the fast-navigate button shows.
        return cartItems.size() + 5;
    }

    public void updateCartInfo(CartInfoBean cartInfoBean) {
        // A null info, null pay units or an empty pay-unit list all count as having no pay units.
        noPayUnits = cartInfoBean == null || cartInfoBean.payUnits == null || cartInfoBean.payUnits.size() == 0;
        displayItems.clear();
        cartItems.clear();
        cartItems.addAll(CartListBuilder.buildCartItems(cartInfoBean));
        displayItems.addAll(operatingGroupItems);
        displayItems.addAll(cartItems);
        displayItems.addAll(guessLikeItems);
    }

    public void updateGuessLike(GuessLikeBean guessLikeBean) {
        displayItems.clear();
        guessLikeItems.clear();
        guessLikeItems.addAll(CartListBuilder.buildGuessLikeItems(guessLikeBean, noPayUnits));
        displayItems.addAll(operatingGroupItems);
        displayItems.addAll(cartItems);
        displayItems.addAll(guessLikeItems);
    }

    public void updateOperatingGroup(OperatingGroupBean operatingGroupBean) {
        displayItems.clear();
        operatingGroupItems.clear();
        operatingGroupItems.addAll(CartListBuilder.buildOperatingGroupItems(operatingGroupBean));
        displayItems.addAll(operatingGroupItems);
        displayItems.addAll(cartItems);
        displayItems.addAll(guessLikeItems);
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CartViewHolder viewHolder = null;
        // Each item type maps to one holder class, and types 5 and 8 are the two listed in
        // dividerItemTypes. A type not listed here leaves viewHolder null.
        switch (viewType) {
            case 0:
                viewHolder = new EmptyCartViewHolder(parent);
                break;
            case 1:
                viewHolder = new WarehouseHeaderViewHolder(parent);
                break;
            case 2:
                viewHolder = new WarehouseFooterViewHolder(parent);
                break;
            case 3:
                viewHolder = new SkuHolder(parent);
                break;
            case 4:
                viewHolder = new CartSuitViewHolder(parent);
                break;
            case 5:
                viewHolder = new SuitHeaderHolder(parent);
                break;
            case 6:
                viewHolder = new InvalidSkuHolder(parent);
                break;
            case 7:
                viewHolder = new SuitInvalidHeaderHolder(parent);
                break;
            case 8:
                viewHolder = new CartSuitInvalidViewHolder(parent);
                break;
            case 9:
                viewHolder = new GuessLikeHeaderViewHolder(VerticalGuessLikeHeaderView.create(parent.getContext()));
                break;
            case 10:
                viewHolder = new GuessLikeItemViewHolder(VerticalGuessLikeItemView.create(parent.getContext()));
                break;
            case 11:
                viewHolder = new NoticeViewHolder(parent);
                break;
            case 12:
                viewHolder = new ReductionDiscountHeaderHolder(parent);
                break;
            case 13:
                viewHolder = new OptionalDiscountHeaderHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return displayItems.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(CartViewHolder viewHolder, int position) {
        // Passing editMode on every bind is how toggleEditMode reaches the rows after
        // notifyDataSetChanged.
        viewHolder.bind(displayItems.get(position), editMode);
        setDividerVisibility(viewHolder, position);
        // Registering the adapter on each bound holder lets onItemLongClick capture the pressed
        // warehouse item.
        viewHolder.setLongClickListener(this);
    }

    private void setDividerVisibility(CartViewHolder viewHolder, int position) {
        // A warehouse header with no reduction discount ids always keeps its divider, whatever row
        // comes next.
        if (displayItems.get(position) instanceof CartWareHouseHeaderItem && ((CartWareHouseHeaderItem)
                displayItems.get(position)).getWarehouseItem().reductionDiscountIds == null) {
            viewHolder.setDividerVisible(true);
        } else if (position + 1 < getItemCount()) {
            // When the next row's type is 5 or 8, this row's divider is hidden.
            if (dividerTypeList.contains(displayItems.get(position + 1).getItemType())) {
                viewHolder.setDividerVisible(false);
            } else {
                // Two adjacent type-3 rows are cast to CartWareHouseHeaderItem, and the first
                // loses its divider when both have the same chosen discount id. For example, two
                // rows both on discount 12 run together, while a change of discount shows a
                // divider.
                if (displayItems.get(position).getItemType() == 3
                        && displayItems.get(position + 1).getItemType() == 3) {
                    CartWareHouseHeaderItem currentItem = (CartWareHouseHeaderItem) displayItems.get(position);
                    CartWareHouseHeaderItem nextItem = (CartWareHouseHeaderItem) displayItems.get(position + 1);
                    if (currentItem.getWarehouseItem().getChoosenDisocuntId() == nextItem.getWarehouseItem().getChoosenDisocuntId()) {
                        viewHolder.setDividerVisible(false);
                        return;
                    }
                }
                viewHolder.setDividerVisible(true);
            }
        } else {
            // The last row has no next row to compare with, so it always shows its divider.
            viewHolder.setDividerVisible(true);
        }
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public boolean onItemLongClick(WareHouseItem wareHouseItem) {
        // Reports analytics event "15001" before storing the item; clearSelectedWareHouseItem
        // later sets its num to 0.
        Analytics.onEvent(BumpsApplication.getInstance(), "15001");
        this.selectedWareHouseItem = wareHouseItem;
        return false;
    }
}
