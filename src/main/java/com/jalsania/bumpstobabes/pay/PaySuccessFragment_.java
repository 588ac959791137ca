/*
 * Subclass of PaySuccessFragment that binds its views through the AndroidAnnotations notifier.
 * onCreate registers this fragment with its own notifier, onCreateView keeps the root view, and
 * onViewCreated fires the notifier, which calls onViewChanged to look up the recycler view,
 * fast-navigate button and back image, then run init(). onDestroyView drops those references, so
 * lookups return null until the next onCreateView.
 */
package com.jalsania.bumpstobabes.pay;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaySuccessFragment_
    extends PaySuccessFragment implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_'s static registration land on this fragment's notifier; the
        // previous notifier is restored afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins; the fragment_pay_success layout is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_pay_success, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mFastNavigateButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PaySuccessFragmentBuilder builder() {
        return new PaySuccessFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        mFastNavigateButton = ((FastNavigateButton) hasViews.internalFindViewById(R.id.mFastNavigateButton));
        View view = hasViews.internalFindViewById(R.id.mImageViewBack);
        // Skipped if the layout has no back image.
        if (view!= null) {
            view.setOnClickListener(new BackClickListener(this));
        }
        // Runs last so init() sees the bound fields.
        init();
    }

    public static class PaySuccessFragmentBuilder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        /**
         * Arguments collected by the builder are handed to the new fragment.
         */
        public PaySuccessFragment create() {
            PaySuccessFragment_ fragment_ = new PaySuccessFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
