/*
 * Second of the two requests that loadItemWithRecommend sends, and the only one that reports. On
 * success it stores the SaleRankBean, and on either success or failure it passes both loader
 * fields to finishListener.
 */
package com.jalsania.bumpstobabes.guesslike;

import com.jalsania.bumpstobabes.entity.net.guesslike.SaleRankBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

import java.util.Map;

class SaleRankRequest extends RequestManager.WrappedRequest<SaleRankBean>
{

	final GuessLikeDataLoader loader;

	SaleRankRequest(GuessLikeDataLoader guesslikedataloader, Map map, String s,
			RequestManager.RequestMethod requestmethod, Object obj)
	{
		super(map, s, requestmethod, obj);
		loader = guesslikedataloader;
	}

	@Override
	public void onRequestSuccess(Code code, Popup popup, SaleRankBean obj, Object obj1)
	{
		handleSuccess(code, popup, obj, obj1);
	}

	/**
	 * A failure reports saleRankBean as reset to null, alongside whatever guessLikeBean holds.
	 */
	@Override
	public void onRequestFail(Code code, Popup popup, Object obj)
	{
		if (loader.finishListener != null)
		{
			loader.finishListener.onQueryFinish(loader.guessLikeBean, loader.saleRankBean);
		}
	}

	public void handleSuccess(Code code, Popup popup, SaleRankBean salerankbean, Object obj)
	{
		loader.saleRankBean = salerankbean;
		// Null when the loader was built with a success listener.
		if (loader.finishListener != null)
		{
			loader.finishListener.onQueryFinish(loader.guessLikeBean, loader.saleRankBean);
		}
	}
}
