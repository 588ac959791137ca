/*
 * Feeds the return-apply list to a RecyclerView through HeaderFooterAdapter. The content rows are
 * a flat list of ApplyModel objects set from outside, and each one shows either as an order header
 * or as a single SKU row. getContentItemViewType picks view type 1 for ReturnGoodsApplyModel and 2
 * for ReturnGoodsInfoModel. onCreateItemViewHolder builds the holder for that type, and
 * onBindItemViewHolder hands the model at the same position to that holder's bind. SKU rows also
 * get the presenter given at construction, so their view can call back into it.
 */
package com.jalsania.bumpstobabes.returngoods.apply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.HeaderFooterAdapter;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnGoodsInfo;
import com.jalsania.bumpstobabes.entity.net.refund.apply.ReturnGoodsApplyBean;
import com.jalsania.bumpstobabes.returngoods.apply.item.ApplyModel;
import com.jalsania.bumpstobabes.returngoods.apply.item.ReturnGoodsApplyModel;
import com.jalsania.bumpstobabes.returngoods.apply.item.ReturnGoodsInfoModel;
import com.jalsania.bumpstobabes.returngoods.apply.view.ApplyHeaderView;
import com.jalsania.bumpstobabes.returngoods.apply.view.ApplySKUInfoView;

import java.util.List;

public class ApplyListAdapter extends HeaderFooterAdapter {

    /**
     * Content rows in display order, and the content position indexes straight into it. It is null
     * until setItems is called, and the fragment also passes null here to empty the list.
     */
    private List<ApplyModel> items;
    private ApplyReturnListPresenter presenter;

    private Context context;


    public ApplyListAdapter(Context context, ApplyReturnListPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        ItemHolder result = null;

        // The type codes must match the ones returned by getContentItemViewType: 1 builds a header
        // holder and 2 builds a SKU holder.
        switch (type) {
            case 1:
                result = new HeaderHolder(context, parent);
                break;


            case 2:
                result = new SkuInfoHolder(context, parent);
                break;
        }

        return result;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The cast holds because every holder this adapter creates extends ItemHolder.
        itemHolder.bind(items.get(position));
    }

    @Override
    public int getContentItemViewType(int position) {
        // The result stays -1 for any model that is neither of the two subclasses.
        int result = -1;
        Log.d("ApplyRecyclerAdapter", "getItemType() called with: " + "position = [" + position + "]");

        if (items.get(position) instanceof ReturnGoodsApplyModel) {
            result = 1;
        } else if (items.get(position) instanceof ReturnGoodsInfoModel) {
            result = 2;
        }

        return result;
    }

    @Override
    public int getContentCount() {
        // A null list counts as zero rows, so the adapter can be attached before the first page
        // arrives.
        return items == null ? 0 : items.size();
    }

    /**
     * Stores the given reference without notifying; callers call notifyDataSetChanged themselves,
     * as the fragment does.
     */
    public void setItems(List<ApplyModel> items) {
        this.items = items;
    }

    private abstract static class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ApplyModel item);
    }

    /**
     * Shows the order id and receive time of a ReturnGoodsApplyModel. When the model holds no
     * bean, both are reset to null and 0 so a reused view does not keep the previous order's
     * values.
     */
    private static class HeaderHolder extends ItemHolder {
        private ApplyHeaderView headerView;

        public HeaderHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.view_return_goods_apply_header_wrapper, parent, false));

            headerView =  (ApplyHeaderView)itemView.findViewById(R.id.mApplyHeaderView);
        }

        @Override
        public void bind(ApplyModel model) {
            if(model instanceof ReturnGoodsApplyModel) {
                ReturnGoodsApplyBean item = ((ReturnGoodsApplyModel)model).getReturnGoodsApplyBean();

                if (item != null) {
                    headerView.setOrderId(item.orderId);
                    headerView.setReceiveTime(item.receivedTime);
                }else {
                    headerView.setOrderId(null);
                    headerView.setReceiveTime(0L);
                }
            }

        }
    }

    /**
     * Not static, unlike HeaderHolder, because bind reads the enclosing adapter's presenter.
     */
    private class SkuInfoHolder extends ItemHolder {
        private ApplySKUInfoView skuInfoView;

        public SkuInfoHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.view_return_goods_apply_sku_info_wrapper, parent, false));
            skuInfoView = (ApplySKUInfoView)itemView.findViewById(R.id.mApplySKUInfoView);
        }

        @Override
        public void bind(ApplyModel model) {
            if(model instanceof ReturnGoodsInfoModel) {
                final ReturnGoodsInfo info = ((ReturnGoodsInfoModel)model).getReturnGoodsInfo(); //可做空判断

                skuInfoView.setReturnGoodsInfo(info);
                skuInfoView.setPresenter(presenter);
            }

        }
    }
}
