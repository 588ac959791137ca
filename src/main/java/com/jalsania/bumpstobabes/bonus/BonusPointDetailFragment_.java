/*
 * Binds BonusPointDetailFragment to its layout; the content view comes from super.onCreateView or,
 * if that is null, is inflated from fragment_bonus_point_detail. onCreate registers the fragment
 * with its own OnViewChangedNotifier. onViewCreated fires that notifier, so onViewChanged finds
 * the detail layout and runs refreshContent once the view exists. onDestroyView drops the view
 * references, and the nested builder makes this subclass with the builder's arguments.
 */
package com.jalsania.bumpstobabes.bonus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BonusPointDetailFragment_
    extends BonusPointDetailFragment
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
            contentView_ = inflater.inflate(R.layout.fragment_bonus_point_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these keeps the destroyed view from being held until the next onCreateView.
        contentView_ = null;
        mLinearLayoutDetail = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BonusPointDetailFragmentBuilder builder() {
        return new BonusPointDetailFragmentBuilder();
    }

    public static class BonusPointDetailFragmentBuilder
        extends FragmentBuilder< BonusPointDetailFragmentBuilder , BonusPointDetailFragment >
    {


        @Override
        public BonusPointDetailFragment build() {
            BonusPointDetailFragment_ fragment_ = new BonusPointDetailFragment_();
            // The builder's argument bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // refreshContent needs this field set, so the lookup has to come first.
        mLinearLayoutDetail = (LinearLayout) hasViews.internalFindViewById(R.id.mLayoutBonusPointDetail);
        refreshContent();
    }

}
