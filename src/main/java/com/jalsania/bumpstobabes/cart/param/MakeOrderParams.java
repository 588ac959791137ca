/*
 * Collects checkout parameters into two lists, sorting each added item by its runtime type.
 */
package com.jalsania.bumpstobabes.cart.param;

import com.jalsania.bumpstobabes.entity.net.Protectable;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算接口参数
 */
public class MakeOrderParams implements Protectable {
  public List<SkuItemParams> skus = new ArrayList<>();
  public List<SuitItemParams> suits = new ArrayList<>();

  public void addItem(IItemParams item) {
    // Items of any other type, and null, are dropped without error.
    if (item instanceof SkuItemParams) {
      skus.add((SkuItemParams) item);
    } else if (item instanceof SuitItemParams) {
      suits.add((SuitItemParams) item);
    }
  }
}
