package com.jalsania.bumpstobabes.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountView_
    extends CountView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public CountView_(Context context) {
    super(context);
    init();
  }

  public CountView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CountView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // The inflated flag makes sure the layout is inflated and the views are bound only once.
      inflate(getContext(), R.layout.view_cart_item_count, this);
      // This notification calls onViewChanged, which binds the views. The view fields stay null
      // until this point.
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init() {
    // Registers this view with its own notifier, then restores the previous global notifier so
    // other views are not affected.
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
    reduceView = (TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsReduce);
    numberView = (TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsNumber);
    increaseView = (TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsIncrease);
    // The listeners need the views found above, so this call must come last.
    setupListeners();
  }
}
