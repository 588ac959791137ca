/*
 * Translates the share request result into ShareGiftListener calls: any success shows the gift
 * view, and of failures only codes -75 and -74 are reported; other codes trigger nothing.
 */
package com.jalsania.bumpstobabes.pay;

import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class ShareOrderCallback extends NetResultHandler<Object>
{

	final ShareGiftRequester requester;

	ShareOrderCallback(ShareGiftRequester requester)
	{
		this.requester = requester;
	}

	@Override
	protected void onResultSuccess(Code code, Popup popup, Object data, Object callbackParams)
	{
		// The response code, popup and data are not consulted.
		requester.listener.showGiftForShareSuccessView();
	}

	@Override
	protected void onResultFailure(Code code, Popup popup, Object data)
	{
		switch (code.getCode())
		{
			// 本月分享次数超限
			case -75:
				requester.listener.showGiftForShareFailureOverTimesOneMonth();
				break;
			// 当日分享次数超限
			case -74:
				requester.listener.showGiftForShareFailureOverTimesOneDay();
				break;
		}
	}
}
