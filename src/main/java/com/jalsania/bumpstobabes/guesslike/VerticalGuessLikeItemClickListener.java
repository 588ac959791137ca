package com.jalsania.bumpstobabes.guesslike;

import android.view.View;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Opens item detail for the item a VerticalGuessLikeItemView shows (the cart's guess-like list),
 * with the same arguments as the paged guess-like view.
 */
class VerticalGuessLikeItemClickListener implements View.OnClickListener
{

	final VerticalGuessLikeItemView itemView;

	VerticalGuessLikeItemClickListener(VerticalGuessLikeItemView itemView)
	{
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// A click before setupData has bound an item does nothing.
		if (itemView.item != null)
		{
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
