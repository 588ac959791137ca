/*
 * Turns Tencent UI results into sticky PayResultEvents, 3 on complete, 5 on error and 4 on cancel,
 * which PaymentChoiceActivity turns into a dialog or toast.
 */
package com.jalsania.bumpstobabes.pay;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

public class QqAuthListener implements IUiListener
{
	@Override
	public void onComplete(Object response)
	{
		EventBus.getDefault().postSticky(new PayResultEvent(3));
	}

	@Override
	public void onError(UiError uiError)
	{
		EventBus.getDefault().postSticky(new PayResultEvent(5));
	}

	@Override
	public void onCancel()
	{
		EventBus.getDefault().postSticky(new PayResultEvent(4));
	}
}
