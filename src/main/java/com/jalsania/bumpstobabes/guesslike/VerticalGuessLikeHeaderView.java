/*
 * Header with one title text. titleView is bound by VerticalGuessLikeHeaderView_, so create
 * returns that subclass already inflated and bound.
 */
package com.jalsania.bumpstobabes.guesslike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VerticalGuessLikeHeaderView extends FrameLayout {
	/**
	 * Null until the subclass binds it, so setTitle needs an inflated instance.
	 */
	protected TextView titleView;

	public VerticalGuessLikeHeaderView(Context context) {
		super(context);
	}

	public VerticalGuessLikeHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalGuessLikeHeaderView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public static VerticalGuessLikeHeaderView create(Context context) {
		return VerticalGuessLikeHeaderView_.build(context);
	}

	/**
	 * Takes a string resource id.
	 */
	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
