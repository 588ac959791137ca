/*
 * Carries a cart row's current state for a modify request; newInstance copies it from a
 * WareHouseItem, which must not be null.
 */
package com.jalsania.bumpstobabes.cart.param;

import com.jalsania.bumpstobabes.entity.net.Protectable;
import com.jalsania.bumpstobabes.entity.net.cart.WareHouseItem;

public class ModifyItemParams implements Protectable {
  public String cartSubParams;
  public int num;
  public boolean selected;
  public int discountType;
  public long chosenDiscountId;

  public static ModifyItemParams newInstance(WareHouseItem item) {
    ModifyItemParams itemParams = new ModifyItemParams();
    // Fields are copied one by one, so later changes to the item's fields do not reach these
    // params.
    itemParams.cartSubParams = item.params;
    itemParams.num = item.num;
    itemParams.selected = item.selected;
    itemParams.discountType = item.getDiscountType();
    itemParams.chosenDiscountId = item.getChoosenDisocuntId();
    return itemParams;
  }
}
