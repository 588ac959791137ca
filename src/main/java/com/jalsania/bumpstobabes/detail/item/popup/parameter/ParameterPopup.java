/*
 * Full-screen popup that lists an SKU's key/value parameters as stacked rows. The constructor
 * inflates the layout and finds the row container. Each call to setSkuInfo rebuilds the rows from
 * the entity list, and the backdrop and close views dismiss the window.
 */
package com.jalsania.bumpstobabes.detail.item.popup.parameter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.KeyValueEntity;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ParameterPopup extends PopupWindow implements View.OnClickListener {

    private LinearLayout parameterLayout;

    /**
     * Holds the last SKU passed in, even when it is null, though a null leaves the rows untouched.
     */
    private SKUInfo skuInfo;

    public ParameterPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_parameter_detail, null), ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setAnimationStyle(R.style.selection_popup_window);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        parameterLayout = (LinearLayout) getContentView().findViewById(R.id.mLayoutParameters);

        getContentView().findViewById(R.id.mTextViewClose).setOnClickListener(this);
        getContentView().findViewById(R.id.mViewBackground).setOnClickListener(this);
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

    public void setSkuInfo(SKUInfo skuInfo) {
        this.skuInfo = skuInfo;
        // A null SKU or a null list returns early, so the rows from the previous call stay on
        // screen.
        if (null == this.skuInfo || null == this.skuInfo.info) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContentView().getContext());
        // Old rows are cleared first, so repeated calls replace the list rather than add to it.
        parameterLayout.removeAllViews();
        for (KeyValueEntity entity : this.skuInfo.info) {
            // The row is inflated against the container but not attached, so its layout params
            // come from the container; addView attaches it afterwards.
            View itemView = layoutInflater.inflate(R.layout.view_parameter_window_item, parameterLayout, false);
            TextView parameterKeyView = (TextView) itemView.findViewById(R.id.mTextViewParameterKey);
            TextView parameterValueView = (TextView) itemView.findViewById(R.id.mTextViewParameterValue);
            // Each key is wrapped in corner brackets, so a key of Size shows as 【Size】.
            parameterKeyView.setText(String.format("【%s】", entity.key));
            parameterValueView.setText(entity.value);
            parameterLayout.addView(itemView);
        }
    }
}
