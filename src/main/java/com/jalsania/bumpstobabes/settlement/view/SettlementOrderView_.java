/*
 * Builds SettlementOrderView with its layout and bound views. build constructs it with the order,
 * registers it with its own notifier and calls onFinishInflate, which inflates the order layout
 * once and fires the notifier. onViewChanged then assigns the three view fields and calls refresh,
 * so the order is rendered when build returns.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettlementOrderView_ extends SettlementOrderView
    implements HasViews, OnViewChangedListener {

  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public SettlementOrderView_(Context context, Order order) {
    super(context, order);
    registerNotifier();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_settlment_order, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * The view is made in code, so onFinishInflate is called here to trigger inflation and binding.
   */
  public static SettlementOrderView build(Context context, Order order) {
    SettlementOrderView_ instance = new SettlementOrderView_(context, order);
    instance.onFinishInflate();
    return instance;
  }

  /**
   * Attaches the listener to this instance's notifier and puts the previous static notifier back
   * afterwards.
   */
  private void registerNotifier() {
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
    deliveryTypeText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewGroupType));
    goodsContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.mGoodsGroupsItemContainer));
    warehouseText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewWareHouseName));
    // Runs after the lookups because refresh writes to these views.
    refresh();
  }

}
