/*
 * Supplies the views for DeliverInfoView. Each constructor registers the instance with its own
 * notifier. On the first onFinishInflate it inflates the delivery layout into itself, and the
 * notifier then calls onViewChanged. onViewChanged looks up the three views and wires the help
 * icon's click handler. setDeliverInfo therefore needs onFinishInflate to have run first.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeliverInfoView_
    extends DeliverInfoView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second onFinishInflate call inflating the layout again and adding duplicate
     * children.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DeliverInfoView_(Context context) {
        super(context);
        init();
    }

    public DeliverInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeliverInfoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_sku_deliver_info, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // replaceNotifier returns the notifier it displaced. Swapping in this view's notifier
        // makes the registration land there, and restoring the previous one afterwards leaves
        // other views' registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById; the generic return type lets callers assign the result without a
        // cast.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        taxRatioView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTaxRatio));
        helpIcon = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewHelp));
        sendTypeView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewDeliverType));
        // The click handler is attached only if the layout actually contains the help icon id. It
        // receives this view.
        if (helpIcon != null) {
            helpIcon.setOnClickListener(new DeliverInfoHelpClickListener(this));
        }
    }

}
