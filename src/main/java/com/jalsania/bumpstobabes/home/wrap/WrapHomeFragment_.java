package com.jalsania.bumpstobabes.home.wrap;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.PagerSlidingTabStrip;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.HashMap;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WrapHomeFragment_
    extends WrapHomeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static WrapHomeFragment_ .Builder builder() {
        return new WrapHomeFragment_ .Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Restoring runs before super.onCreate, so mCurrentPosition and the container map are set
        // before the base class uses them.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to fragment_wrap_home when the base class supplies no view.
            contentView_ = inflater.inflate(R.layout.fragment_wrap_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, which binds the view fields and then runs init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are cleared so the fragment keeps no destroyed views; they are rebound
        // on the next onViewCreated.
        contentView_ = null;
        mViewPager = null;
        tabs = null;
        mEditTextSearch = null;
        mImageViewLogo = null;
        mTextViewMsgNum = null;
        mImageHomeToCategory = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped only around init_ so this fragment registers with its own
        // notifier. The previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        tabs = ((PagerSlidingTabStrip) hasViews.internalFindViewById(R.id.tabs));
        mEditTextSearch = ((EditText) hasViews.internalFindViewById(R.id.editTextSearch));
        mImageViewLogo = ((ImageView) hasViews.internalFindViewById(R.id.imageViewLogo));
        mTextViewMsgNum = ((TextView) hasViews.internalFindViewById(R.id.textMsgNum));
        mImageHomeToCategory = ((ImageView) hasViews.internalFindViewById(R.id.mImageHomeToCategory));
        View view_imageMessage = hasViews.internalFindViewById(R.id.imageMessage);
        // Each listener is attached only if its view exists in the layout.
        if (mImageHomeToCategory!= null) {
            mImageHomeToCategory.setOnClickListener(new CategoryClickListener(this));
        }
        if (mEditTextSearch!= null) {
            mEditTextSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onSearchTextClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_imageMessage!= null) {
            view_imageMessage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onMessageClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs last because init() uses every field bound above.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super runs first so mFragmentContainerIdMap is refreshed from the adapter before it is
        // stored.
        super.onSaveInstanceState(outState);
        outState.putInt("mCurrentPosition", mCurrentPosition);
        outState.putSerializable("mFragmentContainerIdMap", mFragmentContainerIdMap);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A null bundle means a fresh creation, so the defaults stay in place. A missing position
        // key reads as 0.
        if (savedInstanceState == null) {
            return ;
        }
        mCurrentPosition = savedInstanceState.getInt("mCurrentPosition");
        mFragmentContainerIdMap = ((HashMap<Integer, Integer> ) savedInstanceState.getSerializable("mFragmentContainerIdMap"));
    }

    @Override
    protected void dispatchPageScroll(final int position) {
        // The lookup of the page fragment runs on the UI thread 500 ms after the call. A page
        // whose fragment still does not exist then is not notified.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WrapHomeFragment_ .super.dispatchPageScroll(position);
            }

        }
        , 500L);
    }

    public static class Builder
        extends FragmentBuilder
    {


        @Override
        public WrapHomeFragment build() {
            WrapHomeFragment_ fragment_ = new WrapHomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
