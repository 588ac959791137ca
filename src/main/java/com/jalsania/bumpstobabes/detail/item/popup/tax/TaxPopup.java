/*
 * Full-screen popup that renders a tax explanation, supplied as an HTML string, in a WebView. The
 * constructor wires the backdrop and close views to dismiss the window and turns off the WebView
 * app cache. loadHtml then replaces the page content with the given markup.
 */
package com.jalsania.bumpstobabes.detail.item.popup.tax;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class TaxPopup extends PopupWindow implements View.OnClickListener {

    private WebView webView;

    public TaxPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_tax_detail, null), ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setAnimationStyle(R.style.selection_popup_window);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getContentView().findViewById(R.id.mViewBackground).setOnClickListener(this);
        getContentView().findViewById(R.id.mTextViewClose).setOnClickListener(this);

        webView = (WebView) getContentView().findViewById(R.id.mWebView);
        webView.getSettings().setAppCacheEnabled(false);
    }

    @Override
    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
            case R.id.mViewBackground:
            case R.id.mTextViewClose:
                dismiss();
                break;
            default:
                break;
        }
		NBSEventTraceEngine.onClickEventExit();
	}

	public void loadHtml(String html, SKUInfo skuInfo) {
        // With a null base URL the page loads in a blank origin, so relative links or resources in
        // the markup won't resolve. The content is declared as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
