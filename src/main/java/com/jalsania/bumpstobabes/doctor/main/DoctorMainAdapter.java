/*
 * Lists a doctor's knowledge entities, each shown by a FloorHolder chosen from the entity's type
 * field, inside the header and footer handling of HeaderFooterAdapter. Binding passes each
 * entity's mBaseHomeItem to its holder. setItems only stores the list reference, so the caller
 * must send the change notifications itself.
 */
package com.jalsania.bumpstobabes.doctor.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.doctor.main.view.DoctorViewHolder;
import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.home.adapter.FloorHolderFactory;
import com.jalsania.bumpstobabes.home.floorholders.FloorHolder;
import com.jalsania.bumpstobabes.knowledge.holders.DoctorArticleHolder;
import com.jalsania.bumpstobabes.knowledge.holders.SubjectCardHolder;

import java.util.ArrayList;
import java.util.List;

public class DoctorMainAdapter extends HeaderFooterAdapter {
    private List<? extends KnowledgeEntity> items;
    private LayoutInflater inflater;
    /**
     * Each holder created in onCreateItemViewHolder is appended here.
     */
    private List<FloorHolder> holders = new ArrayList<>();

    /**
     * These values are compared against KnowledgeEntity.type when holders are created; any other
     * type falls through to the factory default.
     */
    private static final int VIEW_TYPE_ARTICALE = 3;
    private static final int VIEW_TYPE_KNOWLEDGE = 5;
    private static final int VIEW_TYPE_DOCTOR_INFO = 7;

    public DoctorMainAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        FloorHolder holder = null;
        View v;
        switch (viewType) {
            case VIEW_TYPE_ARTICALE:
                v = inflater.inflate(R.layout.item_view_doctor_main_article_item, parent, false);
                holder = new DoctorArticleHolder(v);
                break;
            case VIEW_TYPE_KNOWLEDGE:
                v = inflater.inflate(R.layout.item_home_session, parent, false);
                holder = new SubjectCardHolder(v);
                ((SubjectCardHolder)holder).setShowBottomSheet(true);
                break;
            case VIEW_TYPE_DOCTOR_INFO:
                v = inflater.inflate(R.layout.item_view_doctor_main_head, parent, false);
                holder = new DoctorViewHolder(v);
                break;
            default:

                // Unknown view types get the factory's holder for -1, with no layout inflated
                // here.
                holder = FloorHolderFactory.createFloorHolder(parent, -1);
                break;
        }

        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((FloorHolder) viewHolder).bindData(items.get(position).mBaseHomeItem);
    }

    @Override
    public int getContentItemViewType(int position) {
        // The view type is the entity's own type field, so the types 3, 5 and 7 map to the three
        // layouts above.
        return items.get(position).type;
    }

    @Override
    public int getContentCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<? extends KnowledgeEntity> items) {
        this.items = items;
    }

    /**
     * Returns null for any position outside the list, such as -1 from a layout manager with no
     * visible item. The scroll listeners rely on this.
     */
    public KnowledgeEntity getItem(int position) {
        if (position >= 0 && items != null && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }
}
