/*
 * Shows an item's suitable and not-suitable reason texts in one web view, with either two
 * switchable tabs or a single labelled tab. bind picks the layout from which reasons are non-empty
 * and loads the chosen text. onTabClick, reached through the tab listeners, restyles the tabs with
 * selectTab and loads the matching reason. The item passed to bind is kept for those later clicks,
 * and the view fields come from the subclass after inflation.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.ItemInfo;
import com.jalsania.bumpstobabes.utils.ClickThrottle;
import com.jalsania.bumpstobabes.web.BTWebView;

@SuppressWarnings("unused")
public class ItemSuitableAndNotView extends FrameLayout {

	protected View singleTabLayout;

	protected View twoTabLayout;

	protected TextView suitableView;

	protected TextView notSuitableView;

	protected TextView singleTabView;

	protected BTWebView webView;


	private ItemInfo info;

	public ItemSuitableAndNotView(Context context) {
		super(context);
	}

	public ItemSuitableAndNotView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemSuitableAndNotView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected void configureWebView() {
		// Turns off the app cache and sets the no-cache mode, so loads do not come from cached
		// content.
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	public void bind(ItemInfo info) {
		if(info == null) {
			return;
		}
		this.info = info;
		// If both reasons are present, two tabs appear with suitable selected. Otherwise the
		// single tab shows suitable when its reason exists, and the not-suitable label and reason
		// when it does not.
		if(!TextUtils.isEmpty(info.recommendReason) && !TextUtils.isEmpty(info.unRecommendReason)) {
			//显示双tab
			twoTabLayout.setVisibility(VISIBLE);
			singleTabLayout.setVisibility(GONE);
			//默认显示宜
			selectTab(true);
			webView.loadContent(info.recommendReason);
		} else {
			//显示单tab
			twoTabLayout.setVisibility(GONE);
			singleTabLayout.setVisibility(VISIBLE);
			if(!TextUtils.isEmpty(info.recommendReason)) {
				singleTabView.setText(getContext().getString(R.string.suitable));
				webView.loadContent(info.recommendReason);
			} else {
				singleTabView.setText(notSuitableView.getText());
				webView.loadContent(info.unRecommendReason);
			}
		}
	}

	public void onTabClick(View view) {
		// Returns early when ClickThrottle reports a click within the 1000 ms window.
		if(ClickThrottle.isThrottledWithin(1000))
			return;
		switch (view.getId()) {
			case R.id.mTextViewSuitable:
				//显示宜
				selectTab(true);
				if(info.recommendReason != null) {
					webView.loadContent(info.recommendReason);
				}
				break;
			case R.id.mTextViewNotSuitable:
				//显示忌
				selectTab(false);
				if(info.unRecommendReason != null) {
					webView.loadContent(info.unRecommendReason);
				}
				break;
		}
	}

	private void selectTab(boolean isSuitable) {
		suitableView.setSelected(isSuitable);
		// The selected tab gets 15 sp bold text, and the other gets 14 sp normal text.
		suitableView.setTextSize(isSuitable ? 15 : 14);
		suitableView.setTypeface(Typeface.defaultFromStyle(isSuitable ? Typeface.BOLD : Typeface.NORMAL));
		notSuitableView.setSelected(!isSuitable);
		notSuitableView.setTextSize(!isSuitable ? 15 : 14);
		notSuitableView.setTypeface(Typeface.defaultFromStyle(!isSuitable ? Typeface.BOLD : Typeface.NORMAL));
	}
}
