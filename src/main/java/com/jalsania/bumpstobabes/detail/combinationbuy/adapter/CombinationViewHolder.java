/*
 * Common base for the combination-buy list rows. Each subclass inflates its own layout and fills
 * it in bind from a TypedEntry, whose integer type marks the row kind: the entry subclasses pass
 * 1, 2 and 3.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class CombinationViewHolder extends RecyclerView.ViewHolder {

    public CombinationViewHolder(View itemView) {
        super(itemView);
    }

    abstract public void bind(TypedEntry entry);

    public static class TypedEntry {
        private int type;

        public TypedEntry(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
