/*
 * Base holder for cells in the category grid; each subclass inflates its own layout and fills it
 * from a CategoryWrapper in bind, which runs again every time the cell is recycled.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.entity.CategoryWrapper;

public abstract class CategoryHolder extends RecyclerView.ViewHolder {

    public CategoryHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(CategoryWrapper wrapper);
}
