/*
 * Shared adapter base that gives every sift list a clearSelection hook, which does nothing by
 * default.
 */
package com.jalsania.bumpstobabes.filter.v2.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class SiftAdapterBase extends RecyclerView.Adapter {

    public void clearSelection() {

    }
}
