/*
 * Binds HomeItemView to the view_home_item layout, using the same AndroidAnnotations pattern as
 * the other views. The constructors register this instance with its own notifier, and
 * onFinishInflate inflates the layout once and notifies. onViewChanged then assigns the five child
 * views, hooks a click listener onto the root and hides the sell-out tip. build creates an
 * instance in code and runs that inflation step by hand.
 */
package com.jalsania.bumpstobabes.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.SellOutTipView;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeItemView_ extends HomeItemView
    implements HasViews,
    OnViewChangedListener {

  /**
   * Keeps the layout from being inflated again if onFinishInflate runs more than once.
   */
  private boolean alreadyInflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public HomeItemView_(Context context) {
    super(context);
    initViewChangedNotifier();
  }

  public HomeItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViewChangedNotifier();
  }

  public HomeItemView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViewChangedNotifier();
  }

  public static HomeItemView build(Context context) {
    HomeItemView_ instance = new HomeItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated) {
      alreadyInflated = true;
      inflate(getContext(), R.layout.view_home_item, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void initViewChangedNotifier() {
    // Registration goes to this instance's notifier, and the notifier that was current before is
    // restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    imageView = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageView);
    nameView = (TextView) hasViews.internalFindViewById(R.id.mTextViewName);
    priceView = (TextView) hasViews.internalFindViewById(R.id.mTextViewPrice);
    sellOutTip = (SellOutTipView) hasViews.internalFindViewById(R.id.mSellOutTipView);
    tagView = (TextView) hasViews.internalFindViewById(R.id.mTextViewTag);
    View view_root = hasViews.internalFindViewById(R.id.mViewRoot);
    // The listener is attached only when the layout has a view with the root id.
    if (view_root != null) {
      view_root.setOnClickListener(new HomeItemViewClickListener(this));
    }
    // Runs after sellOutTip is assigned; calling it earlier would find the field null.
    hideSellOutTip();
  }

}
