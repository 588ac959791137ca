/*
 * Builds SettlementItemView with its layout and view bindings. build creates the view, registers
 * it with its own OnViewChangedNotifier and calls onFinishInflate, which inflates the goods item
 * layout once and fires the notifier. onViewChanged then fills each view field by id and calls
 * setupData, so the item is fully populated when build returns.
 */
package com.jalsania.bumpstobabes.settlement.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CombinationGoods;
import com.jalsania.bumpstobabes.widgets.FullOffView;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettlementItemView_ extends SettlementItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Set on the first onFinishInflate so that repeated calls do not inflate a second copy of the
   * layout.
   */
  private boolean inflated = false;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public SettlementItemView_(Context context, CombinationGoods combinationGoods) {
    super(context, combinationGoods);
    registerNotifier();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_settlement_goods_item, this);
      viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public static SettlementItemView build(Context context, CombinationGoods combinationGoods) {
    SettlementItemView_ instance = new SettlementItemView_(context, combinationGoods);
    // Called directly because the view is built in code, not inflated from XML.
    instance.onFinishInflate();
    return instance;
  }

  private void registerNotifier() {
    // Registration runs against this instance's notifier, and the previous static notifier is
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
    imageView = ((BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewImage));
    titleText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTitle));
    detailsText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewDetails));
    priceText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewPrice));
    countText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewCount));
    fullOffView = ((FullOffView) hasViews.internalFindViewById(R.id.mFullOffView));
    dividerView = hasViews.internalFindViewById(R.id.mBottomDivider);
    // Must come after the lookups above, since setupData writes to all of these fields.
    setupData();
  }
}
