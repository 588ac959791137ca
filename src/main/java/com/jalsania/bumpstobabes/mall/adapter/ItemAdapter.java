/*
 * Supplies the content rows of a HeaderFooterAdapter. It uses one view type, creates each holder
 * around a new ItemView_, and binds by content index into the items list. The mode chosen with
 * setGridMode or setListMode is copied into each holder when it is created and is passed on to
 * ItemView.bind.
 */
package com.jalsania.bumpstobabes.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.widgets.ItemView;
import com.jalsania.bumpstobabes.widgets.ItemView_;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends HeaderFooterAdapter {
    /**
     * 0 until a setter runs; setGridMode makes it 1 and setListMode makes it 2. Holders keep the
     * value they were created with, so switching modes does not affect holders that already exist.
     */
    int displayMode;
    private Context context;
    private List<Item> items;

    public ItemAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    public void setItems(List<Item> items) {
        if (items != null) {
            // The caller's list is stored, not copied, so later changes to it show up in
            // getContentCount and binding. A null list becomes an empty one, giving a count of 0.
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int contentItemViewType) {
        return new ItemViewHolder(context, displayMode);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int contentPosition) {
        // Holders of any other class are left unbound.
        if (viewHolder instanceof ItemViewHolder) {
            ((ItemViewHolder)viewHolder).bind(items.get(contentPosition));
        }
    }

    @Override
    public int getContentItemViewType(int contentPosition) {
        return 0;
    }

    @Override
    public int getContentCount() {
        return items.size();
    }

    public void setGridMode() {
        displayMode = 1;
    }

    public void setListMode() {
        displayMode = 2;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private int viewType;

        public ItemViewHolder(Context context, int type) {
            super(ItemView_.create(context));
            this.viewType = type;
        }

        public void bind(Item item) {
            ((ItemView)this.itemView).bind(item, viewType);
        }
    }
}
