/*
 * Feeds the grid from a flat list of session headers and goods items, with header and footer
 * handling from its base class. Positions given here are content positions. Each entry's view type
 * decides both the holder that is created and the cast made when binding.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.items.ItemViewHolder;
import com.jalsania.bumpstobabes.widgets.ItemView_;
import com.jalsania.bumpstobabes.xselectn.multi.parcel.ItemEntity;
import com.jalsania.bumpstobabes.xselectn.multi.parcel.SelectNEntity;
import com.jalsania.bumpstobabes.xselectn.multi.parcel.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class MultiXSelectNAdapter extends HeaderFooterAdapter {

    private List<SelectNEntity> items = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list; the caller notifies the change, as onGetData
     * does.
     */
    public void setData(List<SelectNEntity> data) {
        items.clear();
        items.addAll(data);
    }

    // Type 2 is a goods item; the other types are session headers, 0 being the first one.
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        RecyclerView.ViewHolder viewHolder;
        if (itemViewType == 2) {
            viewHolder = new ItemViewHolder(ItemView_.create(parent.getContext()));
        }else {
            // Headers are inflated without attaching; the first session's header, type 0, gets
            // different content padding from the rest.
            viewHolder = new SessionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_x_select_n_session, parent, false));
            ((SessionViewHolder)viewHolder).updateContentPadding(itemViewType == 0);
        }
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int contentPosition) {
        SelectNEntity selectNEntity = items.get(contentPosition);
        // An entry of type 2 must be an ItemEntity and any other must be a TabEntity, or the cast
        // throws.
        if (selectNEntity.type == 2) {
            ((ItemViewHolder)holder).bind(((ItemEntity)selectNEntity).item,0);
        }else {
            ((SessionViewHolder)holder).setSessionName(((TabEntity)selectNEntity).tabName);
        }
    }

    @Override
    public int getContentItemViewType(int contentPosition) {
        return items.get(contentPosition).type;
    }

    @Override
    public int getContentCount() {
        return items.size();
    }

    /**
     * Checks the class rather than the type code.
     */
    public boolean isTabItem(int contentPosition) {
        return items.get(contentPosition) instanceof TabEntity;
    }


}
