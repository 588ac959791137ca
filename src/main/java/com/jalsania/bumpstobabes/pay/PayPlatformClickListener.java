package com.jalsania.bumpstobabes.pay;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.utils.cache.prefs.UserPreferences;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Handles a tap on a platform row: moves the selected flag from the adapter's previous choice to
 * this row's platform, stores it as JSON under key_payment for getSelectedPlatform to restore
 * later, and redraws every row.
 */
class PayPlatformClickListener implements View.OnClickListener
{
	final PayPlatformAdapter.PayPlatformViewHolder holder;
	final PayPlatformAdapter adapter;

	PayPlatformClickListener(PayPlatformAdapter.PayPlatformViewHolder holder, PayPlatformAdapter adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Clears the old flag so the previous row's checkbox turns off; null when nothing was
		// chosen yet.
		if (adapter.selectedPlatform != null)
		{
			adapter.selectedPlatform.selected = false;
		}
		holder.platform.selected = true;
		adapter.selectedPlatform = holder.platform;
		String key = JSON.toJSONString(adapter.selectedPlatform);
		UserPreferences.getInstance().putString("key_payment",key);
		adapter.notifyDataSetChanged();
		NBSEventTraceEngine.onClickEventExit();
	}
}
