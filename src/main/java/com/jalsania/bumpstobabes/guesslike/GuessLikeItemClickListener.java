/*
 * Click handler that opens the itemDetail route for the item bound to a GuessLikePageItemView,
 * passing its id, title, price, cover image and icon tag; a click with no bound item does nothing
 * beyond tracing.
 */
package com.jalsania.bumpstobabes.guesslike;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GuessLikeItemClickListener implements View.OnClickListener
{

	final GuessLikePageItemView itemView;
	
	GuessLikeItemClickListener(GuessLikePageItemView itemview)
	{
		itemView = itemview;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if (itemView.item != null)
		{
			// The array alternates key and value, with the numbers turned into strings.
			BTRouter.startAction(itemView.getContext(),
					"itemDetail", new String[]
					{
							"itemId", String.valueOf(itemView.item.itemId),
							"itemName", itemView.item.title,
							"itemPrice", String.valueOf(itemView.item.price),
							"itemImage", itemView.item.coverImg,
							"iconTag", itemView.item.iconTag

					});
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
