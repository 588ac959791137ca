/*
 * Wraps the list of ItemDiscountEntity offers returned under the itemDiscount key.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import java.util.List;

public class ItemDiscountBean {
	public List<ItemDiscountEntity> itemDiscount;
}
