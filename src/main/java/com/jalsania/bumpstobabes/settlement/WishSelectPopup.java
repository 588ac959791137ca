/*
 * Popup listing caller-supplied wish strings in the same layouts as WishChooserPopup, handling row
 * taps itself rather than through a per-row listener. Each row's TextView carries its own text as
 * a tag, which onClick reads back and passes to the WishSelectListener before dismissing.
 */
package com.jalsania.bumpstobabes.settlement;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class WishSelectPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private LinearLayout listLayout;
    private WishSelectListener listener;

    /**
     * Rows follow the order of wishs; an empty array gives a popup with no rows.
     */
    public WishSelectPopup(Context context, String[] wishs) {
        super(LayoutInflater.from(context).inflate(
                R.layout.popup_window_wish_chooser, null), -1, -1, true);
        this.context = context;

        setAnimationStyle(R.style.selection_popup_window);
        setBackgroundDrawable(new ColorDrawable(0));

        listLayout = (LinearLayout) getContentView().findViewById(
                R.id.linearLayoutWishChooser);
        getContentView().findViewById(R.id.background).setOnClickListener(
                new WishSelectDismissListener(this));

        for (String w : wishs) {
            addOption(w);
        }
    }

    public void setListener(WishSelectListener listener) {
        this.listener = listener;
    }

    private void addOption(String option) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_wish_chooser, listLayout, false);

        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(option);
        // The tag is what onClick sends, because the click arrives only as a bare View; it is set
        // to the same string as the displayed text.
        textView.setTag(option);
        textView.setOnClickListener(this);
        listLayout.addView(view);
    }

    public static interface WishSelectListener {
        public void onWishSelected(String w);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (null != listener) {
            String w = (String) v.getTag();
            listener.onWishSelected(w);
        }

        // Dismisses whether or not a listener was set, so any row tap closes the popup.
        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
