/*
 * Feeds the doctor list into the header-footer base adapter: every content row uses view type 1
 * and a DoctorViewHolder bound to the item at its content position.
 */
package com.jalsania.bumpstobabes.doctor.list;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.DoctorListItemBean;

import java.util.List;

public class DoctorListAdapter extends HeaderFooterAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        return new DoctorViewHolder(parent);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder itemViewHolder, int itemPosition) {
        ((DoctorViewHolder) itemViewHolder).bind(items.get(itemPosition));
    }

    @Override
    public int getContentItemViewType(int itemPosition) {
        return 1;
    }

    @Override
    public int getContentCount() {
        // A null list, as before the first result arrives, counts as zero rows.
        return items == null ? 0 : items.size();
    }

    private List<DoctorListItemBean> items;

    /**
     * Keeps the given reference without copying it, so callers must call notifyDataSetChanged
     * after changing the list.
     */
    public void setItems(List<DoctorListItemBean> items) {
        this.items = items;
    }

}
