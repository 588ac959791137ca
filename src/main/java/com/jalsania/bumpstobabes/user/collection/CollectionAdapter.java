/*
 * Grid adapter for the collection list that inflates collection item holders and, on every bind,
 * passes the adapter-wide edit-mode flag into the holder, so a setEditMode change only reaches
 * rows once they are rebound, for example after notifyDataSetChanged.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.items.ItemListAdapter;

public class CollectionAdapter extends ItemListAdapter {

    private boolean editMode = false;

    public void setEditMode(boolean editMode){
        this.editMode = editMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_collection_item,parent,false);
        return new CollectionItemHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectionItemHolder itemHolder = (CollectionItemHolder)holder;
        itemHolder.bind(mItems.get(position),mMode);
        // Called after bind because the holder's setEditMode reads item.collected from the item
        // just bound.
        itemHolder.setEditMode(this.editMode);
    }
}
