/*
 * Header-aware list adapter for typed items. Each item's getType() is its view type,
 * FloorHolderFactory builds a FloorHolder for that type, and the holder is bound with the item at
 * the same content position. Every holder created gets the current block id and is kept in a list,
 * so resume, pause and detach events can be passed on to all of them. updateItems replaces the
 * content only when it differs and reports whether it did, while appendItems adds to the end with
 * no check.
 */
package com.jalsania.bumpstobabes.category;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.adapter.FloorHolderFactory;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends HeaderFooterAdapter {
    /** 列表 */
    private List<TypedParcelable> items = new ArrayList<>();
    /** 缓存的 FloorHolder */
    private List<FloorHolder> holders = new ArrayList<>();

    /**
     * Applied to a holder only when it is created, so changing it later leaves existing holders
     * with the old value.
     */
    private int blockId;

    /**
     * Returns true only when the list was replaced; the caller must send the notify call itself,
     * as CategoryBrandFragment.onGetData does.
     */
    public boolean updateItems(List<? extends TypedParcelable> homeItems) {
        boolean changed;
        if (items.equals(homeItems)) {
            changed = false;
        } else {
            items.clear();
            items.addAll(homeItems);
            changed = true;
        }
        return changed;
    }

    public void appendItems(List<? extends TypedParcelable> homeItems) {
        items.addAll(homeItems);
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        FloorHolder floorHolder = FloorHolderFactory.createFloorHolder(parent, viewType);
        floorHolder.setBlockId(blockId);
        holders.add(floorHolder);
        return floorHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FloorHolder) holder).bindData(items.get(position));
    }

    @Override
    public int getContentCount() {
        return items.size();
    }

    @Override
    public int getContentItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Runs when the fragment sets a null adapter in onDestroyView, so every holder ever
        // created is told it was recycled.
        for (FloorHolder holder : holders) {
            holder.onRecycled();
        }
    }

    public void resumeHolders() {
        for (FloorHolder holder : holders) {
            holder.onResume();
        }
    }

    public void pauseHolders() {
        for (FloorHolder holder : holders) {
            holder.onPause();
        }
    }
}
