/*
 * Shows the presenter's return records in a RecyclerView, with every content row using one view
 * type and one layout, while HeaderFooterAdapter handles headers and footers such as the loading
 * footer. The adapter keeps the list by reference, so items that the presenter adds appear after a
 * notify call, with no new adapter needed.
 */
package com.jalsania.bumpstobabes.returngoods.goods;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.net.refund.money.RefundInfoEntity;

import java.util.List;

public class ReturnGoodsAdapter extends HeaderFooterAdapter {

    private List<RefundInfoEntity> items;

    public ReturnGoodsAdapter(List<RefundInfoEntity> entities) {
        items = entities;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ReturnGoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_return_goods_sku_info, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReturnGoodsViewHolder) {
            ((ReturnGoodsViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public int getContentCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
