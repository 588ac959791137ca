/*
 * Builds SendEvaluateFragment with its arguments and binds its views. onCreate registers the
 * fragment with its own notifier. onCreateView inflates fragment_send_evaluate unless the parent
 * class supplies a view, and onViewCreated fires the notifier. onViewChanged then looks each view
 * up in the held root and wires the clicks. onDestroyView drops the root and the bound fields, so
 * a recreated view binds afresh.
 */
package com.jalsania.bumpstobabes.evaluate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * SendEvaluateFragment with its layout, views and clicks bound the AndroidAnnotations way (no
 * annotation processor runs here): back, send, anonymous and the error view's retry. init runs
 * once per created view, after the bindings.
 */
public final class SendEvaluateFragment_ extends SendEvaluateFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this fragment's notifier is
        // swapped in around init_ and super.onCreate, then the previous one comes back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SendEvaluateFragment_.Builder builder() {
        return new SendEvaluateFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup gives null
        // and setClickListener skips that view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class wins; the layout is inflated only when it returns null,
        // with attachToRoot false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_send_evaluate, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding the destroyed view tree; the next
        // onViewChanged fills them again.
        contentView_ = null;
        mSendEvaluateView = null;
        mViewAnonymous = null;
        mViewNetError = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the root saved in onCreateView is in place for the lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mSendEvaluateView = hasViews.internalFindViewById(R.id.mSendEvaluateView);
        mViewAnonymous = hasViews.internalFindViewById(R.id.mViewAnonymous);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        setClickListener(hasViews, R.id.mViewBack, new BackClickListener(this));
        setClickListener(hasViews, R.id.mButtonSend, new SendClickListener(this));
        setClickListener(hasViews, R.id.mViewAnonymous, new AnonymousClickListener(this));
        setClickListener(hasViews, R.id.mViewNetError, new NetErrorClickListener(this));
        // Must run last, because init fills the bound views.
        init();
    }

    private static void setClickListener(HasViews hasViews, int id, View.OnClickListener listener) {
        View view = hasViews.internalFindViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static class Builder extends FragmentBuilder<SendEvaluateFragment_.Builder, SendEvaluateFragment> {

        @Override
        public SendEvaluateFragment build() {
            SendEvaluateFragment_ fragment_ = new SendEvaluateFragment_();
            // args is the bundle that the builder's arg calls filled; for example, newInstance
            // puts the SKU JSON there under itemInfo, which init later parses.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
