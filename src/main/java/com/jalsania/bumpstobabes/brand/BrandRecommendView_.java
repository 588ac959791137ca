/*
 * Inflates view_brand_recommand into the view and binds rowContainer through the
 * androidannotations OnViewChangedNotifier. Each constructor registers the view with its own
 * notifier. onFinishInflate inflates the layout once and then notifies, which runs onViewChanged
 * to look up the container and call onViewBound. createView does the same for views built in code.
 */
package com.jalsania.bumpstobabes.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandRecommendView_
    extends BrandRecommendView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean viewInflated = false;

    public BrandRecommendView_(Context context) {
        super(context);
        init();
    }

    public BrandRecommendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrandRecommendView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static BrandRecommendView createView(Context context) {
        BrandRecommendView_ view = new BrandRecommendView_(context);
        // A view built in code gets no onFinishInflate call from XML inflation, so the method is
        // called here to load the layout and bind rowContainer.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation if onFinishInflate runs again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_brand_recommand, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this view's notifier only for the registration and then restores the previous
        // one, so the listener is attached to this instance's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rowContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.mLinearLayoutBrandContainer));
        onViewBound();
    }

}
