/*
 * Describes a suit as an id, a quantity and its member SKUs, built through a constructor or the
 * chained SuitItemBuilder.
 */
package com.jalsania.bumpstobabes.cart.param;

import java.util.ArrayList;
import java.util.List;

/**
 * 套装参数
 */
public class SuitItemParams extends IItemParams {
  public long suitId;
  public int num;
  public List<SkuItemParams> skus;

  /**
   * Leaves skus null, so a list must be assigned before anything is added.
   */
  public SuitItemParams() {
  }

  public SuitItemParams(long suitId, int num, List<SkuItemParams> skus, boolean selected) {
    this.suitId = suitId;
    this.num = num;
    this.skus = skus;
  }

  public static class SuitItemBuilder {
    SuitItemParams suit;

    public SuitItemBuilder() {
      // The list is created up front so addSku works at once; build returns this same instance, so
      // builder calls made after build still change it.
      suit = new SuitItemParams();
      suit.skus = new ArrayList<>();
    }

    public SuitItemBuilder setSuitId(long id) {
      suit.suitId = id;
      return this;
    }

    public SuitItemBuilder setNum(int num) {
      suit.num = num;
      return this;
    }

    public SuitItemBuilder addSku(SkuItemParams sku) {
      suit.skus.add(sku);
      return this;
    }

    public SuitItemParams build() {
      return suit;
    }
  }
}
