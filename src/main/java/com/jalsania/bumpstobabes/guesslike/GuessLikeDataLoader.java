/*
 * Sends GET requests for item recommendation lists and hands the parsed result to whichever
 * listener the chosen constructor set. Single-endpoint loads all go through sendRequest, whose
 * GuessLikeSuccessCallback forwards the GuessLikeBean to successListener. loadItemWithRecommend
 * instead queues two requests on a RequestManager. ItemDetailRequest writes guessLikeBean into
 * this object, and SaleRankRequest writes saleRankBean and then calls finishListener with both
 * fields. The guessLikeBean it reports is whatever the item-detail request has stored by then,
 * possibly null. Each constructor sets only one listener and leaves the other null.
 */
package com.jalsania.bumpstobabes.guesslike;

import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.entity.net.guesslike.SaleRankBean;
import com.jalsania.bumpstobabes.net.RequestManager;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalletra.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class  GuessLikeDataLoader
{
	public interface OnQuerySuccessListener
	{
		void onQuerySuccess(GuessLikeBean apivalue);
	}

	public interface OnQueryFinishListener
	{
		void onQueryFinish(GuessLikeBean value, SaleRankBean valueSale);
	}

	/**
	 * Package-private so the callback and request classes can reach them; successListener is null
	 * when the finish-listener constructor was used, and the callback then does nothing.
	 */
	OnQuerySuccessListener successListener;
	OnQueryFinishListener finishListener;

	/**
	 * Shared result slots for loadItemWithRecommend, written by ItemDetailRequest and
	 * SaleRankRequest and read when SaleRankRequest reports.
	 */
	GuessLikeBean guessLikeBean = null;
	SaleRankBean saleRankBean = null;

	public GuessLikeDataLoader(OnQuerySuccessListener listener)
	{
		successListener = listener;
	}

	public GuessLikeDataLoader(OnQueryFinishListener listener)
	{
		finishListener = listener;
	}

	/**
	 * Both endpoints ask for the first 20 entries; empty picks the empty-cart variant.
	 */
	public void loadGuessLike(boolean empty)
	{
		Map<String, String> map = new HashMap<>();
		map.put("limit", String.valueOf(20));
		map.put("offset", String.valueOf(0));
		if (empty)
		{
			sendRequest("/a/guess_like/empty_cart.json", map);
		} else
		{
			sendRequest("/a/guess_like/cart.json", map);
		}
	}

	public void loadBuyAgain(String orderId)
	{
		Map<String, String> map = new HashMap<>();
		map.put("orderId", orderId);
		map.put("limit", String.valueOf(20));
		map.put("offset", String.valueOf(0));
		sendRequest("/a/buy_again/pay_result.json", map);
	}

	public void loadDefault()
	{
		loadHotItems();
	}

	public void loadHotItems()
	{
		Map<String, String> map = new HashMap<>();
		map.put("limit", String.valueOf(20));
		map.put("offset", String.valueOf(0));
		sendRequest("/a/hot_items.json", map);
	}

	public void loadItemDetail(String itemId)
	{
		Map<String, String> map = new HashMap<>();
		map.put("itemId", itemId);
		// Uses limit 12 rather than the 20 of the other list loads.
		map.put("limit", String.valueOf(12));
		map.put("offset", String.valueOf(0));
		sendRequest("/a/guess_like/item_detail.json", map);
	}

	private void sendRequest(String url, Map<String, String> map)
	{
		RequestClient.get(url, map, (ResponseCallback) new GuessLikeSuccessCallback(this));
	}

	public void loadItemWithRecommend(String itemId)
	{
		// Clears results of any earlier call so a stale bean is not reported alongside the new
		// one.
		guessLikeBean = null;
		saleRankBean = null;
		RequestManager requestmanager = new RequestManager(RequestManager.RequestType.PARALLEL);
		Map<String, String> map = new HashMap<>();
		map.put("limit", String.valueOf(12));
		map.put("offset", String.valueOf(0));
		map.put("itemId", itemId);
		map.put("searchType", "1");
		// Both requests share one map, so each carries itemId, searchType and the paging values.
		requestmanager.addRequest(buildItemDetailRequest(map));
		requestmanager.addRequest(buildSaleRankRequest(map));
		requestmanager.sendRequests();
	}

	private RequestManager.WrappedRequest<GuessLikeBean> buildItemDetailRequest(Map<String, String> map)
	{
		return new ItemDetailRequest(this, map, "/a/guess_like/item_detail.json",
				RequestManager.RequestMethod.GET, new Object());
	}

	private RequestManager.WrappedRequest<SaleRankBean> buildSaleRankRequest(Map<String, String> map)
	{
		return new SaleRankRequest(this, map, "/a/item_recommend.json",
				RequestManager.RequestMethod.GET, new Object());
	}
}
