/*
 * Shows a full-screen share sheet in which the platform rows, the cancel button and the background
 * all report taps through one listener. The constructor inflates the layout, looks up each view
 * once and registers this window as their click handler. onClick then forwards only the tapped
 * view's id to the OnShareClickListener. The window never dismisses itself, so the caller decides
 * what each id means. setTitles can be called at any time to show, partly show or hide the header.
 */
package com.jalsania.bumpstobabes.event;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.text.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private OnShareClickListener listener;

    private TextView titleView;
    private TextView subTitleView;

    private View backgroundView;

    private View titleLayout; // 标题布局
    private View weixinLayout; // 微信平台
    private View wxCircleLayout; // 微信朋友圈平台
    private View sinaLayout; // 新浪微博平台
    private View qqLayout; // QQ平台
    private View qzoneLayout; // 空间平台

    private View cancelView; // 分享取消按钮

    /**
     * Receives the id of the tapped view, to be compared with R.id values such as
     * layout_platform_weixin or mTextViewCancel.
     */
    public interface OnShareClickListener {
        /**
         * 点击事件回调
         * @param viewId 按钮ID
         */
        void onShareClick(int viewId);
    }

    public SharePopupWindow(Context context) {
        // The popup fills the screen in both directions and is focusable, so it takes key events
        // such as back while it is shown.
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        this.context = context;
        setAnimationStyle(R.style.share_popup_window);
        // Color 0 is fully transparent, so only the inflated layout's own backgrounds are visible.
        setBackgroundDrawable(new ColorDrawable(0));

        backgroundView = getContentView().findViewById(R.id.mViewBackground);
        titleLayout = getContentView().findViewById(R.id.mLayoutTitle);
        titleView = (TextView) getContentView().findViewById(R.id.mTextViewTitle);
        subTitleView = (TextView) getContentView().findViewById(R.id.mTextViewSubTitle);

        weixinLayout = getContentView().findViewById(R.id.layout_platform_weixin);
        wxCircleLayout = getContentView().findViewById(R.id.layout_platform_wxcircle);
        sinaLayout = getContentView().findViewById(R.id.layout_platform_sina);
        qqLayout = getContentView().findViewById(R.id.layout_platform_qq);
        qzoneLayout = getContentView().findViewById(R.id.layout_platform_qzone);

        cancelView = getContentView().findViewById(R.id.mTextViewCancel);

        // The background view is wired too, so a tap outside the sheet arrives as
        // R.id.mViewBackground.
        backgroundView.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        wxCircleLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    public void setTitles(String title, String subTitle) {
        // When both are empty the whole header is hidden. Otherwise each line is shown or hidden
        // on its own; for example, a title alone leaves the subtitle gone. Text goes through
        // Html.fromHtml, so inline markup is rendered.
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(subTitle)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(Html.fromHtml(title));
                titleView.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(subTitle)) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setText(Html.fromHtml(subTitle));
                subTitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With no listener set, taps are dropped.
        if (listener != null) {
            listener.onShareClick(view.getId());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
