/*
 * Feeds a RecyclerView a mixed list of floors; each TypedParcelable's getType picks the holder
 * that FloorHolderFactory builds. updateItems replaces the list and counts its OperatingGroup
 * entries, and binding uses that count to give Item rows their index among items. Every holder
 * created is also kept, so the host can pass resume, pause and detach on to all of them.
 */
package com.jalsania.bumpstobabes.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;

import java.util.ArrayList;
import java.util.List;

public class FloorAdapter extends HeaderFooterAdapter {

    private List<TypedParcelable> items = new ArrayList<>();
    private List<FloorHolder> holders = new ArrayList<>();
    private int spanCount;
    private int operatingGroupCount = 0;

    public boolean updateItems(List<? extends TypedParcelable> items) {
        // Lists that are equal element by element count as unchanged: nothing is replaced, the
        // count is kept and false is returned, which lets the caller skip a refresh.
        final boolean changed = !this.items.equals(items);
        if (changed) {
            this.items.clear();
            this.items.addAll(items);

            //检查运营组数量
            operatingGroupCount = 0;
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) instanceof OperatingGroup) {
                    operatingGroupCount++;
                }
            }
        }
        return changed;
    }

    public void appendItems(List<? extends TypedParcelable> items) {
        // The operating-group count is not recomputed here, so it stays as set by the last
        // updateItems.
        this.items.addAll(items);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final FloorHolder viewHolder = FloorHolderFactory.createFloorHolder(parent, viewType);
        // The span count is applied only at creation, so holders made before a later setSpanCount
        // keep the old value.
        viewHolder.setSpanCount(spanCount);
        // Every holder created is kept for recycling, resume and pause, and this list only grows.
        holders.add(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TypedParcelable typedParcelable = items.get(position);
        FloorHolder floorHolder = (FloorHolder) holder;

        if (typedParcelable instanceof Item) {
            // For example, with 3 operating groups, an Item at position 5 gets index 2 and offset
            // 4.
            floorHolder.setItemIndex(position - operatingGroupCount);
            floorHolder.setItemOffset(operatingGroupCount + 1);
        }

        floorHolder.bindData(items.get(position));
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
        // Detached from its list: every holder created so far lets go of what it holds.
        for (FloorHolder holder : holders) {
            holder.onRecycled();
        }
    }

    public void startHolders() {
        for (FloorHolder holder : holders) {
            holder.onResume();
        }
    }

    public void stopHolders() {
        for (FloorHolder holder : holders) {
            holder.onPause();
        }
    }
}
