/*
 * Shows an item's combination offers as a horizontal card list, each card with a title, two price
 * tips and a row of goods images with prices joined by separator views. rootView, recyclerView and
 * countText are not found here; they must be bound and initRecyclerView must run before
 * setCombinations, which CombinationBuyView_ does once its layout is inflated. Tapping a card
 * opens the "suitList" route with the item id and the card's index, and the whole-section handler
 * uses index 0. The item id from the last setCombinations call is the one any later click sends.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.CombinationBuyInfo;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.utils.PriceFormat;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class CombinationBuyView extends RelativeLayout {
    /**
     * Assigned from outside this class; setCombinations hides it when there is nothing to show.
     */
    protected View rootView;

    protected RecyclerView recyclerView;

    protected TextView countText;

    private CombinationAdapter adapter;
    private long itemId;

    public CombinationBuyView(Context context) {
        this(context, null);
    }

    public CombinationBuyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinationBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the adapter that setCombinations fills, so this has to run before setCombinations.
     */
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new CombinationAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    public void setCombinations(long itemId, CombinationBuyInfo[] combinationBuyInfos) {
        this.itemId = itemId;
        // A null or empty array hides the whole section and leaves the adapter and count text as
        // they were; itemId is still updated first.
        if (combinationBuyInfos == null || combinationBuyInfos.length == 0) {
            rootView.setVisibility(GONE);
            return;
        }
        rootView.setVisibility(VISIBLE);
        adapter.setItems(combinationBuyInfos);
        adapter.notifyDataSetChanged();
        recyclerView.setFocusable(true);
        // Shows the number of offers, so three offers give "共3种>".
        countText.setText(String.format("共%d种>", combinationBuyInfos.length));
    }

    protected void onViewAllClick() {
        openSuitList(itemId, 0);
    }

    /**
     * Records analytics event "12008" before routing; index is sent as a route parameter, 0 from
     * the whole-section tap and the card position from a card tap.
     */
    private void openSuitList(long itemId, int index) {
        Analytics.onEvent(getContext(), "12008");
        BTRouter.startAction(getContext(), "suitList",
                new String[]{"itemId", String.valueOf(itemId), "index", String.valueOf(index)});
    }

    /**
     * Adapter over a plain array that the caller replaces whole through setItems; the array is
     * stored by reference.
     */
    class CombinationAdapter extends RecyclerView.Adapter<CombinationItemHolder> {
        private CombinationBuyInfo[] items = null;
        private Context context;

        public CombinationAdapter(Context context) {
            this.context = context;
        }

        public void setItems(CombinationBuyInfo[] items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Zero items before the first setItems call, so the list is empty rather than failing.
            return items == null ? 0 : items.length;
        }

        @Override
        public CombinationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CombinationItemHolder(context, parent);
        }

        @Override
        public void onBindViewHolder(CombinationItemHolder holder, int position) {
            // position stays within getItemCount's range, so it indexes the array that was set
            // last.
            holder.bind(items[position], position);
        }
    }

    /**
     * A non-static inner class, so a click reads the enclosing view's current itemId rather than a
     * value taken at bind time.
     */
    class CombinationItemHolder extends RecyclerView.ViewHolder implements
            OnClickListener {
        private LinearLayout goodsContainer;
        private TextView totalPriceText, reducePriceText, titleText;
        private Context context;
        /**
         * Updated on every bind, since a recycled holder can show a different card than the one it
         * was created for.
         */
        private int position = 0;

        public CombinationItemHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_detail_combination_buy_single_goods,
                    parent, false));
            this.context = context;
            goodsContainer = (LinearLayout) itemView.findViewById(R.id.mLinearLayoutGoods);
            totalPriceText = (TextView) itemView.findViewById(R.id.mTextViewTipTotalPrice);
            reducePriceText = (TextView) itemView.findViewById(R.id.mTextViewTipReducePrice);
            titleText = (TextView) itemView.findViewById(R.id.mTextViewTitle);
            itemView.setOnClickListener(this);
        }

        public void bind(CombinationBuyInfo item, int position) {
            this.position = position;
            titleText.setText(item.name);
            totalPriceText.setText(item.getTotalTip(context));
            reducePriceText.setText(item.getReduceTip(context));
            // Holders are reused, so the previous card's goods and separators are removed before
            // new ones are added.
            goodsContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Each goods entry adds an image with its formatted price, then a separator unless it
            // is the last, so three goods give five children: goods, separator, goods, separator,
            // goods.
            for (int i = 0; i < item.items.length; i++) {
                View view = inflater.inflate(
                        R.layout.item_detail_combination_buy_single_goods_image, goodsContainer,
                        false);
                BumpsImageView imageView = (BumpsImageView) view.findViewById(R.id.mBumpsImageView);
                BumpsImageLoader.displayImageWithoutPlaceholder(item.items[i].image, imageView);
                TextView priceText = (TextView) view.findViewById(R.id.mTextViewPrice);
                priceText.setText(PriceFormat.formatPrice(item.items[i].price));
                goodsContainer.addView(view);
                addSeparator(item, inflater, i);
            }
        }

        private void addSeparator(CombinationBuyInfo item, LayoutInflater inflater, int i) {
            // No separator follows the last goods entry.
            if (i < item.items.length - 1) {
                View view = inflater.inflate(
                        R.layout.item_detail_combination_buy_single_goods_add, goodsContainer,
                        false);
                goodsContainer.addView(view);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            openSuitList(itemId, position);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
