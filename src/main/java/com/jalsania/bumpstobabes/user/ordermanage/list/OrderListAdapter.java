/*
 * Shows the presenter's flat list of PositionedOrder entries as the content section of a
 * HeaderFooterAdapter. Each entry's getPosition value is its view type: 1 builds a header holder,
 * 2 an item holder wired to the return-goods listener, and 3 a footer holder wired to the
 * order-operation listener. setItems copies entries into the adapter's own list and redraws
 * everything. Binding attaches a click listener that opens the order's details.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListFooterView;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListFooterViewHolder;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListHeaderViewHolder;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListItemView;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListItemViewHolder;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderViewHolder;

import java.util.LinkedList;
import java.util.List;

public class OrderListAdapter extends HeaderFooterAdapter
{

    Context context;
    /**
     * Package-visible so OrderItemClickListener can read entries by position; get(index) on a
     * LinkedList walks from one end, so each lookup costs time in proportion to the position.
     */
    List<OrderViewHolder.PositionedOrder> items = new LinkedList<>();
    private OrderListFooterView.OperateOrderListener footerListener;
    private OrderListItemView.ReturnGoodsListener itemListener;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<? extends OrderViewHolder.PositionedOrder> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Listeners are handed to holders only when holders are created, so set both before the first
     * layout; holders made earlier keep the listener they got.
     */
    public void setFooterListener(OrderListFooterView.OperateOrderListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setItemListener(OrderListItemView.ReturnGoodsListener itemListener){
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1, 2 or 3 leaves holder null, and null is returned.
        OrderViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new OrderListHeaderViewHolder(context);
                break;
            case 2:
                holder = new OrderListItemViewHolder(context);
                ((OrderListItemViewHolder) holder).setReturnGoodsListener(itemListener);
                break;
            case 3:
                holder = new OrderListFooterViewHolder(context);
                ((OrderListFooterViewHolder) holder).setOperateListener(footerListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((OrderViewHolder) holder).bindItem(items.get(position));

        // A new listener on each bind captures the position this holder now shows.
        holder.itemView.setOnClickListener(new OrderItemClickListener(this, position));

    }

    @Override
    public int getContentCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        // The entry's own getPosition value, not the adapter index, picks the holder type in
        // onCreateItemViewHolder.
        return items.get(position).getPosition();
    }

}
