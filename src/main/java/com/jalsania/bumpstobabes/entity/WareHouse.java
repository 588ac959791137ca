/*
 * Groups the cart entries of one warehouse and computes selection and price summaries over its
 * subs list. initWareItemStatus copies the warehouse type into each item's status and clamps
 * quantities to the item maximum. computeSelectedItemsPrice asks CartManager to price each
 * selected normal item. computeWareHouseStatus totals counts, prices and discounts into a
 * WareHouseStatus and applies subtraction discounts item by item.
 */
package com.jalsania.bumpstobabes.entity;

import com.jalsania.bumpstobabes.cart.CartManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WareHouse {
	public static final int EXPIRE = 1;
	public static final int OUT_OF_STOCK = 2;
	public static final int INLAND = 3;
	public static final int OVERSEA = 4;
	public int warehouseId;
	public String name;
	public int type;
	public List<WareHouseItem> subs;// 子分组 一个WareHouse有多个sub，一个sub可能有多个CartSku

	/**
	 * Returns null rather than an empty list when there are no subs, but returns an empty list
	 * when subs exist and none is selected.
	 */
	public List<WareHouseItem> getSelectedWareHouseItems() {
		if (subs == null || subs.size() == 0) {
			return null;
		}
		List<WareHouseItem> result = new ArrayList<WareHouseItem>();
		for (WareHouseItem sub : subs) {
			if (sub.selected)
				result.add(sub);
		}
		return result;
	}

	public float getSelectedItemsPrice() {
		float result = 0;
		if (subs == null || subs.size() == 0) {
			return result;
		}
		for (WareHouseItem sub : subs) {
			// Adds totalPrice only for selected subs; with no subs the sum stays 0.
			result = sub.selected ? sub.totalPrice() + result : result;
		}
		return result;
	}

	public boolean isSelectedAll() {
		for (WareHouseItem item : subs) {
			if (!item.selected)
				return false;
		}
		return true;
	}

	public void setWareHouseSelected(boolean selected) {
		Iterator<WareHouseItem> iterator = subs.iterator();
		while (iterator.hasNext()) {
			iterator.next().selected = selected;
		}
	}

	public boolean isValid() {
		// Only the EXPIRE and OUT_OF_STOCK types are invalid; INLAND, OVERSEA and any other value
		// count as valid.
		return !(type == WareHouse.OUT_OF_STOCK || type == WareHouse.EXPIRE);
	}

	public void initWareItemStatus() {
		if (subs != null) {
			for (WareHouseItem item : subs) {
				item.status = type;
				if (item.mostBuyNum > 0) {
					// A mostBuyNum of 0 or less disables the clamp; for example, num 12 with
					// mostBuyNum 10 becomes 10.
					item.num = Math.min(item.num, item.mostBuyNum);
				}

			}
		}
	}

	// 某分仓下所有选中的items的计算
	public void computeSelectedItemsPrice() {
		for (WareHouseItem item : subs) {
			if (item.selected) {
				if (item.subType == 0) {
					CartManager.getInstance().computeItemPrice(item);
				}
			}

		}
	}

	// 某分仓下所有的items的状态，包括每个items的数目之和，选中items的个数，选中的items的总价格，selectedAll
	public WareHouseStatus computeWareHouseStatus() {
		WareHouseStatus wareHouseStatus = new WareHouseStatus();
		boolean notAllSelected = false;
		for (WareHouseItem item : subs) {
			// 保存某个分仓下所有的商品的总数
			wareHouseStatus.totalNum += item.num * item.cartSkus.size();
			if (item.selected) {
				// 保存某个分仓下选中的所有的商品的个数
				wareHouseStatus.selectNum += item.num * item.cartSkus.size();
				// 该分仓下所有选中的商品的总计价格 包括suit和非suit
				wareHouseStatus.selectedItemsPrice += item.totalPrice();
				// 保存这个分仓下所有商品享受到的促销优惠的总和
				wareHouseStatus.totalSkuDiscount += item.totalDiscount();
				// 计算满减情况下每个sku最终的价格
				item.calForDiscountSubtraction();
			}
			if (!item.selected) {
				wareHouseStatus.isSelectedAll = false;
				notAllSelected = true;// 如果这个ware的items中有没有被选中的则置为true
			}

		}
		// 如果这个仓下的items全部被选中，则将isSelectedAll置为true
		if (!notAllSelected && subs != null && subs.size() > 0) {
			wareHouseStatus.isSelectedAll = true;
		}
		return wareHouseStatus;

	}

	/**
	 * WareHouseStatus用于保存某一个分仓下所有商品的selectAll，数目，金钱等信息
	 * */
	public static class WareHouseStatus {
		public boolean isSelectedAll = false;
		public int totalNum = 0;
		public int selectNum = 0;
		public float selectedItemsPrice = 0;
		public float totalSkuDiscount = 0;

	}
}
