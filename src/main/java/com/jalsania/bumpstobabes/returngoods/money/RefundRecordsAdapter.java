/*
 * Shows refund records in the content area of a header/footer list, with one row layout per
 * record. The adapter holds the presenter's own list instance, so rows appended by the network
 * handler appear after notifyDataSetChanged without the list being passed in again.
 */
package com.jalsania.bumpstobabes.returngoods.money;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.net.refund.refund.BaseRefundInfo;

import java.util.List;

public class RefundRecordsAdapter extends HeaderFooterAdapter {
    private List<BaseRefundInfo> refundInfos;

    public RefundRecordsAdapter(List<BaseRefundInfo> refundInfos) {
        this.refundInfos = refundInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RefundItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_refund_sku_info, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast without a check because onCreateItemViewHolder only ever creates
        // RefundItemViewHolder.
        if (holder != null) {
            ((RefundItemViewHolder) holder).bind(refundInfos.get(position));
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        // Every content row has the same type, so the viewType passed to onCreateItemViewHolder is
        // not inspected.
        return 1;
    }

    @Override
    public int getContentCount() {
        // A null list counts as zero rows instead of failing.
        return refundInfos == null ? 0 : refundInfos.size();
    }
}
