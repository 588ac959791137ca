/*
 * Binds BonusPointMallFragment to its layout; the content view comes from super.onCreateView or,
 * if that is null, is inflated from fragment_bonus_point_mall. onCreate registers the fragment
 * with its own OnViewChangedNotifier. onViewCreated fires it, so onViewChanged finds the mall
 * container, wires the description view's click listener and runs refreshContent. onDestroyView
 * drops the view references, and the nested builder makes this subclass with the builder's
 * arguments.
 */
package com.jalsania.bumpstobabes.bonus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BonusPointMallFragment_
    extends BonusPointMallFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration is static and goes to whichever notifier is current, so this fragment's
        // notifier is swapped in first and the previous one restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            // Before onCreateView and after onDestroyView, every lookup yields null.
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_bonus_point_mall, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these keeps the destroyed view from being held until the next onCreateView.
        contentView_ = null;
        mLayoutBonusPointMall = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BonusPointMallFragmentBuilder builder() {
        return new BonusPointMallFragmentBuilder();
    }

    public static class BonusPointMallFragmentBuilder
        extends FragmentBuilder< BonusPointMallFragmentBuilder , BonusPointMallFragment >
    {


        @Override
        public BonusPointMallFragment build() {
            BonusPointMallFragment_ fragment_ = new BonusPointMallFragment_();
            // The builder's argument bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLayoutBonusPointMall = (ViewGroup) hasViews.internalFindViewById(R.id.mLayoutBonusPointMall);
        View view_mViewBonusPointMallDescription =  hasViews.internalFindViewById(R.id.mViewBonusPointMallDescription);
        // The description view is optional in the layout; a click listener bound to this fragment
        // is attached only if the view exists.
        if (view_mViewBonusPointMallDescription!= null) {
            view_mViewBonusPointMallDescription.setOnClickListener(new ExchangeRuleClickListener(this));
        }
        // This runs last, after the container field has been set.
        refreshContent();
    }

}
