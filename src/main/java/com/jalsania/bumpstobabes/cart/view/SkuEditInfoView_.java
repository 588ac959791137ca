/*
 * Supplies SkuEditInfoView's layout and views: on the first onFinishInflate it inflates
 * view_cart_sku_edit into itself and fires its own notifier, whose onViewChanged looks up the
 * count, price, info and alert views and then calls setupListeners. init registers this view on
 * that notifier by briefly making it the static current notifier and restoring the previous one
 * afterwards.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuEditInfoView_
    extends SkuEditInfoView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public SkuEditInfoView_(Context context) {
    super(context);
    init();
  }

  public SkuEditInfoView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SkuEditInfoView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @Override
  public void onFinishInflate() {
    // Guards against inflating the layout twice if onFinishInflate is called again.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_cart_sku_edit, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init() {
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
    countView = (CountView) hasViews.internalFindViewById(R.id.mCountView);
    priceView = (TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsPrice);
    infoView = (TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsInfo);
    alertView = (TextView) hasViews.internalFindViewById(R.id.mTextViewAlert);
    // Runs last because it attaches a click listener to infoView, which must already be found.
    setupListeners();
  }
}
