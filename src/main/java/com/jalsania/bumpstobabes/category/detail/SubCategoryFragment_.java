/*
 * Extends SubCategoryFragment with view lookup, layout inflation, state saving and a builder.
 * onCreate restores the saved category, categories and operating groups before the base onCreate
 * runs. onCreateView inflates the detail layout, and onViewCreated fires the notifier, whose
 * onViewChanged looks up the RecyclerView and then calls afterViewInject.
 */
package com.jalsania.bumpstobabes.category.detail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubCategoryFragment_ extends SubCategoryFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no content view exists, that is before onCreateView or after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ adds this listener to whichever notifier is current, so this
        // fragment's notifier is swapped in around it and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the restored fields are in place when the base class's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the detail layout only when the base class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_category_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing mRecyclerView makes onGetOperatingGroupList only store results until a new view
        // is created.
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which sets mRecyclerView before afterViewInject configures it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SubCategoryFragmentBuilder builder() {
        return new SubCategoryFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerViewCategoryDetail));
        afterViewInject();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in restoreSavedInstanceState_.
        outState.putParcelable("mCategory", mCategory);
        outState.putParcelableArrayList("mCategories", mCategories);
        outState.putParcelableArrayList("mOperatingGroupArrayList", mOperatingGroupArrayList);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCategory = savedInstanceState.getParcelable("mCategory");
            mCategories = savedInstanceState.getParcelableArrayList("mCategories");
            mOperatingGroupArrayList = savedInstanceState.getParcelableArrayList("mOperatingGroupArrayList");
        }
    }

    public static class SubCategoryFragmentBuilder
        extends FragmentBuilder<SubCategoryFragmentBuilder, SubCategoryFragment> {

        @Override
        public SubCategoryFragment build() {
            // Builds this subclass so the lookup, inflation and state handling above apply, with
            // the builder's arguments attached.
            SubCategoryFragment_ fragment_ = new SubCategoryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
