/*
 * Subclass that inflates view_vertical_guss_like_item into the card, binds every child view field,
 * then installs the click listener. The constructors only register the view with its own notifier.
 * Inflation and binding wait for onFinishInflate, which build calls directly for views created in
 * code. The alreadyInflated_ flag stops a second framework call from inflating again.
 */
package com.jalsania.bumpstobabes.guesslike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.SellOutTipView;
import com.jalsania.bumpstobabes.widgets.XSelectNLabelsView;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerticalGuessLikeItemView_ extends VerticalGuessLikeItemView
		implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate and never cleared, so binding and the click listener happen
	 * once per instance.
	 */
	private boolean alreadyInflated_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public VerticalGuessLikeItemView_(Context context) {
		super(context);
		alreadyInflated_ = false;
		init_();
	}

	public VerticalGuessLikeItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		alreadyInflated_ = false;
		init_();
	}

	public VerticalGuessLikeItemView_(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		alreadyInflated_ = false;
		init_();
	}

	/**
	 * Returns a fully bound card; VerticalGuessLikeItemView.create delegates here.
	 */
	public static VerticalGuessLikeItemView build(Context context) {
		VerticalGuessLikeItemView_ verticalguesslikeitemview_ = new VerticalGuessLikeItemView_(
				context);
		verticalguesslikeitemview_.onFinishInflate();
		return verticalguesslikeitemview_;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_vertical_guss_like_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in this view's notifier so the static register call attaches the listener to it, then
	 * restores the previous one.
	 */
	private void init_() {
		OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasviews) {
		// Each lookup returns null if the layout lacks that id, leaving the field null.
		imageView = (BumpsImageView) hasviews.internalFindViewById(R.id.mImageView);
		titleView = (TextView) hasviews.internalFindViewById(R.id.mTextViewTitle);
		priceView = (TextView) hasviews.internalFindViewById(R.id.mTextViewPrice);
		saleView = (TextView) hasviews.internalFindViewById(R.id.mTextViewSale);
		tagView = (TextView) hasviews.internalFindViewById(R.id.mTextViewTag);
		sellOutTipView = (SellOutTipView) hasviews.internalFindViewById(R.id.mSellOutTipView);
		discountPercentageView = (TextView) hasviews.internalFindViewById(R.id.mTextViewDiscountPercentage);
		discountIntegerView = (TextView) hasviews.internalFindViewById(R.id.mTextViewDiscountInteger);
		discountView = (TextView) hasviews.internalFindViewById(R.id.mTextViewDiscount);
		marketPriceView = (TextView) hasviews.internalFindViewById(R.id.mTextViewMarketPrice);
		suitUnitPriceView = (TextView) hasviews.internalFindViewById(R.id.mTextViewSuitUnitPrice);
		xSelectNLabelsView = (XSelectNLabelsView) hasviews
				.internalFindViewById(R.id.mXSelectNLabelsView);
		// Installed after binding and on the card itself, so the whole card is clickable.
		initClickListener();
	}
}
