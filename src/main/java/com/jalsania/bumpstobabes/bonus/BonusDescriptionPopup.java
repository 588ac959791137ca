/*
 * Shows a full-screen, focusable popup whose content is a bonus point description web page loaded
 * from the app's main domain. Tapping the background view closes it through
 * DescriptionCloseListener.
 */
package com.jalsania.bumpstobabes.bonus;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.net.AppDomain;

/**
 * 积分说明弹窗
 */
public class BonusDescriptionPopup extends PopupWindow {
    private WebView webView;

    public BonusDescriptionPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_bonus_point_description, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setAnimationStyle(R.style.fade_in_out_popup_window);

        // A transparent ColorDrawable gives the popup a background, which PopupWindow needs for
        // outside touches to dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);

        webView = (WebView) getContentView().findViewById(R.id.webView);
        // The app cache is off, so the page is not served from the WebView application cache.
        webView.getSettings().setAppCacheEnabled(false);

        getContentView().findViewById(R.id.background).setOnClickListener(new DescriptionCloseListener(this));
        // The load starts in the constructor, so each new popup fetches the page again.
        webView.loadUrl(AppDomain.getInstance().getMainDomain() + "/web/mw/app/score/top.html");
    }
}
