/*
 * Builds a RealNameEditFragment_ from an argument bundle and wires its views in a fixed order.
 * FragmentBuilder_ writes each value under a key constant, and build() attaches that bundle as the
 * fragment's arguments. onCreate copies the arguments into the base class's fields before the base
 * onCreate runs. onCreateView keeps the root view, and onViewCreated then fires the notifier,
 * whose callback onViewChanged finds the views and attaches the click and text listeners.
 * onDestroyView drops every view reference so the next onCreateView can bind afresh.
 */
package com.jalsania.bumpstobabes.user.realname.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.TitleView;
import com.jalsania.widgets.ProgressImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * RealNameEditFragment the AndroidAnnotations way (no annotation processor runs here): its
 * arguments from the builder, fragment_real_name_edit with its views, the photo and tab clicks
 * and the number's text watcher.
 */
public final class RealNameEditFragment_ extends RealNameEditFragment implements HasViews, OnViewChangedListener {

    /**
     * The builder writes these keys and injectFragmentArguments_ reads them, so renaming a key on
     * one side only makes that value come back as null or as the default.
     */
    static final String REAL_NAME_ARG = "mRealName";
    static final String REAL_NAME_ID_ARG = "mRealNameId";
    static final String REAL_NAME_TYPE_ARG = "mRealNameType";
    static final String REAL_NAME_NUMBER_ARG = "mRealNameNumber";
    static final String URL_FONT_ARG = "mUrlFont";
    static final String URL_BACK_ARG = "mUrlBack";

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so that registerOnViewChangedListener inside init_ lands on this
        // fragment's own notifier. The previous one is restored after super.onCreate, so later
        // registrations elsewhere don't reach this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are copied before super.onCreate, so the base class's onCreate already sees
        // mRealName and the other fields filled in.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            mRealName = args_.getString(REAL_NAME_ARG);
            mRealNameId = args_.getString(REAL_NAME_ID_ARG);
            // The current field is passed as the default, so a missing type key keeps the field's
            // initial value. The string getters instead yield null for a missing key, which
            // overwrites any preset value.
            mRealNameType = args_.getInt(REAL_NAME_TYPE_ARG, mRealNameType);
            mRealNameNumber = args_.getString(REAL_NAME_NUMBER_ARG);
            mUrlFont = args_.getString(URL_FONT_ARG);
            mUrlBack = args_.getString(URL_BACK_ARG);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is null before onCreateView and after onDestroyView, so view lookups made then
        // return null rather than searching a stale hierarchy.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own root. Only when it returns null is
        // fragment_real_name_edit inflated, with attachToRoot false because the fragment manager
        // adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_real_name_edit, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing here, after onCreateView has set contentView_, lets onViewChanged find every view
        // through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the root nulled, internalFindViewById returns null until a new view is created. The
        // fields below are cleared so a fragment kept on the back stack holds none of the
        // destroyed views.
        contentView_ = null;
        mTitleView = null;
        mEditTextIdentityName = null;
        mEditTextIdentityNumber = null;
        mImageIdentityFront = null;
        mImageIdentityBack = null;
        mTextViewImageTip = null;
        mTextViewIdentityType = null;
        mTextViewIdentityCard = null;
        mTextViewPassport = null;
        mImageViewReference = null;
        mLayoutRealNameImages = null;
        mViewSwitcher = null;
    }

    public static RealNameEditFragment_.FragmentBuilder_ builder() {
        return new RealNameEditFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitleView = hasViews.<TitleView>internalFindViewById(R.id.mTitleView);
        mEditTextIdentityName = hasViews.<EditText>internalFindViewById(R.id.mEditTextIdentityName);
        mEditTextIdentityNumber = hasViews.<EditText>internalFindViewById(R.id.mEditTextIdentityNumber);
        mImageIdentityFront = hasViews.<ProgressImageView>internalFindViewById(R.id.mImageIdentityFront);
        mImageIdentityBack = hasViews.<ProgressImageView>internalFindViewById(R.id.mImageIdentityBack);
        mTextViewImageTip = hasViews.<TextView>internalFindViewById(R.id.mTextViewImageTip);
        mTextViewIdentityType = hasViews.<TextView>internalFindViewById(R.id.mTextViewIdentityType);
        mTextViewIdentityCard = hasViews.<TextView>internalFindViewById(R.id.mTextViewIdentityCard);
        mTextViewPassport = hasViews.<TextView>internalFindViewById(R.id.mTextViewPassport);
        mImageViewReference = hasViews.<ImageView>internalFindViewById(R.id.mImageViewReference);
        mLayoutRealNameImages = hasViews.<LinearLayout>internalFindViewById(R.id.mLayoutRealNameImages);
        mViewSwitcher = hasViews.internalFindViewById(R.id.mViewSwitcher);
        // Listeners are attached directly to the looked-up views, so the layout must contain both
        // image views, both tabs and the number field; a lookup that returns null throws here.
        mImageIdentityFront.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RealNameEditFragment_.this.onImageIdentityFrontClick();
            }
        });
        mImageIdentityBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RealNameEditFragment_.this.onImageIdentityBackClick();
            }
        });
        // One listener serves both tabs, and onTabClick tells the ID-card tab from the passport
        // tab by the view it receives.
        View.OnClickListener tabClick = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RealNameEditFragment_.this.onTabClick(view);
            }
        };
        mTextViewIdentityCard.setOnClickListener(tabClick);
        mTextViewPassport.setOnClickListener(tabClick);
        // The text before an edit goes to beforeRealNameNumberChange and the edited text to
        // afterRealNameNumberChange. onTextChanged is left empty.
        mEditTextIdentityNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                RealNameEditFragment_.this.beforeRealNameNumberChange(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                RealNameEditFragment_.this.afterRealNameNumberChange(s);
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<RealNameEditFragment_.FragmentBuilder_, RealNameEditFragment> {

        @Override
        public RealNameEditFragment build() {
            // The instance is always the subclass, so the argument reading and view binding above
            // run, even though callers see the return type RealNameEditFragment.
            RealNameEditFragment_ fragment_ = new RealNameEditFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public RealNameEditFragment_.FragmentBuilder_ mRealName(String mRealName) {
            args.putString(REAL_NAME_ARG, mRealName);
            return this;
        }

        public RealNameEditFragment_.FragmentBuilder_ mRealNameId(String mRealNameId) {
            args.putString(REAL_NAME_ID_ARG, mRealNameId);
            return this;
        }

        /**
         * The type is stored with putInt to match the getInt read in injectFragmentArguments_.
         * Storing it as a string would make that read fall back to the field's default.
         */
        public RealNameEditFragment_.FragmentBuilder_ mRealNameType(int mRealNameType) {
            args.putInt(REAL_NAME_TYPE_ARG, mRealNameType);
            return this;
        }

        public RealNameEditFragment_.FragmentBuilder_ mRealNameNumber(String mRealNameNumber) {
            args.putString(REAL_NAME_NUMBER_ARG, mRealNameNumber);
            return this;
        }

        public RealNameEditFragment_.FragmentBuilder_ mUrlFont(String mUrlFont) {
            args.putString(URL_FONT_ARG, mUrlFont);
            return this;
        }

        public RealNameEditFragment_.FragmentBuilder_ mUrlBack(String mUrlBack) {
            args.putString(URL_BACK_ARG, mUrlBack);
            return this;
        }
    }
}
