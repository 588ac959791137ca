/*
 * Full-screen focusable popup listing receive-time options from the receiver_time string array,
 * one row per entry in array order. Each row's WishChooserItemListener passes its index and text
 * to the ReceiverTimeListener, so the index doubles as the delivery day type; setListener must be
 * called before a tap for the choice to be reported.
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

public class WishChooserPopup extends PopupWindow {

    private Context context;
    private LinearLayout listLayout;

    public WishChooserPopup(Context context) {
        // The -1 sizes are MATCH_PARENT for width and height, and true makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_wish_chooser, null), -1, -1, true);
        this.context = context;

        setAnimationStyle(R.style.selection_popup_window);
        setBackgroundDrawable(new ColorDrawable(0));

        listLayout = (LinearLayout) getContentView().findViewById(R.id.linearLayoutWishChooser);
        getContentView().findViewById(R.id.background).setOnClickListener(new WishChooserDismissListener(this));

        final String[] options = context.getResources().getStringArray(R.array.receiver_time);
        int count = options.length;
        for (int i = 0; i < count; i++) {
            addOption(options[i], i);
        }
    }

    /**
     * Package-private so WishChooserItemListener can read it; while null, taps only dismiss.
     */
    ReceiverTimeListener listener;

    public void setListener(ReceiverTimeListener listener) {
        this.listener = listener;
    }

    private void addOption(String option, int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wish_chooser, listLayout, false);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(option);
        textView.setOnClickListener(new WishChooserItemListener(this, index, option));
        listLayout.addView(view);
    }

    public interface ReceiverTimeListener {
        public void onReceiverTimeSelected(int deliveryDayType, String content);
    }
}
