package com.jalsania.bumpstobabes.evaluationcenter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.entity.EvaluateItemSkuInfo;

/**
 * Serves EvaluationItemViewHolder rows over the array given to setSkuInfos; a null array yields
 * zero rows.
 */
public class EvaluationItemsAdapter extends RecyclerView.Adapter {

    private EvaluateItemSkuInfo[] skuInfos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new EvaluationItemViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((EvaluationItemViewHolder) viewHolder).bind(skuInfos[position]);
    }

    @Override
    public int getItemCount() {
        return skuInfos == null ? 0 : skuInfos.length;
    }

    /**
     * Only stores the array; the list refreshes only once the adapter is reset or notified, as
     * EvaluationCenterActivity does with setAdapter.
     */
    public void setSkuInfos(EvaluateItemSkuInfo[] skuInfos) {
        this.skuInfos = skuInfos;
    }
}
