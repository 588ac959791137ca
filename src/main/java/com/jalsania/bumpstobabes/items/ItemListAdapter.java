/*
 * Holds one list of Item objects as the content section of a header/footer adapter and builds the
 * same kind of row, an ItemView, for every content position. Each row is bound with the current
 * mode, so the mode must be set before binding. replaceItems only swaps the list contents; the
 * caller must send the matching notify call afterwards.
 */
package com.jalsania.bumpstobabes.items;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.widgets.ItemView;
import com.jalsania.bumpstobabes.widgets.ItemView_;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 存在Header的适配器 子类不支持多种ItemView, 只支持一种
 */
public class ItemListAdapter extends HeaderFooterAdapter {
    protected List<Item> mItems = new ArrayList<>();
    /**
     * Set to 1 by setNormalMode and 2 by setGridMode; it stays 0 until one of them is called, and
     * bind receives whatever value it holds.
     */
    protected int mMode;

    public List<Item> getItems() {
        return mItems;
    }

    /**
     * Clears, then copies. Passing this adapter's own getItems() list would leave it empty,
     * because the clear runs before the copy.
     */
    public void replaceItems(Collection<? extends Item> collection) {
        mItems.clear();
        mItems.addAll(collection);
    }

    public void setNormalMode() {
        mMode = 1;
    }

    public void setGridMode() {
        mMode = 2;
    }

    //子类不支持多种ItemView, 一种
    @Override
    public int getContentItemViewType(int position) {
        // Every content position reports type 0, so onCreateItemViewHolder always builds an
        // ItemView.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        ItemView itemView = ItemView_.create(viewGroup.getContext());
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The position is used directly as an index into mItems.
        Item item = mItems.get(position);
        ((ItemViewHolder)viewHolder).bind(item, mMode);
    }

    @Override
    public int getContentCount() {
        return mItems.size();
    }
}
