/*
 * Builds RealNameSelectItemView rows from the view_real_name_list_item_view layout and binds their
 * widgets. Each constructor registers the view with its own OnViewChangedNotifier. onFinishInflate
 * then inflates the layout once, and the notifier calls onViewChanged, which looks up the widgets
 * into the parent's fields and runs initImageViews. create is the entry point for code that builds
 * rows directly rather than from XML.
 */
package com.jalsania.bumpstobabes.user.realname.selection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RealNameSelectItemView_ extends RealNameSelectItemView implements HasViews, OnViewChangedListener {
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public RealNameSelectItemView_(Context context) {
        super(context);
        registerViewChangedNotifier();
    }

    public RealNameSelectItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedNotifier();
    }

    public RealNameSelectItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerViewChangedNotifier();
    }

    /**
     * Calls onFinishInflate by hand because a view built in code is not inflated from XML. Without
     * this call the row would have no children and all its fields would stay null.
     */
    public static RealNameSelectItemView create(Context context) {
        RealNameSelectItemView_ mRealNameSelectItemView_ = new RealNameSelectItemView_(context);
        mRealNameSelectItemView_.onFinishInflate();
        return mRealNameSelectItemView_;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being added a second time if onFinishInflate is called
        // again.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_real_name_list_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewChangedNotifier() {
        // Swaps in this view's notifier so the static registration lands on it, then puts the
        // previous notifier back so other views are unaffected.
        OnViewChangedNotifier tmpNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(tmpNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        numberText = (TextView) hasViews.internalFindViewById(R.id.mTextViewNumber);
        typeText = (TextView) hasViews.internalFindViewById(R.id.mTextViewType);
        nameText = (TextView) hasViews.internalFindViewById(R.id.mTextViewName);
        imagesContainer = (LinearLayout) hasViews.internalFindViewById(R.id.mLinearLayoutImages);
        selectionImage = (ImageView) hasViews.internalFindViewById(R.id.mImageViewSelection);
        idCardImageView1 = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageView1);
        idCardImageView2 = (BumpsImageView) hasViews.internalFindViewById(R.id.mImageView2);

        initImageViews();
    }
}
