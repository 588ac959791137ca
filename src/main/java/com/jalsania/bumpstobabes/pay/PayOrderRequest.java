/*
 * Carries payment-flow status, message, amount and order details as an OrderListOptions subtype,
 * built directly or through the nested builder; PaymentChoiceActivity closes itself on status 0.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.bumpstobabes.user.ordermanage.OrderListOptions;

/**
 * 支付流程使用的事件
 */

public class PayOrderRequest extends OrderListOptions
{

	public String orderId;
	public String tradeType;
	public String skuImg;
	public int status;
	public String message;
	public long amount;

	public PayOrderRequest(int status)
	{
		this(status, null);
	}

	/**
	 * Each constructor passes 22 to the parent; amount stays 0 except in the three-argument form.
	 */
	public PayOrderRequest(int status, String message)
	{
		super(22);
		this.status = status;
		this.message = message;
	}

	public PayOrderRequest(int status, String message, long amount)
	{
		super(22);
		this.status = status;
		this.message = message;
		this.amount = amount;
	}


	public static class PayOrderRequestBuilder
	{
		public int status;
		public String message;
		public long amount;
		public String orderId;
		public String tradeType;
		public String skuImg;

		/**
		 * Unlike the other setters this returns nothing, so it cannot sit inside a call chain.
		 */
		public void setSkuImg(String skuImg)
		{
			this.skuImg = skuImg;
		}

		public PayOrderRequestBuilder setStatus(int status)
		{
			this.status = status;
			return this;
		}

		public PayOrderRequestBuilder setOrderId(String orderId)
		{
			this.orderId = orderId;
			return this;
		}

		public PayOrderRequestBuilder setTradeType(String tradeType)
		{
			this.tradeType = tradeType;
			return this;
		}

		/**
		 * Copies all six builder fields onto the new request; message and amount have no setters
		 * here, so they come from writing the public fields, else null and 0.
		 */
		public PayOrderRequest build()
		{
			PayOrderRequest payOrderRequest = new PayOrderRequest(status);
			payOrderRequest.status = status;
			payOrderRequest.message = message;
			payOrderRequest.amount = amount;
			payOrderRequest.orderId = orderId;
			payOrderRequest.tradeType = tradeType;
			payOrderRequest.skuImg = skuImg;
			return payOrderRequest;
		}
	}

}
