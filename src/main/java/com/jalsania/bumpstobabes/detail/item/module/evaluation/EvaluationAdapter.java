/*
 * Feeds a RecyclerView with review rows: each content row is inflated from a wrapper layout and
 * filled through the EvaluationItemView inside it, while header and footer slots are handled by
 * HeaderFooterAdapter. setItems only swaps the list reference, so callers must notify the adapter
 * afterwards. A null list counts as empty, which leaves only headers and footers on screen.
 */
package com.jalsania.bumpstobabes.detail.item.module.evaluation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.net.detail.evaluation.EvaluationItemBean;

import java.util.List;

public class EvaluationAdapter extends HeaderFooterAdapter {

    private Context context;
    private List<? extends EvaluationItemBean> items;

    public EvaluationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row is built the same way, because getContentItemViewType returns a single type.
        return new ItemHolder(context, parent);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        if (itemHolder instanceof ItemHolder) {
            ((ItemHolder) itemHolder).bind(position, items.get(position));
        }
    }

    @Override
    public int getContentItemViewType(int contentItemPosition) {
        // All content rows share view type 0, so any ItemHolder can be recycled for any review.
        return 0;
    }

    @Override
    public int getContentCount() {
        // Null is the cleared state set through setItems(null), so it must report zero rather than
        // fail.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void addHeader(View headerView) {
        // Registers the view under the fixed header id 1.
        addHeader(1, headerView);
    }

    public void setItems(List<? extends EvaluationItemBean> items) {
        this.items = items;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        private EvaluationItemView evaluationItemView;

        public ItemHolder(Context context, ViewGroup parent) {
            super(LayoutInflater
                    .from(context)
                    .inflate(R.layout.view_detail_evaluation_item_wrapper, parent, false));
            // The wrapper layout must hold an EvaluationItemView with this id, or the cast fails
            // here.
            evaluationItemView = (EvaluationItemView) itemView.findViewById(R.id.mEvaluationItemView);
        }

        public void bind(int position, EvaluationItemBean evaluationItemBean) {
            this.evaluationItemView.bind(evaluationItemBean);
        }
    }
}
