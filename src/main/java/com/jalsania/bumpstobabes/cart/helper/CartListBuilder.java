/*
 * Turns cart-related network responses into flat lists of CartItem rows for the cart list.
 * buildCartItems walks each pay unit and then each discount group inside it. For each group it
 * selects the unit's warehouse items whose params the group lists and tags each one with the
 * group's discount type and id. It then emits an optional discount banner, the goods or suit rows,
 * and one closing row per unit. The other two public builders map guess-like and operating-group
 * responses to one row per entry. Every call returns a new list, but buildCartItems also writes
 * the discount tags into the WareHouseItem objects held by the bean.
 */
package com.jalsania.bumpstobabes.cart.helper;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.cart.item.CartEmptyItem;
import com.jalsania.bumpstobabes.cart.item.CartGoodsItem;
import com.jalsania.bumpstobabes.cart.item.CartGroupItem;
import com.jalsania.bumpstobabes.cart.item.CartItem;
import com.jalsania.bumpstobabes.cart.item.CartOptionalDiscountItem;
import com.jalsania.bumpstobabes.cart.item.CartPayUnitItem;
import com.jalsania.bumpstobabes.cart.item.CartReductionItem;
import com.jalsania.bumpstobabes.cart.item.CartSuitInvalidItem;
import com.jalsania.bumpstobabes.cart.item.CartSuitItem;
import com.jalsania.bumpstobabes.cart.item.CartTitleItem;
import com.jalsania.bumpstobabes.cart.item.CartWareHouseFooterItem;
import com.jalsania.bumpstobabes.cart.item.CartWareHouseGoodsItem;
import com.jalsania.bumpstobabes.cart.item.CartWareHouseHeaderItem;
import com.jalsania.bumpstobabes.cart.item.CartWareHouseNoteItem;
import com.jalsania.bumpstobabes.cart.item.PayUnitCartItem;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.entity.net.cart.CartDiscount;
import com.jalsania.bumpstobabes.entity.net.cart.CartInfoBean;
import com.jalsania.bumpstobabes.entity.net.cart.CartPayUnit;
import com.jalsania.bumpstobabes.entity.net.cart.OptionalDiscount;
import com.jalsania.bumpstobabes.entity.net.cart.ReductionDiscount;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;
import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;

import java.util.ArrayList;
import java.util.List;

