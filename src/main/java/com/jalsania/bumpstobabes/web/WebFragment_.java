/*
 * Extends WebFragment to fill its fields from the fragment arguments, inflate its layout, look up
 * its views, hook the back and share buttons, and then run init(). onCreate copies the arguments
 * before the base onCreate runs, and onCreateView keeps the root view. onViewCreated fires the
 * notifier, whose onViewChanged looks the views up in that root. Builder stores values under the
 * same keys that injectFragmentArguments_ reads, so a fragment built by it starts with them, and
 * onDestroyView clears the root and view fields.
 */
package com.jalsania.bumpstobabes.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.InputView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * WebFragment with its arguments, layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here); init() runs once the views are bound.
 */
public final class WebFragment_ extends WebFragment implements HasViews, OnViewChangedListener {

    /**
     * These argument keys are shared by Builder and injectFragmentArguments_; renaming a key on
     * one side only makes that value drop silently.
     */
    public static final String M_URL_ARG = "mUrl";
    public static final String M_TITLE_ARG = "mTitle";
    public static final String M_CONTENT_ARG = "mContent";
    public static final String M_METHOD_ARG = "mMethod";
    public static final String M_POST_PARAM_ARG = "mPostParam";
    public static final String M_SHOW_BACK_BUTTON_ARG = "mShowBackButton";

    /**
     * This is the root view between onCreateView and onDestroyView, and null outside that span.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers its listener with the current notifier, so this fragment's own notifier
        // is made current and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // This runs before super.onCreate, so the base class already sees the argument values.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            // Before onCreateView or after onDestroyView there are no views, so every lookup
            // yields null.
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the base class builds no view, the fragment_web layout is inflated instead.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_web, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references releases the destroyed view hierarchy while the fragment
        // itself lives on, for example on the back stack; the next onCreateView and onViewCreated
        // bind fresh ones.
        contentView_ = null;
        mWebView = null;
        mTextViewTitle = null;
        mImageViewShare = null;
        mImageViewBack = null;
        mInputView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires onViewChanged once the view exists, and again for each new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebFragment_.Builder builder() {
        return new WebFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mWebView = hasViews.<BTWebView>internalFindViewById(R.id.mWebView);
        mTextViewTitle = hasViews.<TextView>internalFindViewById(R.id.mTextViewTitle);
        mImageViewShare = hasViews.internalFindViewById(R.id.mImageViewShare);
        mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        mInputView = hasViews.<InputView>internalFindViewById(R.id.mInputView);
        // The buttons may be missing from the layout, so a click listener is set only on those
        // found.
        if (mImageViewBack != null) {
            mImageViewBack.setOnClickListener(new WebBackClickListener(this));
        }
        if (mImageViewShare != null) {
            mImageViewShare.setOnClickListener(new WebShareClickListener(this));
        }
        // init() comes last, so it sees every bound view and both click listeners.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys that are present overwrite a field. For example, a builder that never called
        // mShowBackButton leaves that field at whatever WebFragment gives it.
        if (args != null) {
            if (args.containsKey(M_URL_ARG)) {
                mUrl = args.getString(M_URL_ARG);
            }
            if (args.containsKey(M_TITLE_ARG)) {
                mTitle = args.getString(M_TITLE_ARG);
            }
            if (args.containsKey(M_CONTENT_ARG)) {
                mContent = args.getString(M_CONTENT_ARG);
            }
            if (args.containsKey(M_METHOD_ARG)) {
                mMethod = args.getString(M_METHOD_ARG);
            }
            if (args.containsKey(M_POST_PARAM_ARG)) {
                mPostParam = args.getString(M_POST_PARAM_ARG);
            }
            if (args.containsKey(M_SHOW_BACK_BUTTON_ARG)) {
                mShowBackButton = args.getBoolean(M_SHOW_BACK_BUTTON_ARG);
            }
        }
    }

    public static class Builder extends FragmentBuilder<WebFragment_.Builder, WebFragment> {

        @Override
        public WebFragment build() {
            // build always creates this subclass, so the arguments are injected when the fragment
            // is created.
            WebFragment_ fragment_ = new WebFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public WebFragment_.Builder mUrl(String mUrl) {
            args.putString(M_URL_ARG, mUrl);
            return this;
        }

        public WebFragment_.Builder mTitle(String mTitle) {
            args.putString(M_TITLE_ARG, mTitle);
            return this;
        }

        public WebFragment_.Builder mContent(String mContent) {
            args.putString(M_CONTENT_ARG, mContent);
            return this;
        }

        public WebFragment_.Builder mMethod(String mMethod) {
            args.putString(M_METHOD_ARG, mMethod);
            return this;
        }

        public WebFragment_.Builder mPostParam(String mPostParam) {
            args.putString(M_POST_PARAM_ARG, mPostParam);
            return this;
        }

        public WebFragment_.Builder mShowBackButton(boolean mShowBackButton) {
            args.putBoolean(M_SHOW_BACK_BUTTON_ARG, mShowBackButton);
            return this;
        }
    }
}
