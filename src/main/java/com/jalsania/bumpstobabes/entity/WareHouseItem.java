/*
 * Models one entry in a cart warehouse, either a normal product or a suit, with its quantity
 * bounds, group count, selection and price. Pricing reads only the first SKU's discount. A
 * percentage discount (type 1) cuts the price once CartManager's base price reaches the trigger. A
 * subtraction discount (type 2) leaves totalPrice untouched and is applied through CartManager in
 * calForDiscountSubtraction. totalDiscount, discountType and discountInfo expose the same discount
 * for display, and the last two read localized strings from the application.
 */
package com.jalsania.bumpstobabes.entity;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.cart.CartManager;
import com.jalsania.bumpstobabes.entity.net.DiscountInfoBean;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.util.List;

/**
 * 购物车分仓下商品项类，两种类型：normal,suit
 * */
public class WareHouseItem {
	public static final int SUIT = 1;
	public static final int NORMAL = 0;
	public static final int STATUS_EXPIRE = 1;
	public static final int STATUS_OOS = 2;

	public int subType;// 0是普通商品，1是套装
	// 最少起订数
	public int leastBuyNum = 1;
	// 最多起订数
	public int mostBuyNum = 10;
	// 最少起订单位
	public int leastBuyUnitNum = 1;
	public List<CartSKU> cartSkus;// 包含的sku列表
	public long suitId;
	public String params;
	public int status;// 商品状态，取自所在分仓的type：1过期 2缺货 3国内 4海外
	public int num;// 不是每个sku的数量，而是一个组的数量。
	public boolean selected;
	public float priceYuan;
	public float discountYuan;

	/**
	 * 检查数目是否在该商品的下限和上限之间
	 * */
	public boolean checkNumberValid(int number) {
		// The lower bound is checked first, so a number below leastBuyNum reports only that limit;
		// each failure shows a toast before returning false.
		if (number < leastBuyNum) {
			ToastUtils.showToast(BumpsApplication.getInstance().getString(
					R.string.cart_no_less_than, leastBuyNum));
			return false;
		} else if (number > mostBuyNum) {
			ToastUtils.showToast(BumpsApplication.getInstance().getString(
					R.string.cart_no_more_than, mostBuyNum));
			return false;
		}
		return true;
	}

	/**
	 * 对于套装来讲，就直接是套装价格*套装数量，不用算套装下sku的单价*套装下sku的数量
	 * 
	 * @return 该商品的计价，即此商品要花的钱
	 * */
	public float totalPrice() {
		// Suits skip discount handling and are priced as priceYuan times num.
		if (subType == NORMAL && cartSkus.get(0).itemDiscount != null) {
			DiscountInfoBean itemDiscount = cartSkus.get(0).itemDiscount;
			// 1：打折 2：满减
			switch (itemDiscount.type) {
			case 1:
				if (CartManager.getInstance().getDiscountBasePrice(this) >= itemDiscount.triggerPriceYuan) {
					float priceNo = priceYuan * num;
					// discount is the whole percentage still paid; for example, discount 85 with
					// priceYuan 10 and num 2 gives 0.85 × 20 = 17.
					float discountPrice = itemDiscount.discount * 1.0f / 100;
					return discountPrice * priceNo;
				}
				// Below the trigger, the break leads to the undiscounted price at the end of the
				// method.
				break;
			case 2:
				return priceYuan * num;
			}
		}
		return priceYuan * num;
	}

	/**
	 * 计算满减情况下，经过满减优惠后的照付钱
	 * */
	public void calForDiscountSubtraction() {
		if (subType == NORMAL) {
			if (cartSkus.get(0).itemDiscount != null) {
				if (cartSkus.get(0).itemDiscount.type == 2) {// 满减情况
					CartManager.getInstance().applySubtractDiscount(this);
				}
			}

		}
	}

	/**
	 * @return 该商品享受到的促销优惠
	 * */
	public float totalDiscount() {
		if (subType == NORMAL) {
			if (cartSkus.get(0).itemDiscount != null && cartSkus.get(0).itemDiscount.hasDiscount()) {
				DiscountInfoBean itemDiscount = cartSkus.get(0).itemDiscount;
				switch (itemDiscount.type) {
				case 1:
					if (CartManager.getInstance().getDiscountBasePrice(this) >= itemDiscount.triggerPriceYuan) {
						float priceNo = priceYuan * num;
						// Mirrors the rebate in totalPrice: discount 85 on a base of 20 gives (100
						// − 85) × 20 / 100 = 3, so the discounted price plus this saving equals
						// the base.
						float discountPrice = (100 - itemDiscount.discount) * priceNo * 1.0f / 100;
						return discountPrice;
					}
					break;
				case 2:
					// Subtraction discounts report no saving here; their effect is applied by
					// calForDiscountSubtraction.
					return 0;
				}
			}
		} else if (subType == SUIT) {
			// Suits carry a per-set discountYuan, so the saving scales with the number of sets.
			return discountYuan * num;
		}
		return 0;
	}

	public String discountType() {
		String typeName = null;
		// Any type other than 1 gets the subtraction label.
		if (cartSkus.get(0).itemDiscount.type == 1) {
			typeName = BumpsApplication.getInstance().getString(
					R.string.cart_sku_discount_type_discount);
		} else {
			typeName = BumpsApplication.getInstance().getString(
					R.string.cart_sku_discount_type_subtract);
		}
		return typeName;
	}

	/**
	 * 针对商品的促销优惠，显示不同的文本信息
	 * */
	public String discountInfo() {
		DiscountInfoBean itemDiscount = cartSkus.get(0).itemDiscount;
		String discountInfo = null;
		if (itemDiscount.type == 1) {
			String discountString;
			// Renders the percentage in tenths: 80 becomes "8" and 85 becomes "8.5".
			if (itemDiscount.discount%10 == 0) {
				discountString = String.valueOf(itemDiscount.discount / 10);
			} else {
				float discountPoint = itemDiscount.discount * 1.0f / 10;
				discountString = String.format("%.1f", discountPoint);
			}
			// The "enough" text needs the item to be selected.
			if (selected && CartManager.getInstance().getDiscountBasePrice(this) >= itemDiscount.triggerPriceYuan) {
				discountInfo = String.format(BumpsApplication.getInstance().getString(
						R.string.cart_sku_discount_info_enough), itemDiscount.triggerPriceYuan,
						discountString);
			} else {
				discountInfo = String.format(BumpsApplication.getInstance().getString(
						R.string.cart_sku_discount_info_not_enough), itemDiscount.triggerPriceYuan,
						discountString);
			}
		} else if (itemDiscount.type == 2) {
			// Uses the same selection and trigger rule as type 1, but the template is filled with
			// the raw discount amount instead of a tenths string.
			if (selected &&
					CartManager.getInstance().getDiscountBasePrice(this) >= itemDiscount.triggerPriceYuan) {
				discountInfo = String.format(BumpsApplication.getInstance().getString(
						R.string.cart_sku_subtract_info_enough), itemDiscount.triggerPriceYuan,
						itemDiscount.discount);
			} else {
				discountInfo = String.format(BumpsApplication.getInstance().getString(
						R.string.cart_sku_subtract_info_not_enough), itemDiscount.triggerPriceYuan,
						itemDiscount.discount);
			}
		} else {
			// Unknown types fall back to the not-reached subtraction text.
			discountInfo = String.format(BumpsApplication.getInstance().getString(
					R.string.cart_sku_subtract_info_not_enough), itemDiscount.triggerPriceYuan,
					itemDiscount.discount);
		}

		return discountInfo;
	}
}
