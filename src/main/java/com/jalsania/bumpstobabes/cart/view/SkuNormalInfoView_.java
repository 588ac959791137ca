/*
 * Supplies SkuNormalInfoView's layout and views: init registers this view on its own notifier by
 * making it the static current notifier and then restoring the previous one, and the first
 * onFinishInflate inflates view_cart_sku_normal into itself and fires that notifier. onViewChanged
 * then finds the title, price, info, count, tax, alert and tax-explanation views before calling
 * setupListeners.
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

public final class SkuNormalInfoView_
    extends SkuNormalInfoView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public SkuNormalInfoView_(Context context) {
    super(context);
    init();
  }

  public SkuNormalInfoView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SkuNormalInfoView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @Override
  public void onFinishInflate() {
    // The inflated flag makes inflation and binding happen once even if onFinishInflate repeats.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_cart_sku_normal, this);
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
    titleView = (TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsTitle);
    priceView = (TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsPrice);
    infoView = (TextView) hasViews.internalFindViewById(R.id.mTextViewCartGoodsInfo);
    countView = (CountView) hasViews.internalFindViewById(R.id.mCountView);
    taxView = (TextView) hasViews.internalFindViewById(R.id.mTextViewTax);
    alertView = (TextView) hasViews.internalFindViewById(R.id.mTextViewAlert);
    taxExplainView = (TextView) hasViews.internalFindViewById(R.id.mTextViewTaxExpression);
    // Runs after all seven lookups because it attaches the tax listener to taxView.
    setupListeners();
  }
}
