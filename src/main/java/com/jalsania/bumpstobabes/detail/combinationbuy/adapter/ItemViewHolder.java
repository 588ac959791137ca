/*
 * Renders one product of a combination plan: its count, name, price, image, spec selection state
 * and tax line. bind stores the ItemEntry and calls renderContent. That method asks the entry for
 * its selected SKU, or the default SKU when none is chosen, then either shows the error view or
 * fills the content and attaches click listeners. The package-private fields entry, headerHolder,
 * taxView and taxExpressionView are shared with the separate listener classes, which read them at
 * tap time.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationBuyPlanItem;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationSKUInfo;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationSKUProperty;
import com.jalsania.bumpstobabes.utils.PriceFormat;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class ItemViewHolder extends CombinationViewHolder {

    private TextView nameView;
    private TextView countView;
    private TextView priceView;
    private TextView propertyView;
    private TextView propertySelectionView;
    private BumpsImageView imageView;
    private TextView errorView;
    private View contentView;

    /**
     * Package-visible so TaxToggleClickListener can show or hide the explanation and restyle this
     * label.
     */
    TextView taxView;
    TextView taxExpressionView;

    public ItemViewHolder(Context context, ViewGroup parent, PropertySelectionListener holder) {
        super(LayoutInflater.from(context)
                .inflate(R.layout.item_combination_buy_item,
                        parent,
                        false)
        );

        // Receives spec-selection taps for this row. It may be null, which
        // PropertySelectionClickListener checks.
        this.headerHolder = holder;

        nameView = (TextView) itemView.findViewById(R.id.mTextViewName);
        countView = (TextView) itemView.findViewById(R.id.mTextViewCount);
        priceView = (TextView) itemView.findViewById(R.id.mTextViewPrice);
        propertyView = (TextView) itemView.findViewById(R.id.mTextViewProperty);
        propertySelectionView = (TextView) itemView.findViewById(R.id.mTextViewPropertySelection);
        imageView = (BumpsImageView) itemView.findViewById(R.id.mImageViewGoods);
        errorView = (TextView) itemView.findViewById(R.id.mTextViewError);
        contentView = itemView.findViewById(R.id.mViewContent);

        taxView = (TextView) itemView.findViewById(R.id.mTextViewTax);
        taxExpressionView = (TextView) itemView.findViewById(R.id.mTextViewTaxExpression);
    }

    /**
     * Set on each bind; the listeners read it only when tapped, so they always act on the latest
     * bound entry.
     */
    ItemEntry entry;
    PropertySelectionListener headerHolder;


    @Override
    public void bind(TypedEntry entry) {
        if (entry instanceof ItemEntry) {
            this.entry = (ItemEntry) entry;
            renderContent();
        } else {
            // Any other entry type leaves the previous entry and views unchanged.
            Log.e("CombinationBuyItem", "not ItemEntity");
        }
    }

    private void renderContent() {
        // getSelectedSku also sets the entry's usingDefault and coverImage, so it must run before
        // those are read below.
        CombinationSKUInfo sku = entry.getSelectedSku();

        // Without a selected or default SKU the error view is shown. INVISIBLE keeps the content's
        // layout space.
        if (sku == null) {
            errorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.INVISIBLE);
            return;
        }

        countView.setText("x" + sku.count);
        nameView.setText(entry.getItem().name);
        priceView.setText(PriceFormat.formatPrice(entry.item.getItemPrice()));

        // With no user choice the item's cover image is used; otherwise the first image of the
        // chosen SKU.
        BumpsImageLoader.displayImageWithoutPlaceholder(
                entry.isUsingDefault() ? entry.getCoverImage() : sku.getImages()[0],
                imageView);

        propertySelectionView.setOnClickListener(new PropertySelectionClickListener(this));
        itemView.setOnClickListener(new ItemDetailClickListener(this));

        renderSelectionButton();
        renderPropertyText();
        renderTax(sku);

        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    private void renderSelectionButton() {
        // Out-of-stock items get a disabled button. Otherwise the label depends on whether a SKU
        // has been chosen yet.
        if (entry.item.isHasStock()) {
            if (entry.getSkuProperty().getSelectedSKUInfo() == null) {
                propertySelectionView.setText("选择规格");
            } else {
                propertySelectionView.setText("更改规格");
            }
            propertySelectionView.setEnabled(true);
        } else {
            propertySelectionView.setEnabled(false);
            propertySelectionView.setText("抢光啦");
        }
    }

    private void renderPropertyText() {
        // The same tip text gets a different prefix depending on whether a SKU is chosen.
        if (entry.getSkuProperty().getSelectedSKUInfo() == null) {
            propertyView.setText("请选择：" + entry.getSkuProperty().getTip());
        } else {
            propertyView.setText("已选：" + entry.getSkuProperty().getTip());
        }
    }

    private void renderTax(CombinationSKUInfo info) {
        double taxFee = info.getProductTaxFeeYuan();

        // The explanation starts collapsed on every bind, so a recycled row does not keep an
        // expanded state.
        taxExpressionView.setVisibility(View.GONE);

        // A negative fee means no tax line, so the text, the listener and the view are all
        // cleared.
        if (taxFee < 0) {
            taxView.setText("");
            taxView.setOnClickListener(null);
            taxView.setVisibility(View.GONE);
        } else {
            // Two decimals are used, so a fee of 3.456 is shown as 3.46 after the label.
            taxView.setText(String.format("税费：%.2f", taxFee));
            taxView.setVisibility(View.VISIBLE);
            taxExpressionView.setText(info.getPostTaxExplain());
            // Clears any highlight left by an earlier expansion so the label matches the collapsed
            // state.
            taxView.setBackgroundDrawable(null);

            taxView.setOnClickListener(new TaxToggleClickListener(this));
        }
    }


    /**
     * Wraps one plan item as entry type 2. Each getSelectedSku call records whether the default
     * SKU and cover image are in use.
     */
    public static class ItemEntry extends TypedEntry {

        private boolean usingDefault;
        private String coverImage;

        /**
         * Package-visible so the holder and ItemDetailClickListener can read price, stock and
         * itemId directly.
         */
        CombinationBuyPlanItem item;

        public ItemEntry(CombinationBuyPlanItem source) {
            super(2);
            this.item = source;
        }

        public CombinationSKUProperty getSkuProperty() {
            return item.skuProperty;
        }

        // Falls back to the default SKU and the item's cover image while nothing is selected.
        public CombinationSKUInfo getSelectedSku() {
            CombinationSKUInfo sku;

            // A chosen SKU clears coverImage, so its own images are used; only the fallback path
            // sets it.
            if (item.skuProperty.getSelectedSKUInfo() != null) {
                usingDefault = false;
                coverImage = null;
                sku = item.skuProperty.getSelectedSKUInfo();
            } else {
                usingDefault = true;
                coverImage = item.coverImage;
                sku = item.skuProperty.getDefaultSKUInfo();
            }
            return sku;
        }

        public CombinationBuyPlanItem getItem() {
            return item;
        }

        public boolean isUsingDefault() {
            return usingDefault;
        }

        public String getCoverImage() {
            return coverImage;
        }
    }

    /**
     * Called with the row's SKU property when the row's spec button is tapped.
     */
    public interface PropertySelectionListener {
        void onPropertySelectionClicked(CombinationSKUProperty property);
    }

}