public class CartListBuilder {
    /**
     * A null bean, or one with no pay units, yields exactly one CartEmptyItem, so the result is
     * never empty. Otherwise each unit adds a CartPayUnitItem, then a banner and item rows for
     * each discount group, then a PayUnitCartItem.
     */
    public static List<CartItem> buildCartItems(CartInfoBean bean) {
        List<CartItem> items = new ArrayList<>();
        if (bean == null || bean.payUnits == null || bean.payUnits.size() == 0) {
            CartEmptyItem emptyItem = new CartEmptyItem();
            items.add(emptyItem);
        } else {
            for (CartPayUnit payUnit : bean.payUnits) {
                // A pay unit with no discount groups is skipped and adds no rows.
                if (payUnit.cartRDiscountGroups == null) {
                    continue;
                }

                CartPayUnitItem payUnitItem = new CartPayUnitItem(payUnit);
                items.add(payUnitItem);
                for (CartDiscount discount : payUnit.cartRDiscountGroups) {
                    // Group membership is decided by the group's cartOperUnitParams: a sub is
                    // included when its params string appears there. A sub listed by two groups is
                    // emitted and tagged twice, and the later group's tag is the one that stays.
                    List<WareHouseItem> wareHouseItems = filterItemsByParams(discount.cartOperUnitParams, payUnit);
                    if (wareHouseItems == null) {
                        continue;
                    }
                    // Only selected items count toward sumYuan and goodsNum, but every item in the
                    // group is tagged with the discount. Example: selected items at 30.0 yuan × 2
                    // and 15.0 × 1 plus an unselected one give sumYuan 75.0 and goodsNum 3.
                    float sumYuan = 0;
                    int goodsNum = 0;
                    for (WareHouseItem wareHouseItem : wareHouseItems) {
                        if (wareHouseItem.selected) {
                            sumYuan += wareHouseItem.priceYuan * wareHouseItem.num;
                            goodsNum += wareHouseItem.num;
                        }
                        wareHouseItem.setDiscountType(discount.type);
                        // type 1: reduction discount, type 3: optional discount
                        if (discount.type == 1) {
                            wareHouseItem.setChoosenDisocuntId(discount.reductionDiscountId);
                        } else if (discount.type == 3) {
                            wareHouseItem.setChoosenDisocuntId(discount.optionalDiscountId);
                        }
                    }

                    if (discount.type == 1) {
                        // Discount maps are keyed by the id written as a decimal string. When no
                        // entry exists, no banner row is added, but the group's items are still
                        // listed. The banner is triggered once the selected total reaches
                        // triggerPrice, e.g. 75.0 against 99 gives false.
                        if (bean.id2tReductionDiscount.containsKey(String.valueOf(discount.reductionDiscountId))) {
                            ReductionDiscount reductionDiscount = bean.id2tReductionDiscount.get(String.valueOf(discount.reductionDiscountId));
                            boolean trigger = sumYuan >= reductionDiscount.triggerPrice;
                            CartReductionItem reductionItem = new CartReductionItem(reductionDiscount, trigger);
                            items.add(reductionItem);
                        }
                    } else if (discount.type == 3) {
                        if (bean.id2tOptionalDiscount.containsKey(String.valueOf(discount.optionalDiscountId))) {
                            OptionalDiscount discount1 = bean.id2tOptionalDiscount.get(String.valueOf(discount.optionalDiscountId));
                            // The optional-discount banner receives the count of selected goods
                            // rather than a price.
                            CartOptionalDiscountItem optionalItem = new CartOptionalDiscountItem(discount1, goodsNum);
                            items.add(optionalItem);
                        }
                    }

                    // Subtypes 0 and 2 add one row per item, and subtype 1 adds rows for each SKU
                    // in cartSkus. Any other subtype adds nothing. expireInfo must be non-null for
                    // the handled subtypes.
                    for (WareHouseItem wareHouseItem : wareHouseItems) {
                        switch (wareHouseItem.subType) {
                            case 0:
                            case 2:
                                // When expired is true, the item becomes a goods row built with
                                // false. Otherwise it becomes a header row built with true.
                                if (wareHouseItem.expireInfo.expired) {
                                    CartWareHouseGoodsItem goodsItem = new CartWareHouseGoodsItem(wareHouseItem, false);
                                    items.add(goodsItem);
                                } else {
                                    CartWareHouseHeaderItem headerItem = new CartWareHouseHeaderItem(wareHouseItem, true);
                                    items.add(headerItem);
                                }
                                break;
                            case 1:
                                // Expired suits add a note row followed by one invalid-suit row
                                // per SKU index. Others add a footer row followed by one suit row
                                // per index. The index lets each row pick its own SKU from the
                                // shared WareHouseItem.
                                if (wareHouseItem.expireInfo.expired) {
                                    CartWareHouseNoteItem warehouseNote = new CartWareHouseNoteItem(wareHouseItem);
                                    items.add(warehouseNote);

                                    for (int i = 0; i < wareHouseItem.cartSkus.size(); i++) {
                                        CartSuitInvalidItem suitItem = new CartSuitInvalidItem(wareHouseItem, i, false);
                                        items.add(suitItem);
                                    }
                                } else {
                                    CartWareHouseFooterItem footerItem = new CartWareHouseFooterItem(wareHouseItem);
                                    items.add(footerItem);
                                    for (int i = 0; i < wareHouseItem.cartSkus.size(); i++) {
                                        CartSuitItem suitItem = new CartSuitItem(wareHouseItem, i, true);
                                        items.add(suitItem);
                                    }
                                }
                                break;
                        }
                    }
                }
                // The closing row of every unit gets the same bean-wide maxBuyCostYuan and
                // taxDeductionYuan values.
                PayUnitCartItem cartItem=new PayUnitCartItem(payUnit,bean.maxBuyCostYuan,bean.taxDeductionYuan);
                items.add(cartItem);
            }
        }

        return items;
    }

    /**
     * Returns an empty list, with no title, when there is no data. Otherwise a title row comes
     * first: the bumps_hot string when addTitle is true, cart_you_may_want when it is false. One
     * CartGoodsItem per item follows, in response order.
     */
    public static List<CartItem> buildGuessLikeItems(GuessLikeBean bean, boolean addTitle) {
        List<CartItem> items = new ArrayList<>();
        if (bean == null || bean.datas == null || bean.datas.size() <= 0) {
            return items;
        }

        if (addTitle) {
            CartTitleItem titleItem = new CartTitleItem(BumpsApplication.getInstance().getString(R.string.bumps_hot));
            items.add(titleItem);
        } else {
            CartTitleItem titleItem = new CartTitleItem(BumpsApplication.getInstance().getString(R.string.cart_you_may_want));
            items.add(titleItem);
        }

        for (Item item : bean.datas) {
            CartGoodsItem goodsItem = new CartGoodsItem(item);
            items.add(goodsItem);
        }

        return items;
    }

    /**
     * Null bean or null operGroups gives an empty list, and so does an empty operGroups.
     */
    public static List<CartItem> buildOperatingGroupItems(OperatingGroupBean bean) {
        List<CartItem> items = new ArrayList<>();
        if (bean == null || bean.operGroups == null) {
            return items;
        }

        for (OperatingGroup item : bean.operGroups) {
            CartGroupItem groupItem = new CartGroupItem(item);
            items.add(groupItem);
        }
        return items;
    }

    /**
     * Returns a new list in payUnit.subs order, possibly empty. Both params and payUnit.subs must
     * be non-null or the loop throws.
     */
    private static List<WareHouseItem> filterItemsByParams(List<String> params, CartPayUnit payUnit) {
        List<WareHouseItem> items = new ArrayList<>();
        for (WareHouseItem item : payUnit.subs) {
            if (params.contains(item.params)) {
                items.add(item);
            }
        }
        return items;
    }
}
