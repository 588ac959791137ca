/*
 * Base holder for all-brands rows; each subclass inflates its own layout and ignores items of the
 * wrong type in bind.
 */
package com.jalsania.bumpstobabes.brand.all.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.brand.all.model.BrandListItem;

public abstract class BrandListViewHolder extends RecyclerView.ViewHolder {

    public BrandListViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(BrandListItem item);

}
