/*
 * Shows the item's discounts as a vertical list with one inflated row per entity, rebuilt on each
 * bind. A row gets a link click listener and its action label and arrow when its type is 1 or 2
 * and it has a non-empty action. A type-3 row shows a tip icon with a click listener when its
 * EXEMPT_POST_PRICE value parses to a positive number.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDiscountEntity;

import java.util.List;

public class ItemDiscountView extends LinearLayout {
	public interface DiscountCallback {
		void onTipClick();
	}
	
	/**
	 * Set through setCallback and may be null; this class only stores it.
	 */
	DiscountCallback callback;
	
	public ItemDiscountView(Context context) {
		super(context);
		initView();
	}

	public ItemDiscountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public ItemDiscountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	protected void initView() {
		setOrientation(VERTICAL);
	}
	
	/**
	 * Removes the old rows first, so binding again replaces rows instead of adding to them.
	 * discounts must not be null.
	 */
	public void bindDiscounts(List<ItemDiscountEntity> discounts) {
		removeAllViews();
		
		for(int i = 0; i < discounts.size(); i++) {
			ItemDiscountEntity entity = discounts.get(i);
			addView(createDiscountItemView(entity));
		}
	}
	
	private View createDiscountItemView(ItemDiscountEntity entity) {
		// attachToRoot is false so the row gets this parent's layout params but is attached only
		// by addView in bindDiscounts.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_detail_li_jian, this, false);
		
		TextView textViewTitleName = (TextView) view.findViewById(R.id.mTextViewTypeName);
		TextView textViewDesc = (TextView) view.findViewById(R.id.mTextViewDesc);
		TextView textViewActionName = (TextView) view.findViewById(R.id.mTextViewActionName);
		ImageView imageViewArrow = (ImageView) view.findViewById(R.id.mImageViewArrow);
		
		textViewTitleName.setText(entity.mark);
		// INVISIBLE rather than GONE keeps the label's space, so rows after the first in a
		// category stay aligned with it.
		textViewTitleName.setVisibility(entity.isFirstInSameCat() ? View.VISIBLE : View.INVISIBLE);
		
		textViewDesc.setText(entity.desc);
		
		final String action = entity.action;
		// discount types 1 and 2 carry a link action
		if((1 == entity.typeId || 2 == entity.typeId) 
				&& !TextUtils.isEmpty(action)) {
			view.setOnClickListener(new DiscountLinkClickListener(this, action));
			
			textViewActionName.setVisibility(View.VISIBLE);
			imageViewArrow.setVisibility(View.VISIBLE);
		}else {
			textViewActionName.setVisibility(View.GONE);
			imageViewArrow.setVisibility(View.GONE);
		}
		
		View imageViewTip = view.findViewById(R.id.mImageViewTip);
		if(3 == entity.typeId) {
			try {
				// Concatenating with an empty string turns a missing value into the text null,
				// which parseInt rejects. The catch then hides the tip. A value of 99 becomes
				// "99", parses to 99 and shows the tip; a value of 0 leaves the icon's visibility
				// unchanged.
				int postPrice = Integer.parseInt(entity.values.get("EXEMPT_POST_PRICE") + "");
				if(postPrice > 0) {	
					imageViewTip.setOnClickListener(new DiscountClickListener(this));
					imageViewTip.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				imageViewTip.setVisibility(View.GONE);
			}
		}else {
			imageViewTip.setVisibility(View.GONE);
		}
		
		return view;
	}

	public void setCallback(DiscountCallback callback) {
		this.callback = callback;
	}
}
