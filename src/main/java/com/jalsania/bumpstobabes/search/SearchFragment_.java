/*
 * Extends SearchFragment with the lifecycle hooks that bind its arguments and views. onCreate
 * reads the arguments into the flags before the parent's onCreate creates the presenters.
 * onCreateView inflates fragment_search unless the parent returned a view, and onViewCreated
 * triggers onViewChanged, which finds each view, attaches the click and editor listeners and posts
 * afterView. onDestroyView clears every view reference, and the next onCreateView and
 * onViewCreated bind fresh ones.
 */
package com.jalsania.bumpstobabes.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FlowLayout;
import com.jalsania.widgets.SizeChangedRelativeLayout;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * SearchFragment with its arguments, layout and views bound the AndroidAnnotations way (no
 * annotation processor runs here): the title's back, search and scan buttons, the box's IME
 * action, the history's clear button; afterView is posted to the main thread once they are bound.
 */
public final class SearchFragment_ extends SearchFragment implements HasViews, OnViewChangedListener {

    /**
     * These keys match SearchActivity's route keys, but here the values are booleans in a Bundle,
     * not texts.
     */
    public static final String SHOW_SCAN_QR_ARG = "showScanQR";
    public static final String SHOW_BACK_BUTTON_ARG = "showBackButton";

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While the parent's onCreate runs, this fragment's notifier is the current one, so
        // registerOnViewChangedListener(this) lands on it. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The arguments go into the fields before super.onCreate, so the flags are set before any
        // presenter is built.
        injectFragmentArguments_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; the layout is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding starts only after the parent's onViewCreated, with contentView_ already set by
        // onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment holds no views between onDestroyView and a later onCreateView.
        contentView_ = null;
        mSizeChangedRelativeLayout = null;
        mImageViewBack = null;
        mEditText = null;
        mTextViewSearchButton = null;
        mTextViewScanQR = null;
        mLayoutHotSearch = null;
        mFlowLayoutHotSearch = null;
        mLayoutHistory = null;
        mFlowLayoutHistory = null;
        mRecyclerViewAutoComplete = null;
    }

    public static SearchFragmentBuilder_ builder() {
        return new SearchFragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mSizeChangedRelativeLayout = hasViews.<SizeChangedRelativeLayout>internalFindViewById(R.id.sizeChangedLayout);
        mImageViewBack = hasViews.internalFindViewById(R.id.imageViewBack);
        mEditText = hasViews.<EditText>internalFindViewById(R.id.editTextSearch);
        mTextViewSearchButton = hasViews.<TextView>internalFindViewById(R.id.textViewSearch);
        mTextViewScanQR = hasViews.internalFindViewById(R.id.textViewScanQR);
        mLayoutHotSearch = hasViews.internalFindViewById(R.id.layoutHotSearch);
        mFlowLayoutHotSearch = hasViews.<FlowLayout>internalFindViewById(R.id.flowLayoutHotSearch);
        mLayoutHistory = hasViews.internalFindViewById(R.id.layoutSearchHistory);
        mFlowLayoutHistory = hasViews.<FlowLayout>internalFindViewById(R.id.flowLayoutSearchHistory);
        mRecyclerViewAutoComplete = hasViews.<RecyclerView>internalFindViewById(R.id.recyclerViewAutoComplete);
        // Each listener is attached only if its view was found. A missing id leaves that button
        // without a handler instead of throwing.
        if (mImageViewBack != null) {
            mImageViewBack.setOnClickListener(new BackClickListener(this));
        }
        if (mTextViewSearchButton != null) {
            mTextViewSearchButton.setOnClickListener(new SearchClickListener(this));
        }
        if (mTextViewScanQR != null) {
            mTextViewScanQR.setOnClickListener(new ScanClickListener(this));
        }
        // The clear button has no field; it is looked up only to receive its listener.
        View clear = hasViews.internalFindViewById(R.id.textViewClearHistory);
        if (clear != null) {
            clear.setOnClickListener(new ClearClickListener(this));
        }
        if (mEditText != null) {
            mEditText.setOnEditorActionListener(new EditorActionListener(this));
        }
        // Posted with zero delay and an empty id rather than called here, so it runs after the
        // current main-thread work finishes.
        UiThreadExecutor.runTask("", new SearchFragmentTask(this), 0L);
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Only keys that are present are copied, so an absent key leaves its field as it was.
            if (args.containsKey(SHOW_SCAN_QR_ARG)) {
                showScanQR = args.getBoolean(SHOW_SCAN_QR_ARG);
            }
            if (args.containsKey(SHOW_BACK_BUTTON_ARG)) {
                showBackButton = args.getBoolean(SHOW_BACK_BUTTON_ARG);
            }
        }
    }

    /**
     * The fragment's arguments; a key never set stays absent and its field keeps its default.
     */
    public static class SearchFragmentBuilder_ extends FragmentBuilder<SearchFragmentBuilder_, SearchFragment> {

        @Override
        public SearchFragment build() {
            // Always builds SearchFragment_, the subclass that binds views, though the declared
            // return type is SearchFragment.
            SearchFragment_ fragment_ = new SearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchFragmentBuilder_ showScanQR(boolean showScanQR) {
            args.putBoolean(SHOW_SCAN_QR_ARG, showScanQR);
            return this;
        }

        public SearchFragmentBuilder_ showBackButton(boolean showBackButton) {
            args.putBoolean(SHOW_BACK_BUTTON_ARG, showBackButton);
            return this;
        }
    }
}
