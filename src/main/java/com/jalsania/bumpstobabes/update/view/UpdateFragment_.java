/*
 * Concrete update fragment that fills in the base fragment's arguments and views. onCreate
 * registers it with its own view-change notifier and copies url, md5 and needForceUpgrade from the
 * arguments. onCreateView inflates the layout, and onViewCreated fires onViewChanged, which finds
 * the views, attaches the click listeners and calls afterViewInject. The nested Builder packs the
 * three values into the arguments bundle that create attaches.
 */
package com.jalsania.bumpstobabes.update.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateFragment_
    extends UpdateFragment
    implements HasViews, OnViewChangedListener
{

    public final static String URL_ARG = "url";
    public final static String MD5_ARG = "md5";
    public final static String NEED_FORCE_UPGRADE_ARG = "needForceUpgrade";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this fragment's notifier
        // is made current for init_ and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_update only when the superclass supplied no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_update, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, which cancels the downloader, then drops each view reference so none
        // outlives the view.
        contentView_ = null;
        mProgressBar = null;
        mButtonCancel = null;
        mButtonDownloadAgain = null;
        mTextViewTitle = null;
        mTextViewProgress = null;
        mLinearLayoutButtons = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UpdateFragment_.Builder builder() {
        return new UpdateFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every onViewCreated, so each new view rebinds these fields and, through
        // afterViewInject, starts another download.
        mProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        mButtonCancel = ((Button) hasViews.internalFindViewById(R.id.buttonCancel));
        mButtonDownloadAgain = ((Button) hasViews.internalFindViewById(R.id.buttonDownloadAgain));
        mTextViewTitle = ((TextView) hasViews.internalFindViewById(R.id.textViewUpdateTitle));
        mTextViewProgress = ((TextView) hasViews.internalFindViewById(R.id.textViewProgress));
        mLinearLayoutButtons = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayoutButtons));
        // Listeners are attached only when the layout contains that button.
        if (mButtonCancel!= null) {
            mButtonCancel.setOnClickListener(new CancelClickListener(this));
        }
        if (mButtonDownloadAgain!= null) {
            mButtonDownloadAgain.setOnClickListener(new DownloadAgainClickListener(this));
        }
        // Views must be bound before this call, because afterViewInject sets the progress bar's
        // maximum right away.
        afterViewInject();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing arguments or keys leave the defaults: null strings and false.
        if (args!= null) {
            if (args.containsKey(URL_ARG)) {
                url = args.getString(URL_ARG);
            }
            if (args.containsKey(MD5_ARG)) {
                md5 = args.getString(MD5_ARG);
            }
            if (args.containsKey(NEED_FORCE_UPGRADE_ARG)) {
                needForceUpgrade = args.getBoolean(NEED_FORCE_UPGRADE_ARG);
            }
        }
    }

    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public UpdateFragment create() {
            UpdateFragment_ fragment_ = new UpdateFragment_();
            // args holds what the setters stored; as fragment arguments it is kept by the
            // framework across recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

        public UpdateFragment_.Builder setUrl(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

        public UpdateFragment_.Builder setMd5(String md5) {
            args.putString(MD5_ARG, md5);
            return this;
        }

        public UpdateFragment_.Builder setNeedForceUpgrade(boolean needForceUpgrade) {
            args.putBoolean(NEED_FORCE_UPGRADE_ARG, needForceUpgrade);
            return this;
        }

    }

}
