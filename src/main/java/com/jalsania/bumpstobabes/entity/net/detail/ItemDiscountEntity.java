/*
 * Describes one discount offer on an item, typed by typeId against the four constants, with
 * display text, an optional action link and a values map.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

public class ItemDiscountEntity {
	public static final String POSTAGE_FREE_PRICE = "EXEMPT_POST_PRICE";
	
	public static final int TYPE_LIJIAN = 1;
	public static final int TYPE_X_SELECT_N = 2;
	public static final int TYPE_POSTAGE_FREE = 3;
	public static final int YTPE_LIMIT_BUY = 4;

	/**
	 * 优惠类型
	 * 
	 * 1：立减
	 * 2：X件N折
	 * 3：包邮
	 * 4：限时特价
	 */
	public int typeId;
	
	public String mark = "";
	
	/**
	 * Filled from the JSON key copywriter, not desc.
	 */
	@JSONField(name = "copywriter")
	public String desc = "";
	
	/**
	 * 如果优惠类型是限时特价时, 该字段值为当前用户是否可参与的活动链接
	 */
	public String action;
	
	/**
	 * 如果优惠类型为立减、x件n折、限时特价，则value为map
	 */
	public Map<String, Object> values;

	/**
	 * 判断同类优惠中，该优惠信息是否为第一条
	 */
	private boolean mFirstInSameCat;

	/**
	 * Private flag with a false default, changed only through setFirstInSameCat.
	 */
	public boolean isFirstInSameCat() {
		return mFirstInSameCat;
	}

	public void setFirstInSameCat(boolean firstInSameCat) {
		mFirstInSameCat = firstInSameCat;
	}
}
