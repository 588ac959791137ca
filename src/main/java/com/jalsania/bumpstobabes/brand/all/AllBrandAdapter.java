/*
 * Feeds the flat list of letter headers and brand rows to a RecyclerView. It picks a holder class
 * from each item's getItemType and leaves binding to the holder's bind method. setItems copies the
 * given entries into the adapter's own list. Later changes to the caller's list therefore appear
 * only after another setItems call.
 */
package com.jalsania.bumpstobabes.brand.all;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.brand.all.model.BrandListItem;
import com.jalsania.bumpstobabes.brand.all.holder.BrandListViewHolder;
import com.jalsania.bumpstobabes.brand.all.holder.BrandViewHolder;
import com.jalsania.bumpstobabes.brand.all.holder.LetterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllBrandAdapter extends RecyclerView.Adapter {

    private List<BrandListItem> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i) {
        BrandListViewHolder holder = (BrandListViewHolder) holder1;
        this.bindItem(holder, i);
    }


    public void setItems(List<BrandListItem> allItemList) {
        // items stays null until the first setItems, so getItemCount returns 0 before then.
        if (this.items == null) {
            this.items = new ArrayList();
        }

        this.items.clear();
        this.items.addAll(allItemList);
        notifyDataSetChanged();
    }

    /**
     * View type 0 builds a LetterViewHolder and type 1 a BrandViewHolder. Any other type falls
     * through and returns null.
     */
    public BrandListViewHolder createHolder(ViewGroup parent, int viewType) {
        Object holder = null;
        switch (viewType) {
            case 0:
                holder = new LetterViewHolder(parent);
                break;
            case 1:
                holder = new BrandViewHolder(parent);
        }

        return (BrandListViewHolder) holder;
    }

    public void bindItem(BrandListViewHolder holder, int i) {
        BrandListItem item = this.items.get(i);
        holder.bind(item);
    }


    /**
     * The type comes straight from the item, so getItemType must return 0 or 1 to match
     * createHolder.
     */
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }
}
