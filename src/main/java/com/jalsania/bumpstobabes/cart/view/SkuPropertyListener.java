package com.jalsania.bumpstobabes.cart.view;

import com.jalsania.bumpstobabes.entity.net.detail.SKUProperty;

/**
 * Callback for SKU option picks. The index only makes sense together with the property passed
 * alongside it.
 */
public interface SkuPropertyListener {
	/**
	 * 当sku属性改变时调用
	 *
	 * @param property 属性类别
	 * @param index    属性的某一项索引
	 */
	public void onSkuPropertyChanged(SKUProperty property, int index);
}
