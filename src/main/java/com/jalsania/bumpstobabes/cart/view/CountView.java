/*
 * Quantity stepper for one cart row: setData shows a WareHouseItem's count and enables the minus
 * and plus buttons from its stock and buy limits, and clicks step the count by leastBuyUnitNum or
 * open a CartNumberDialog for the item. The three TextViews are assigned in
 * CountView_.onViewChanged, which then calls setupListeners, so setData, onClick and setEnabled
 * rely on that having run.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.dialog.CartNumberDialog;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 加减数量块
 */
public class CountView extends FrameLayout implements View.OnClickListener {

  protected TextView reduceView;
  protected TextView numberView;
  protected TextView increaseView;

  protected WareHouseItem item;
  /**
   * Count held before the latest step, written by changeNumber.
   */
  protected int previousNum;
  private CartManager.CartRefreshListener cartListener;
  private ColorStateList numberColors;

  public CountView(Context context) {
    this(context, null);
  }

  public CountView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setupListeners() {
    reduceView.setOnClickListener(this);
    numberView.setOnClickListener(this);
    increaseView.setOnClickListener(this);
    cartListener = new CountRefreshListener(this);
  }

  public void setData(WareHouseItem item) {
    if (item != null) {
      this.item = item;
      numberView.setText(this.item.num + "");
      // Minus is on only above the minimum unit: with num 4 and leastBuyUnitNum 2 one step goes to
      // 2, where 2 > 2 fails and the button turns off.
      reduceView.setEnabled(this.item.num > this.item.leastBuyUnitNum);
      increaseView.setEnabled(this.item.num >= this.item.mostBuyNum || !this.item.inStock ? false : true);
      if (this.item.itemBuyLimit != null) {
        // A remaining purchase allowance can turn plus off even when stock and mostBuyNum allow
        // more.
        if (this.item.num >= this.item.itemBuyLimit.leftBuyCount) {
          increaseView.setEnabled(false);
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The trace exit is also called on this early return so each enter is paired with an exit.
    if (item == null) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    switch (v.getId()) {
      case R.id.mTextViewCartGoodsReduce:
        // The item's own check decides whether the step is taken; a rejected step leaves the count
        // unchanged.
        if (item.checkNumberReduceValid(item.num - item.leastBuyUnitNum)) {
          changeNumber(item.num - item.leastBuyUnitNum);
        }
        break;
      case R.id.mTextViewCartGoodsIncrease:
        if (item.checkNumberIncreseValid(item.num + item.leastBuyUnitNum)) {
          changeNumber(item.num + item.leastBuyUnitNum);
        }
        break;
      case R.id.mTextViewCartGoodsNumber:
        new CartNumberDialog(getContext(), item).show();
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    reduceView.setEnabled(enabled);
    numberView.setEnabled(enabled);
    increaseView.setEnabled(enabled);
    // Captures the original colors once, before any disabled color is set, so enabling restores
    // them; enabling also turns both buttons on regardless of setData's limits until setData runs
    // again.
    if (numberColors == null) {
      numberColors = numberView.getTextColors();
    }
    if (enabled) {
      numberView.setTextColor(numberColors);
    } else {
      numberView.setTextColor(getContext().getResources().getColor(R.color.cart_number_invalid));
    }
  }

  private void changeNumber(int newNum) {
    // Only the local item changes here, and previousNum keeps the old count.
    previousNum = item.num;
    item.num = newNum;
    CartManager.getInstance().removeRefreshListener(cartListener);
  }
}
