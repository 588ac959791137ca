/*
 * A detail-page tab that loads the item's detail URL in a web view. It shows a net-error overlay
 * with retry, and shows a scroll-to-top button once the page is scrolled past one screen height.
 * initWebView runs once the fields are bound. refresh loads the URL the first time it is called
 * after construction or after resetLoaded. retry reloads the page, or defers to the callback when
 * no URL is set.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.web.BTWebView;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.device.DeviceInfo;

@SuppressWarnings("unused")
public class ItemWebDetailView extends BaseItemDetailView {

	protected BTWebView webView;

	protected View netErrorView;

	protected FastNavigateButton navigateButton;

	private String detailUrl;

	private NetErrorCallback callback;

	private boolean loaded = false;

	public ItemWebDetailView(Context context) {
		super(context);
	}

	public ItemWebDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemWebDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected void initWebView() {

		// This load only happens if setDetailUrl ran before the fields were bound; refresh also
		// loads the URL once.
		if(!TextUtils.isEmpty(detailUrl)) {

			webView.loadUrl(detailUrl);
		}

		navigateButton.setVisibility(View.INVISIBLE);

		//滚到最上
		int screenHeight = DeviceInfo.getDisplayMetrics(getContext()).heightPixels;
		webView.setOnBTWebViewLScrollChangedListener(new ItemWebScrollListener(this, screenHeight));
		webView.setSupportZoom(true);
	}

	@Deprecated
	public void setContent(String content) {
		webView.loadContent(content);
		netErrorView.setVisibility(View.GONE);
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	@Override
	public String getViewName() {
		return getResources().getString(R.string.item_detail_detail);
	}

	@Override
	public void refresh() {
		super.refresh();

		Log.d("ItemWebDetailView", "onPageSelected() called with: ");
		// loaded makes this load happen once, until resetLoaded clears it.
		if(!loaded) {
			loaded = true;
			webView.loadUrl(detailUrl);
			netErrorView.setVisibility(View.GONE);
		}
	}

	public void showNetError() {
		netErrorView.setVisibility(View.VISIBLE);
	}

	protected void retry() {
		netErrorView.setVisibility(View.GONE);

		// With a URL, the web view reloads. Without one, the owner is asked to retry through the
		// callback, if a callback is set.
		if(!TextUtils.isEmpty(detailUrl)) {
			webView.reload();
		} else if(callback != null) {
			callback.onNetErrorClicked();
		}
	}

	protected void scrollToTop() {
		webView.scrollTo(0, 0);
	}

	public interface NetErrorCallback {
		void onNetErrorClicked();
	}

	public void setCallback(NetErrorCallback callback) {
		this.callback = callback;
	}

	public void resetLoaded() {
		this.loaded = false;
	}
}
