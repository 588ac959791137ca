/*
 * Inflates the order-entry layout into OrderInfoItemView on the first onFinishInflate. It then
 * binds the title, icon and count views through its own notifier and redraws them with the values
 * read in the constructor. The notifier swap in registerNotifier ties the registration to this
 * instance alone.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 订单信息条目
 */
public final class OrderInfoItemView_
        extends OrderInfoItemView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public OrderInfoItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    public OrderInfoItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from inflating the children a second time.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_order_info_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewTitle));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.mImageViewIcon));
        numberView = ((TextView) hasViews.internalFindViewById(R.id.mTextViewNumber));

        // Draws the attribute values now that the child views exist; before this point, setters
        // would hit null views.
        refresh();
    }
}
