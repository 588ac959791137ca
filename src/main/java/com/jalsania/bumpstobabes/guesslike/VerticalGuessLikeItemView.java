/*
 * Card for one item in a vertical recommendation list. setupData fills the image, title with suit
 * price, price, sales, discount, market price, icon tag and sell-out status from an Item, and
 * shows the X-select-N label unless that is turned off. Child views are bound by
 * VerticalGuessLikeItemView_, which also installs the click listener, so instances come from
 * create.
 */
package com.jalsania.bumpstobabes.guesslike;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.utils.IconTagBinder;
import com.jalsania.bumpstobabes.utils.ItemSuitBinder;
import com.jalsania.bumpstobabes.utils.PriceTextHelper;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.bumpstobabes.widgets.SellOutTipView;
import com.jalsania.bumpstobabes.widgets.XSelectNLabelsView;
import com.jalsania.widgets.image.BumpsImageView;

public class VerticalGuessLikeItemView extends FrameLayout
{

	protected BumpsImageView imageView;

	protected TextView titleView;

	protected TextView priceView;

	protected TextView saleView;

	protected TextView tagView;

	protected SellOutTipView sellOutTipView;

	protected TextView discountPercentageView;

	protected TextView discountIntegerView;

	protected TextView discountView;

	protected TextView marketPriceView;

	protected TextView suitUnitPriceView;

	//XN件中M件视图
	protected XSelectNLabelsView xSelectNLabelsView;

	/**
	 * Last item passed to setupData; null before the first call.
	 */
	Item item;

	/**
	 * Defaults to true, so labels show unless setShowXSelectNView(false) is called first.
	 */
	private boolean showXSelectN = true;

	public VerticalGuessLikeItemView(Context context)
	{
		super(context);
	}

	public VerticalGuessLikeItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public VerticalGuessLikeItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public static VerticalGuessLikeItemView create(Context context)
	{
		return VerticalGuessLikeItemView_.build(context);
	}

	protected void initClickListener()
	{
		setOnClickListener(new VerticalGuessLikeItemClickListener(this));
	}

	public void setupData(Item item)
	{
		this.item = item;
		// The image is sized to half the screen width, for example 540 pixels on a 1080-pixel
		// screen.
		int imageSize = BumpsApplication.getScreenWidthPixels() / 2;
		BumpsImageLoader.displayResizedImage(item.coverImg, imageView,
				BumpsImageLoader.defaultSmallOptions, null, null, imageSize);
		ItemSuitBinder.bindSuitPrice(item, titleView, suitUnitPriceView);
		// Price is held in hundredths; the float multiply keeps the fraction, so 1999 shows as
		// 19.99.
		priceView.setText(getContext().getString(R.string.guess_favorite_price,
				item.price * 1.0f / 100));
		saleView.setText(Html.fromHtml(getContext().getString(R.string.guess_favorite_sale,
				String.valueOf(item.salesVolume))));
		PriceTextHelper.setDiscountVisibility(item, discountIntegerView, View.GONE,
				discountPercentageView, View.INVISIBLE);
		PriceTextHelper.setMarketPrice(item, marketPriceView, discountView);
		IconTagBinder.bindIconTag(item, tagView);
		sellOutTipView.setStatus(item.onsell, item.instock);
		//XN件中M件
		if (showXSelectN)
		{
			xSelectNLabelsView.showDiscount(this.item.optionalDiscount);
		}
	}

	/**决定这个view是否需要展示里面的XSelectNLabelsView标识*/
	public void setShowXSelectNView(boolean showXSelectN)
	{
		// Read only in setupData, so turning it off does not hide a label already shown; it only
		// skips the next update.
		this.showXSelectN = showXSelectN;
	}
}
