/*
 * Shows a full-screen, focusable popup with a title and a web page whose path is appended to the
 * app's main domain. The background, the close icon and the confirm text all share one click
 * handler, which dismisses the popup.
 */
package com.jalsania.bumpstobabes.bonus;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 签到页面的规则弹窗
 */
public class BonusRulePopup extends PopupWindow implements View.OnClickListener {
    private WebView webView;
    private TextView titleText;

    public BonusRulePopup(Context context, String title, String url) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_bonus_point_rule, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setAnimationStyle(R.style.fade_in_out_popup_window);

        // A transparent background is set so that touches outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);

        webView = (WebView) getContentView().findViewById(R.id.webView);
        // The app cache is off, so the rule page is not served from the WebView application cache.
        webView.getSettings().setAppCacheEnabled(false);
        titleText = (TextView) getContentView().findViewById(R.id.textViewRuleTitle);
        titleText.setText(title);

        getContentView().findViewById(R.id.background).setOnClickListener(this);
        getContentView().findViewById(R.id.imageViewClose).setOnClickListener(this);
        getContentView().findViewById(R.id.textViewConfirm).setOnClickListener(this);

        // The path is appended with no separator added. For example, "/rule.html" gives the main
        // domain followed by "/rule.html", and a null url appends the text null.
        url = AppDomain.getInstance().getMainDomain() + url;
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Any of the three views closes the popup. The trace engine's enter and exit calls bracket
        // the dismissal.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
