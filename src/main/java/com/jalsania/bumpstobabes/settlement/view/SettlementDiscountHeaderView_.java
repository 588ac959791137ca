/*
 * Builds SettlementDiscountHeaderView with its layout and view bindings. build constructs the view
 * with its wrapper, registers it on its own notifier, then calls onFinishInflate directly. That
 * call inflates the header layout once and fires the notifier, whose onViewChanged callback looks
 * up the child views and calls bindData.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CartSettlementDiscountWrapper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettlementDiscountHeaderView_ extends SettlementDiscountHeaderView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public SettlementDiscountHeaderView_(Context context, CartSettlementDiscountWrapper wrapper) {
    super(context, wrapper);
    registerNotifier();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_settlement_discount_header, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * The view is created in code rather than from XML, so onFinishInflate is invoked here to
   * inflate and bind before the view is returned.
   */
  public static SettlementDiscountHeaderView build(Context context, CartSettlementDiscountWrapper wrapper) {
    SettlementDiscountHeaderView_ instance = new SettlementDiscountHeaderView_(context, wrapper);
    instance.onFinishInflate();
    return instance;
  }

  private void registerNotifier() {
    // Swaps the static current notifier around registration so that only this instance's notifier
    // receives the listener.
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
    dividerView = hasViews.internalFindViewById(R.id.mBottomDivider);
    discountTypeText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountType));
    discountContentText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewDiscountContent));
    priceSumText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewPriceSum));
    // Called after every field lookup because bindData writes to these text views.
    bindData();
  }

}
