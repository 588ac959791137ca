/*
 * Renders one SKU row of a suit in the cart list: image, name, description, buy count, price and
 * an optional tax line with a collapsible explanation. bind takes the warehouse item and SKU from
 * a CartSuitInvalidItem and keeps them in package fields. The click listeners set up in the
 * constructor read those fields, and TaxToggleClickListener changes the tax state through them. A
 * long press opens a context menu with a single delete entry.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartSuitInvalidItem;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class CartSuitInvalidViewHolder extends CartViewHolder implements
        View.OnCreateContextMenuListener {
    private BumpsImageView mImageView;
    private TextView mTitleView;
    private TextView mPriceView;
    private TextView mInfoView;
    private TextView mCountView;
    private View mDividerView;

    CartViewHolder.OnItemLongClickListener mLongClickListener;
    /**
     * Created at field initialization with this holder, so it always reads the holder's latest
     * bound SKU.
     */
    private View.OnClickListener taxToggleListener=new TaxToggleClickListener(this);

    TextView mTaxView;
    TextView mTaxExplainView;

    /* package */CartSKU mSku;
    /* package */WareHouseItem mWareHouseItem;
    boolean mEditing;


    public CartSuitInvalidViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_cart_suit_invalid_item, parent, false));

        mImageView = (BumpsImageView) itemView.findViewById(R.id.mImageView);
        mTitleView = (TextView) itemView.findViewById(R.id.mTextViewCartGoodsTitle);
        mPriceView = (TextView) itemView.findViewById(R.id.mTextViewCartGoodsPrice);
        mInfoView = (TextView) itemView.findViewById(R.id.mTextViewCartGoodsInfo);
        mCountView = (TextView) itemView.findViewById(R.id.mTextViewCartGoodsCount);
        mTaxView = (TextView) itemView.findViewById(R.id.mTextViewTax);
        mTaxExplainView = (TextView) itemView.findViewById(R.id.mTextViewTaxExpression);
        mDividerView = itemView.findViewById(R.id.mBottomDivider);

        // The listeners are attached once per holder and read mSku and mWareHouseItem at click
        // time, so they follow whatever row was last bound.
        itemView.setOnLongClickListener(new CartGoodsLongClickListener(this));
        itemView.setOnClickListener(new CartGoodsClickListener(this));
        itemView.setOnCreateContextMenuListener(this);
        mTaxView.setOnClickListener(taxToggleListener);
    }

    @Override
    public void bind(CartItem item, boolean isSelected) {
        // mEditing is stored for any item, but only a CartSuitInvalidItem updates the views.
        mEditing = isSelected;
        if (item instanceof CartSuitInvalidItem) {
            mWareHouseItem = ((CartSuitInvalidItem) item).getWarehouseItem();
            mSku = ((CartSuitInvalidItem) item).getSku();

            mTitleView.setText(mSku.name);
            mInfoView.setText(mSku.itemDescription());
            BumpsImageLoader.displayImageWithoutPlaceholder(mSku.imageUrl,
                    mImageView);
            mCountView.setText(itemView.getContext().getString(R.string.cart_suit_buy_count,
                    mSku.buyCount));
            // The price is converted from yuan to fen before formatting.
            mPriceView.setText(PriceFormatter.formatPrice(PriceFormatter.yuanToFen(mSku.sellingPriceYuan)));

            if (((CartSuitInvalidItem) item).isTaxVisible()) {
                mTaxView.setText(itemView.getResources().getString(
                        R.string.cart_tax, mSku.productTaxFeeYuan));
                mTaxView.setVisibility(View.VISIBLE);
                mTaxExplainView.setText(mSku.postTaxExplain);
                // Visibility comes from mSku.showTaxExpression, which TaxToggleClickListener
                // flips. A rebound row therefore shows the explanation in the state last chosen
                // for that SKU.
                mTaxExplainView.setVisibility(mSku.showTaxExpression?View.VISIBLE:View.GONE);
            } else {
                mTaxView.setVisibility(View.GONE);
                mTaxExplainView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setDividerVisible(boolean visible) {
        mDividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLongClickListener(CartViewHolder.OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    @Override
    public void onCreateContextMenu(
            ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Single entry with group 0, id 0 and order 0; the selection is handled outside this
        // holder.
        menu.add(0, 0, 0,itemView.getContext().getString(R.string.delete));
    }
}
