/*
 * Subclass that inflates the view_vertical_guss_like_header layout into the header and binds
 * titleView. The constructors only register the view with its own notifier. build then calls
 * onFinishInflate itself, because a view constructed in code does not get that call from the
 * layout inflater. The alreadyInflated_ flag keeps a later framework call from inflating twice.
 */
package com.jalsania.bumpstobabes.guesslike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerticalGuessLikeHeaderView_ extends
		VerticalGuessLikeHeaderView implements HasViews,
		OnViewChangedListener {

	private boolean alreadyInflated_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public VerticalGuessLikeHeaderView_(Context context) {
		super(context);
		alreadyInflated_ = false;
		init_();
	}

	public VerticalGuessLikeHeaderView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		alreadyInflated_ = false;
		init_();
	}

	public VerticalGuessLikeHeaderView_(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		alreadyInflated_ = false;
		init_();
	}

	/**
	 * Returns a ready-to-use instance; callers reach it through
	 * VerticalGuessLikeHeaderView.create.
	 */
	public static VerticalGuessLikeHeaderView build(Context context) {
		VerticalGuessLikeHeaderView_ verticalguesslikeheaderview_ = new VerticalGuessLikeHeaderView_(
				context);
		verticalguesslikeheaderview_.onFinishInflate();
		return verticalguesslikeheaderview_;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_vertical_guss_like_header, this);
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
		// Filled after inflation, so setTitle works from then on.
		titleView = (TextView) hasviews.internalFindViewById(R.id.mTextViewTitle);
	}
}
