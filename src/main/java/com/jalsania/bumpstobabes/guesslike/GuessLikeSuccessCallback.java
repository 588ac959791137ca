/*
 * Result handler for the single-endpoint loads of GuessLikeDataLoader: a success passes the
 * GuessLikeBean to the loader's successListener if one is set, and a failure is dropped without
 * notifying anyone.
 */
package com.jalsania.bumpstobabes.guesslike;

import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.new_net.NetResultHandler;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.new_net.baselayer.Popup;

class GuessLikeSuccessCallback extends NetResultHandler<GuessLikeBean>
{

	final GuessLikeDataLoader loader;

	GuessLikeSuccessCallback(GuessLikeDataLoader guesslikedataloader)
	{
		super();
		loader = guesslikedataloader;
	}

	@Override
	public void onResultFailure(Code code, Popup popup, Object obj)
	{
	}

	@Override
	public void onResultSuccess(Code code, Popup popup, GuessLikeBean obj, Object obj1)
	{
		handleSuccess(code, popup, obj, obj1);
	}

	public void handleSuccess(Code code, Popup popup, GuessLikeBean guesslikebean, Object obj)
	{
		// Null when the loader was built with a finish listener.
		if (loader.successListener != null)
		{
			loader.successListener.onQuerySuccess(guesslikebean);
		}
	}
}
