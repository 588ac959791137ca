/*
 * Shows one unavailable warehouse item in the cart list: the first SKU's title, price, image and
 * description, the expiry reason and, for checked rows, a tax line. bind stores the item and the
 * edit flag in package-visible fields. The separate click, long-click and tax-toggle listeners
 * read those fields when the user acts, so they work on whichever item was bound last. Long
 * presses go to an outside listener set through setLongClickListener, and the context menu offers
 * one delete entry.
 */
package com.jalsania.bumpstobabes.cart.viewholder;

import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartWareHouseGoodsItem;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class InvalidSkuHolder extends CartViewHolder implements View.OnCreateContextMenuListener{

	/**
	 * Read by InvalidSkuLongClickListener; while this is null, long presses return false and are
	 * not consumed.
	 */
	OnItemLongClickListener listener;

	/**
	 * Updated on each bind; when true, InvalidSkuClickListener ignores taps.
	 */
	boolean editing;
	private BumpsImageView image;
	private TextView title;
	private TextView info;
	private TextView price;
    private TextView reason;

	/**
	 * Set on the tax view. It flips the explanation and writes the shown state to the SKU's
	 * showTaxExpression, which bind then reads.
	 */
	private View.OnClickListener taxClickListener = new TaxToggleListener(this);
	TextView tax;
	TextView taxExpression;

	private View divider;
    /**
     * The item from the most recent matching bind; an early return in bind leaves the previous
     * value in place.
     */
    WareHouseItem item;

	public InvalidSkuHolder(ViewGroup parent){
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_sku_invalid_item, parent, false));
		image= (BumpsImageView) itemView.findViewById(R.id.mImageView);
		title= ((TextView) itemView.findViewById(R.id.mTextViewCartGoodsTitle));
		info= ((TextView) itemView.findViewById(R.id.mTextViewCartGoodsInfo));
		price= ((TextView) itemView.findViewById(R.id.mTextViewCartGoodsPrice));
        reason = ((TextView) itemView.findViewById(R.id.mTextViewCartReason));
		tax = ((TextView) itemView.findViewById(R.id.mTextViewTax));
		taxExpression = ((TextView) itemView.findViewById(R.id.mTextViewTaxExpression));
		divider = itemView.findViewById(R.id.mBottomDivider);
		// Each listener keeps this holder rather than an item, so it sees whatever item the latest
		// bind stored.
		itemView.setOnLongClickListener(new InvalidSkuLongClickListener(this));
		itemView.setOnClickListener(new InvalidSkuClickListener(this));
		itemView.setOnCreateContextMenuListener(this);
		tax.setOnClickListener(taxClickListener);
	}

	@Override
	public void setLongClickListener(OnItemLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void setDividerVisible(boolean dividerVisible) {
		divider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
	}


	@Override
	public void bind(CartItem cartItem, boolean editing) {
		// editing is stored before the type check, so it changes even for a cart item that is not
		// a warehouse goods item.
		this.editing = editing;
		if (! (cartItem instanceof CartWareHouseGoodsItem)){
			return;
		}
        item = ((CartWareHouseGoodsItem) cartItem).getWarehouseItem();
		// Only the first SKU is displayed; bind expects cartSkus to hold at least one entry.
		CartSKU cartSKU = item.cartSkus.get(0);
		// A count above one uses an HTML-formatted string built from the count and the name; a
		// count of one or less shows the bare name.
		if (cartSKU.skuCnt > 1){
			title.setText(Html.fromHtml(itemView.getContext().getString(R.string.cart_sku_title_with_cnt, cartSKU.skuCnt, cartSKU.name)));
		} else {
			title.setText(cartSKU.name);
		}
		// The yuan price is converted to fen before formatting, the same path the suit headers
		// use.
		price.setText(PriceFormatter.formatPrice(PriceFormatter.yuanToFen(cartSKU.sellingPriceYuan)));
        reason.setText(item.expireInfo.reason);

		BumpsImageLoader.displayImageWithoutPlaceholder(cartSKU.imageUrl, image);

		if (cartSKU.skuCnt > 1){
			info.setText(itemView.getContext().getString(R.string.cart_sku_description_with_cnt, cartSKU.itemDescription(), cartSKU.skuCnt));
		} else {
			info.setText(cartSKU.itemDescription());
		}
		
		
		// The tax line shows only for checked rows. The explanation's visibility follows
		// showTaxExpression, so an expanded state survives rebinding.
		if (((CartWareHouseGoodsItem) cartItem).isChecked()) {
			tax.setText(itemView.getResources().getString(R.string.cart_tax, item.cartSkus.get(0).productTaxFeeYuan));
			tax.setVisibility(View.VISIBLE);
			taxExpression.setText(item.cartSkus.get(0).postTaxExplain);
			taxExpression.setVisibility(item.cartSkus.get(0).showTaxExpression ? View.VISIBLE : View.GONE);
		}else {
			tax.setVisibility(View.GONE);
			taxExpression.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The single menu entry uses group 0, id 0 and order 0.
		menu.add(0, 0, 0, itemView.getContext().getString(R.string.delete));
	}
}
