/*
 * First of the two requests that loadItemWithRecommend sends. On success it only stores the
 * GuessLikeBean in loader.guessLikeBean and notifies no listener, leaving the report to
 * SaleRankRequest.
 */
package com.jalsania.bumpstobabes.guesslike;

import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class ItemDetailRequest extends RequestManager.WrappedRequest<GuessLikeBean>
{

	final GuessLikeDataLoader loader;

	ItemDetailRequest(GuessLikeDataLoader guesslikedataloader, Map map, String s,
			RequestManager.RequestMethod requestmethod, Object obj)
	{
		super(map, s, requestmethod, obj);
		loader = guesslikedataloader;
	}

	@Override
	public void onRequestSuccess(Code code, Popup popup, GuessLikeBean obj, Object obj1)
	{
		handleSuccess(code, popup, obj, obj1);
	}

	/**
	 * A failure leaves guessLikeBean null, as loadItemWithRecommend reset it.
	 */
	@Override
	public void onRequestFail(Code code, Popup popup, Object obj)
	{
	}

	public void handleSuccess(Code code, Popup popup, GuessLikeBean guesslikebean, Object obj)
	{
		loader.guessLikeBean = guesslikebean;
	}
}
