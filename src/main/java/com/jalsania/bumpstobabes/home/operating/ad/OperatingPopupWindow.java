/*
 * Full-screen focusable popup that shows a loaded bitmap with a close button. Tapping the image
 * opens the content's action with channel tracking parameters, records an ad click and then closes
 * the popup, while tapping the close button only closes it.
 */
package com.jalsania.bumpstobabes.home.operating.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.channel.tracking.ChannelTag;
import com.jalsania.bumpstobabes.channel.tracking.TrackingFactory;
import com.jalsania.bumpstobabes.entity.Operating;
import com.jalsania.bumpstobabes.entity.OperatingGroup;
import com.jalsania.bumpstobabes.statistics.AdStatistics;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 首页浮层广告
 */
public class OperatingPopupWindow extends PopupWindow implements View.OnClickListener{

    private Operating.OperatingContent content;
    private ImageView imageView;
    private ImageView closeButton;
    private ChannelTag trackParams;

    private Context context;

    public OperatingPopupWindow(Context context, Operating.OperatingContent content, OperatingGroup grounp, OperatingGroup.WrapOperatingGroup wrap, int position) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_home_operating_ad, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setAnimationStyle(R.style.fade_in_out_popup_window);
        // A PopupWindow without a background drawable does not react to the back key or outside
        // touches on older platform versions; ColorDrawable(0) is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        this.content = content;
        this.imageView = (ImageView) getContentView().findViewById(R.id.imageView);
        this.closeButton = (ImageView) getContentView().findViewById(R.id.imageViewClose);
        this.imageView.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.context = context;
        // Tracking params are built once per window from the group, floor position, wrap contentId
        // and content id, and are reused for both the action URL and the click statistic.
        trackParams = TrackingFactory.createGroupCode(grounp, position, 1, wrap.contentId, 1, 1, content.id);
    }

    public void setImage(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.imageView:
                BTRouter.startActionWithBumpsUrl(getContentView().getContext(), content.actionWithRefParamsAndParams(trackParams));
                AdStatistics.trackClick(context, "", content, trackParams);
                // 点击图片跳转后同样关闭弹层
            case R.id.imageViewClose:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
