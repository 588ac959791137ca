/*
 * Editable cart row: setData shows the first CartSKU's price, description and count with a stock
 * or buy-limit alert, and an ItemDetailPresenter's refreshItemInfoView callback opens a
 * SelectionPopupWindow in cart-change mode. The popup reports back through onSkuPropertyChanged,
 * which either prompts for a missing choice or dismisses the popup and sends the current row with
 * the chosen SKU to CartManager.modifyItem. Views are bound by SkuEditInfoView_, and setData must
 * run before the popup opens because the popup reads the stored item.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.cart.param.ModifyItemParams;
import com.jalsania.bumpstobabes.cart.param.SkuItemParams;
import com.jalsania.bumpstobabes.detail.argusselection.SelectionPopupWindow;
import com.jalsania.bumpstobabes.detail.argusselection.presenter.SelectionPresenter;
import com.jalsania.bumpstobabes.detail.item.presenter.ItemDetailPresenter;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDetailInfo;
import com.jalsania.bumpstobabes.entity.net.detail.ItemDiscountEntity;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.jalsania.bumpstobabes.entity.net.detail.SKUProperty;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.util.List;

public class SkuEditInfoView extends FrameLayout implements SkuPropertyListener, ItemDetailPresenter.ItemInfoView {
  protected TextView priceView;
  protected TextView infoView;
  protected CountView countView;
  protected TextView alertView;

  /**
   * Set by setData and read when the popup opens and when a new SKU is submitted.
   */
  WareHouseItem item;
  ItemDetailPresenter presenter;

  public SkuEditInfoView(Context context) {
    super(context);
  }

  public SkuEditInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SkuEditInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setupListeners() {
    infoView.setOnClickListener(new SkuEditClickListener(this));
    // The presenter is given this view, so its results arrive in the ItemInfoView methods below.
    presenter = new ItemDetailPresenter(this);
  }

  public void setData(WareHouseItem item) {
    if (item != null) {
      this.item = item;
      // Only the first CartSKU is shown; an empty cartSkus list throws here.
      CartSKU cartSku = this.item.cartSkus.get(0);
      // Price goes from float yuan to cents before formatting, e.g. 9.9f becomes 990 and shows as
      // ¥9.90.
      priceView.setText(PriceFormatter.formatPrice(PriceFormatter.yuanToFen(cartSku.sellingPriceYuan)));
      countView.setData(this.item);
      if (cartSku.skuCnt > 1) {
        infoView.setText(getContext().getString(R.string.cart_sku_description_with_cnt, cartSku.itemDescription(), cartSku.skuCnt));
      } else {
        infoView.setText(cartSku.itemDescription());
      }
      // Out of stock wins over any limit; in stock and over the limit, missing limit details or a
      // limitCount above 10 give the generic text, otherwise e.g. limitCount 3 with boughtCount 1
      // uses item_buy_limit_bought with 3 and 1.
      if (item.inStock) {
        if (item.overLimit) {
          alertView.setVisibility(VISIBLE);
          if (item.itemBuyLimit != null) {
            if (item.itemBuyLimit.limitCount > 10) {
              alertView.setText(R.string.cart_text_reach_limit);
            } else {
              if (item.itemBuyLimit.boughtCount > 0) {
                alertView.setText(getContext().getString(R.string.item_buy_limit_bought, item.itemBuyLimit.limitCount, item.itemBuyLimit.boughtCount));
              } else {
                alertView.setText(getContext().getString(R.string.item_buy_limit, item.itemBuyLimit.limitCount));
              }
            }
          } else {
            alertView.setText(R.string.cart_text_reach_limit);
          }
        } else if (item.itemBuyLimit != null) {
          alertView.setVisibility(VISIBLE);
          if (item.itemBuyLimit.boughtCount > 0) {
            alertView.setText(getContext().getString(R.string.item_buy_limit_bought, item.itemBuyLimit.limitCount, item.itemBuyLimit.boughtCount));
          } else {
            alertView.setText(getContext().getString(R.string.item_buy_limit, item.itemBuyLimit.limitCount));
          }
        } else {
          alertView.setVisibility(GONE);
        }
      } else {
        alertView.setVisibility(VISIBLE);
        alertView.setText(R.string.cart_text_not_in_stock);
      }
    }
  }

  private SelectionPopupWindow selectionDialog;

  @Override
  public void refreshItemInfoView(ItemDetailInfo itemDetailInfo) {
    showSelectionDialog(itemDetailInfo);
  }

  /**
   * These ItemInfoView callbacks have no effect in this view.
   */
  @Override
  public void refreshNetErrorView(boolean isNetError) {

  }

  @Override
  public void showItemOutOfStockView() {

  }

  @Override
  public void hideItemOutOfStockView() {

  }

  @Override
  public void showPostageFreeInfo(List<ItemDiscountEntity> discounts) {

  }

  @Override
  public void refreshPostageFreeInfoWindow(String recentDiscount) {

  }

  private void showSelectionDialog(ItemDetailInfo info) {
    // A null detail result opens nothing.
    if (info != null) {
      selectionDialog = new SelectionPopupWindow(this.getContext());
      selectionDialog.setMode(SelectionPresenter.ActionType.CART_CHANGE_SKU);
      selectionDialog.show(info.skuProperty, info.itemInfo);
      // Presets the popup to the row's current quantity, description and pack count.
      selectionDialog.setSuitableCount(item.num);
      selectionDialog.applyProperties(item.cartSkus.get(0).description, item.cartSkus.get(0).skuCnt);
      selectionDialog.setCartChangeListener(this);
      selectionDialog.showAtLocation(this, Gravity.BOTTOM, 0, 0);
      selectionDialog.setOnDismissListener(new PopupDismissListener(this));
      CartManager.getInstance().updateCartMask(true);
    }
  }

  @Override
  public void onSkuPropertyChanged(SKUProperty skuProperty, int counter) {
    // selectionDialog must have been set by showSelectionDialog, since every branch except the
    // prompt dismisses it.
    if (skuProperty != null && skuProperty.getItemInfo() != null) {
      SKUInfo selectedSKU = skuProperty.getSelectedSKUInfo();
      if (selectedSKU == null) {
        // With no SKU chosen the popup stays open and a toast asks for the property named by
        // getTip.
        ToastUtils.showToast("请选择" + skuProperty.getTip());
      } else {
        selectionDialog.dismiss();
        selectionDialog = null;
        // The chosen SKU's ids, the popup counter as quantity and the suit count as pack count
        // describe the replacement, while ModifyItemParams captures the row as it stands.
        SkuItemParams skuItemParams = new SkuItemParams(skuProperty.getItemInfo().itemId, selectedSKU.skuId, counter, selectedSKU.getSuitCount());
        ModifyItemParams modifyParams = ModifyItemParams.newInstance(item);
        CartManager.getInstance().modifyItem(modifyParams, skuItemParams, item.getChoosenDisocuntId());
      }
    } else {
      selectionDialog.dismiss();
      selectionDialog = null;
    }
  }
}
