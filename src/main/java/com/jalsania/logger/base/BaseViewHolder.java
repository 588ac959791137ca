/*
 * RecyclerView holder base whose findView searches only within the item's own view and casts to
 * the caller's type.
 */
package com.jalsania.logger.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder 基类。
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }
}
