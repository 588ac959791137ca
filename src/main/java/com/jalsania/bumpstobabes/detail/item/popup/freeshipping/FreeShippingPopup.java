/*
 * Full-screen popup that shows one free-shipping tip string. The layout is inflated once in the
 * constructor, which also finds the tip text view; setTip writes straight into that view. Tapping
 * the backdrop or the close label dismisses the window.
 */
package com.jalsania.bumpstobabes.detail.item.popup.freeshipping;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FreeShippingPopup extends PopupWindow implements View.OnClickListener {

    private TextView tipView;

    private String tip;

    public FreeShippingPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_mianyou_detail, null), ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setAnimationStyle(R.style.selection_popup_window);
        // A transparent drawable means only the inflated layout's own backdrop is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getContentView().findViewById(R.id.mViewBackground).setOnClickListener(this);
        getContentView().findViewById(R.id.mTextViewClose).setOnClickListener(this);

        tipView = (TextView) getContentView().findViewById(R.id.mTextViewMianyouTip);
    }

    @Override
    public void onClick(View v) {
		// Trace hooks wrap the handler. Both the backdrop id and the close id reach the same
		// dismiss, and other ids do nothing.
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

    /**
     * Stores the tip and pushes it to the text view at once, so it can change while the popup is
     * showing.
     */
    public void setTip(String tip) {
        this.tip = tip;
        tipView.setText(this.tip);
    }
}
