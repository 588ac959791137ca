package com.jalsania.bumpstobabes.pay;

/**
 * 用于控制选择支付方式页要展示Dialog/Toast等信息
 */

public class PayResultEvent
{
	/** 3 分享成功，4 分享取消，5 分享出错 */
	public int type;

	/**
	 * Posted by QqAuthListener; PaymentChoiceActivity shows nothing for types other than 3, 4 and
	 * 5.
	 */
	public PayResultEvent(int type)
	{
		this.type = type;
	}
}
