/*
 * Subclass of CategoryFragment that binds views through the AndroidAnnotations notifier and saves
 * the selection state. onCreate registers it and restores mSelectedCategory and mCategories from
 * the bundle before the base onCreate runs. onViewCreated then finds the category RecyclerView and
 * calls afterViewInject, and onCreateView inflates fragment_category when the base gives no view.
 * onSaveInstanceState writes both fields under the keys that restoreSavedInstanceState_ reads,
 * which lets afterViewInject skip loadCategories after recreation.
 */
package com.jalsania.bumpstobabes.category;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.Category;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryFragment_ extends CategoryFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this instance's notifier is installed, so that
        // registerOnViewChangedListener binds to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_category, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view fields are cleared; mCategories and mSelectedCategory stay for the next
        // view.
        contentView_ = null;
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before the base onCreate, so the restored fields are set before any view is bound.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CategoryFragment_.CategoryFragmentBuilder builder() {
        return new CategoryFragment_.CategoryFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // afterViewInject needs this field first, because it sets the layout manager and adapter
        // on it.
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerViewCategory));
        afterViewInject();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When no category was selected this stores null, and after restore onGetCategories
        // selects the first row.
        outState.putParcelable("mSelectedCategory", mSelectedCategory);
        outState.putParcelableArrayList("mCategories", mCategories);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            mSelectedCategory = (Category) savedInstanceState.getParcelable("mSelectedCategory");
            mCategories = savedInstanceState.getParcelableArrayList("mCategories");
        }
    }

    public static class CategoryFragmentBuilder
            extends FragmentBuilder
    {

        @Override
        public Object build() {
            return create();
        }

        public CategoryFragment create() {
            CategoryFragment_ fragment_ = new CategoryFragment_();
            // Returns the subclass typed as the base, so newInstance callers get view binding and
            // state saving.
            fragment_.setArguments(this.args);
            return fragment_;
        }

    }

}
