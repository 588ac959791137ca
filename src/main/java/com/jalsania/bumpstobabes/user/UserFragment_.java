/*
 * Subclass that binds UserFragment's views through androidannotations' HasViews and OnViewChanged
 * contract. onCreate registers this fragment on its own notifier, and onCreateView keeps the root
 * view. onViewCreated then fires the notifier, which calls onViewChanged to look up the views,
 * attach the click listeners and call init(). onDestroyView clears the root and the bound views so
 * they are looked up again for the next view.
 */
package com.jalsania.bumpstobabes.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.PullRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserFragment_ extends UserFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current only while init_ and the superclass onCreate
        // run, so init_ registers this fragment on it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView has cleared the root
        // view.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the user center layout is inflated instead.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_user_center_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Header views, the adapter and the scroll listeners held by UserFragment are left as they
        // are, and initHeaderViews reuses the header views.
        mLayoutTitleBar = null;
        mFastNavigateButton = null;
        mPullRecyclerView = null;
        mImageSetting = null;
        mImageMessage = null;
        mTextMsgNum = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserFragmentBuilder builder() {
        return new UserFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLayoutTitleBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.mLayoutTitleBar));
        mFastNavigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton));
        mPullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.mPullRecyclerView));
        mImageSetting = ((ImageView) hasViews.internalFindViewById(R.id.mImageSetting));
        mImageMessage = ((ImageView) hasViews.internalFindViewById(R.id.mImageMessage));
        mTextMsgNum = ((TextView) hasViews.internalFindViewById(R.id.mTextMsgNum));
        {
            // Each click listener is attached only if its view was found.
            if (mImageMessage != null) {
                mImageMessage.setOnClickListener(new MessageClickListener(this));
            }
        }
        {
            if (mImageSetting != null) {
                mImageSetting.setOnClickListener(new SettingClickListener(this));
            }
        }
        {
            if (mFastNavigateButton != null) {
                mFastNavigateButton.setOnClickListener(new FastButtonClickListener(this));
            }
        }
        // init() runs last, after every view field is assigned, because it configures the list and
        // the fast-navigate button found above.
        init();
    }

    public static class UserFragmentBuilder extends FragmentBuilder {
        @Override
        public Object build() {
            return create();
        }

        /**
         * Builds the subclass with the builder's collected arguments, so callers get a
         * UserFragment whose views are bound.
         */
        public UserFragment create() {
            UserFragment_ fragment_ = new UserFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
