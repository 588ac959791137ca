/*
 * A subclass of ApplyReturnListFragment that supplies its layout and binds its view fields through
 * the androidannotations notifier. onCreate registers this fragment on its own notifier.
 * onCreateView inflates the list layout unless the parent returned a view. onViewCreated then
 * fires the notifier, so onViewChanged looks up the views, wires the retry click and calls init.
 * onDestroyView clears the view fields, which the parent's show methods test before drawing.
 */
package com.jalsania.bumpstobabes.returngoods.apply;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplyReturnListFragment_
    extends ApplyReturnListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is swapped in only around init_, so the registration lands on
        // it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, when no content view is held.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view when it gives one; otherwise the list layout is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_return_goods_apply_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these fields nulled, the parent's null check on mRecyclerView skips callbacks that
        // arrive late.
        contentView_ = null;
        mRecyclerView = null;
        mViewNetError = null;
        mViewNoOrderList = null;
        mTextViewEmptyTip = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ApplyReturnListFragment_.Builder builder() {
        return new ApplyReturnListFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mViewNoOrderList = hasViews.internalFindViewById(R.id.mViewNoOrderList);
        mTextViewEmptyTip = ((TextView) hasViews.internalFindViewById(R.id.mTextViewEmptyTip));
        // The retry listener is attached only when the layout has the error view.
        if (mViewNetError!= null) {
            mViewNetError.setOnClickListener(new RetryClickListener(this));
        }
        // init runs on every view creation, so a recreated view gets a new presenter and adapter.
        init();
    }

    public static class Builder
        extends FragmentBuilder
    {


        /**
         * Any arguments collected by the builder are passed on to the new fragment.
         */
        @Override
        public ApplyReturnListFragment build() {
            ApplyReturnListFragment_ fragment_ = new ApplyReturnListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
