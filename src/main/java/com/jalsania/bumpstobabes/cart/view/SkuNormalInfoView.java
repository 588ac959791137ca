/*
 * Standard cart row showing the first CartSKU's title, price, description and count, a stock or
 * buy-limit alert, and on request its tax fee and tax explanation. setData fills everything but
 * the tax views, which showTax sets, and showTax reads the item stored by setData, so setData must
 * run first. Views are bound by SkuNormalInfoView_, which then calls setupListeners to attach the
 * tax click listener.
 */
package com.jalsania.bumpstobabes.cart.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.entity.CartSKU;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

/**
 * 普通商品信息,包括：标题、描述、价格、数量等块
 */
public class SkuNormalInfoView extends FrameLayout {
  protected TextView titleView;
  protected TextView priceView;
  protected TextView infoView;
  protected CountView countView;
  protected TextView taxView;
  protected TextView alertView;
  protected TextView taxExplainView;

  /**
   * Created with the field initializers, before any view exists; it is attached to taxView only in
   * setupListeners.
   */
  private View.OnClickListener clickListener = new SkuTaxToggleListener(this);

  WareHouseItem item;

  public SkuNormalInfoView(Context context) {
    super(context);
  }

  public SkuNormalInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SkuNormalInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  protected void setupListeners() {
    taxView.setOnClickListener(clickListener);
  }

  public void setData(WareHouseItem warehouseItem) {
    if (warehouseItem != null) {
      item = warehouseItem;
      // Only the first CartSKU is used; an empty cartSkus list throws here.
      CartSKU cartSku = item.cartSkus.get(0);
      if (cartSku.skuCnt > 1) {
        // With more than one unit per SKU the title string takes the count and name and is
        // rendered as HTML.
        titleView.setText(Html.fromHtml(getContext().getString(R.string.cart_sku_title_with_cnt, cartSku.skuCnt, cartSku.name)));
      } else {
        titleView.setText(cartSku.name);
      }
      priceView.setText(PriceFormatter.formatPrice(PriceFormatter.yuanToFen(cartSku.sellingPriceYuan)));
      if (cartSku.skuCnt > 1) {
        infoView.setText(getContext().getString(R.string.cart_sku_description_with_cnt, cartSku.itemDescription(), cartSku.skuCnt));
      } else {
        infoView.setText(cartSku.itemDescription());
      }
      countView.setData(item);
      // Same alert rules as the edit row: out of stock first, then over the limit with the generic
      // text when limit details are missing or limitCount exceeds 10, then a plain limit notice,
      // else hidden.
      if (warehouseItem.inStock) {
        if (warehouseItem.overLimit) {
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

  public void showTax(boolean isChecked) {
    if (isChecked) {
      // The explanation text is always set here but shown only when showTaxExpression is true;
      // passing false hides both views.
      taxView.setText(getResources().getString(R.string.cart_tax, item.cartSkus.get(0).productTaxFeeYuan));
      taxView.setVisibility(VISIBLE);
      taxExplainView.setText(item.cartSkus.get(0).postTaxExplain);
      taxExplainView.setVisibility(item.cartSkus.get(0).showTaxExpression ? VISIBLE : GONE);
    } else {
      taxView.setVisibility(GONE);
      taxExplainView.setVisibility(GONE);
    }
  }
}
