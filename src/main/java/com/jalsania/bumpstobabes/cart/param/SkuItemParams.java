/*
 * Holds the item id, SKU id, quantity, pack count and warehouse code of one SKU, used alone or
 * inside a suit.
 */
package com.jalsania.bumpstobabes.cart.param;

/**
 * 单品参数
 */
public class SkuItemParams extends IItemParams{
  public long itemId;
  public long skuId;
  public int num;
  /**
   * Stays 1 when the no-argument constructor is used; the four-argument constructor leaves
   * warehouseCode null.
   */
  public int skuCnt = 1;
  public String warehouseCode;

  public SkuItemParams() {
  }

  public SkuItemParams(long itemId, long skuId, int num, int skuCnt) {
    this.itemId = itemId;
    this.skuId = skuId;
    this.num = num;
    this.skuCnt = skuCnt;
  }

  public SkuItemParams(long itemId, long skuId, int num, int skuCnt, String warehouseCode) {
    this.itemId = itemId;
    this.skuId = skuId;
    this.num = num;
    this.skuCnt = skuCnt;
    this.warehouseCode = warehouseCode;
  }
}
