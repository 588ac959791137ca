/*
 * Shows a product's delivery type and, when the post tax rate is positive, a whole-percent tax
 * line with a help icon. It keeps the last info it was given so a listener can be handed it later.
 * The text and image fields are filled in by the DeliverInfoView_ subclass when its layout is
 * inflated, so setDeliverInfo only works after that has happened.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.detail.SKUInfo;

public class DeliverInfoView extends FrameLayout {

    public interface DeliverInfoListener {
        void onDeliverInfoChanged(SKUInfo.DeliverInfo deliverInfo);
    }

    protected TextView sendTypeView;
    protected TextView taxRatioView;
    protected ImageView helpIcon;

    private DeliverInfoListener listener;
    private SKUInfo.DeliverInfo deliverInfo;

    public DeliverInfoView(Context context) {
        super(context);
    }

    public DeliverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeliverInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The info is stored before the null check, so a later notification passes null. A null
     * argument leaves whatever the views already show. A non-null one dereferences all three view
     * fields, which are null until the subclass has bound them.
     */
    public void setDeliverInfo(SKUInfo.DeliverInfo deliverInfo) {
        this.deliverInfo = deliverInfo;
        if (deliverInfo == null) {
            return;
        }

        sendTypeView.setText(deliverInfo.sendType);
        if (deliverInfo.postTaxRate > 0) {
            // The rate is a fraction, scaled to a percent and truncated by the int cast: 0.119
            // gives 11.9, shown as 11.
            String text = getContext().getString(R.string.text_item_detail_tax_info, (int) (deliverInfo.postTaxRate * 100));
            taxRatioView.setText(text);
            helpIcon.setVisibility(VISIBLE);
            taxRatioView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the hidden views' space, so the row keeps its size
            // whether or not a tax line is shown.
            helpIcon.setVisibility(INVISIBLE);
            taxRatioView.setVisibility(INVISIBLE);
        }
    }

    public void setDeliverInfoListener(DeliverInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until a listener has been set, and passes the stored info as it is, possibly
     * null.
     */
    protected void notifyDeliverInfoListener() {
        if (listener != null) {
            listener.onDeliverInfoChanged(deliverInfo);
        }
    }
}
