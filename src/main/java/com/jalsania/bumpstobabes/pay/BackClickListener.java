/*
 * Routes a click on the success page's back image to PaySuccessFragment_.onImageViewBackClicked,
 * bracketed by the trace engine's click enter and exit calls.
 */
package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener
{
	final PaySuccessFragment_ fragment;

	BackClickListener(PaySuccessFragment_ fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		fragment.onImageViewBackClicked();
		NBSEventTraceEngine.onClickEventExit();
	}
}
