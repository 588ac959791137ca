/*
 * Binds PayFailFragment to its layout through AndroidAnnotations. onCreate registers this instance
 * with its own view-change notifier, and onCreateView inflates fragment_pay_fail when the base
 * supplies no view. onViewCreated fires the notifier, and the resulting onViewChanged looks up the
 * views, wires the three click targets to PayFailFragment.onClick and finally calls init. Every
 * lookup goes through contentView_, so lookups succeed only between onCreateView and
 * onDestroyView.
 */
package com.jalsania.bumpstobabes.pay;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayFailFragment_
    extends PayFailFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static and adds to whichever notifier is current. This
        // instance's notifier is therefore swapped in around init_ and the previous one is
        // restored afterwards; without the swap, the fragment would never be told that its views
        // exist.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before inflation and after the view is destroyed, and onViewChanged treats
        // that as an absent view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // A view from the base class wins. Otherwise the layout is inflated without attaching,
            // because the fragment manager adds the view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_pay_fail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields releases the destroyed view tree. The next onViewChanged binds
        // them again and reruns init.
        contentView_ = null;
        mPullToRefreshView = null;
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated guarantees that the view tree exists when
        // onViewChanged looks views up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PayFailFragment_.FragmentBuilder_ builder() {
        return new PayFailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views must be bound before init runs, because init uses mRecyclerView and
        // mPullToRefreshView at once. A click target missing from the layout simply gets no
        // listener.
        mPullToRefreshView = ((PullToRefreshView) hasViews.internalFindViewById(R.id.mPullToRefreshView));
        mRecyclerView = ((android.support.v7.widget.RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        View view_mImageViewBack = hasViews.internalFindViewById(R.id.mImageViewBack);
        View view_mTextViewContinuePay = hasViews.internalFindViewById(R.id.mTextViewContinuePay);
        View view_mTextViewOtherPay = hasViews.internalFindViewById(R.id.mTextViewOtherPay);
        if (view_mImageViewBack!= null) {
            view_mImageViewBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ((PayFailFragment_) PayFailFragment_.this).onClick(view);
                }

            }
            );
        }
        if (view_mTextViewContinuePay!= null) {
            view_mTextViewContinuePay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ((PayFailFragment_) PayFailFragment_.this).onClick(view);
                }

            }
            );
        }
        if (view_mTextViewOtherPay!= null) {
            view_mTextViewOtherPay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ((PayFailFragment_) PayFailFragment_.this).onClick(view);
                }

            }
            );
        }
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PayFailFragment_ .FragmentBuilder_, PayFailFragment>
    {


        @Override
        public PayFailFragment build() {
            // The builder's collected arguments go onto a new subclass instance, which is the only
            // kind that binds views.
            PayFailFragment_ fragment_ = new PayFailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
