/*
 * Asks the server to record an order share by GET to /a/order/{orderId}/share.json with an
 * isMainOrder flag; ShareOrderCallback reports the outcome to the listener.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.bumpstobabes.new_net.RequestClient;

import java.util.HashMap;
import java.util.Map;

public class ShareGiftRequester
{

	ShareGiftListener listener;

	public ShareGiftRequester(ShareGiftListener listener)
	{
		this.listener = listener;
	}

	public void shareOrder(String orderId)
	{
		// Defaults to the main order.
		shareOrder(orderId, true);
	}

	public void shareOrder(String orderId, boolean isMainOrder)
	{
		Map<String, String> params = new HashMap<>();
		// Sent as the string true or false.
		params.put("isMainOrder", "" + isMainOrder);
		RequestClient.get(String.format("/a/order/%s/share.json", orderId), params, new ShareOrderCallback(this));
	}

	public interface ShareGiftListener
	{
		public void showGiftForShareSuccessView();

		public void showGiftForShareFailureOverTimesOneMonth();

		public void showGiftForShareFailureOverTimesOneDay();
	}

}
