/*
 * Shows up to two tappable entries, service info and exchange info, and opens each one as web
 * content through the router. setInfo keeps both strings and shows the block if either is
 * non-empty. Each entry is shown only when its own text is non-empty. The open methods later
 * format the stored string for the web action.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.web.WebUtils;

@SuppressWarnings("unused")
public class ItemServiceView extends LinearLayout {

	protected TextView serviceInfoView;

	protected TextView exchangeInfoView;

	protected View rootView;

	private String serviceInfo;
	private String exchangeInfo;

	public ItemServiceView(Context context) {
		this(context, null);
	}

	public ItemServiceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setInfo(String serviceInfo, String exchangeInfo) {
		this.serviceInfo = serviceInfo;
		this.exchangeInfo = exchangeInfo;


		// Example: serviceInfo "x" with an empty exchangeInfo shows the root and the service entry
		// and hides the exchange entry. Both empty hides the root.
		if(!TextUtils.isEmpty(this.serviceInfo) || !TextUtils.isEmpty(this.exchangeInfo)) {
			rootView.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(this.serviceInfo)) {
				serviceInfoView.setVisibility(View.GONE);
			} else {
				serviceInfoView.setText("服务说明");
				serviceInfoView.setVisibility(View.VISIBLE);
			}

			if(TextUtils.isEmpty(this.exchangeInfo)) {
				exchangeInfoView.setVisibility(View.GONE);
			} else {
				exchangeInfoView.setText("退换信息");
				exchangeInfoView.setVisibility(View.VISIBLE);
			}
		} else {
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * The array alternates key then value: a title pair, then a content pair.
	 */
	protected void openServiceInfo() {
		BTRouter.startAction(getContext(), "web", new String[]{"title", "服务说明", "content",
				WebUtils.formatContent(serviceInfo)});
	}

	protected void openExchangeInfo() {
		BTRouter.startAction(getContext(), "web", new String[]{"title", "退换信息", "content",
				WebUtils.formatContent(exchangeInfo)});
	}
}
