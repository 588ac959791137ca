/*
 * Reads the type and id extras, binds the comment screen's views and clicks, then calls init().
 * onCreate swaps this activity's own notifier in so that init_ registers on it, lets the base
 * class create, puts the previous notifier back, and only then sets the layout. The setContentView
 * override notifies that notifier, which runs onViewChanged to look up the views, attach the error
 * and title listeners, and call init().
 */
package com.jalsania.bumpstobabes.knowledge.comment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.InputView;
import com.jalsania.bumpstobabes.widgets.TitleView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * WikiCommentActivity with its extras ("type", "id"), layout, views and clicks bound the
 * AndroidAnnotations way (no annotation processor runs here); init() runs once the views are
 * bound.
 */
public final class WikiCommentActivity_ extends WikiCommentActivity implements HasViews, OnViewChangedListener {

    public static final String TYPE_EXTRA = "type";
    public static final String ID_EXTRA = "id";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, since registerOnViewChangedListener adds to whichever
        // notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the old notifier is restored; the override still notifies this activity's own
        // notifier, so onViewChanged runs here.
        setContentView(R.layout.activity_wiki_comment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        // Without extras, or without one of the keys, type and id keep whatever value the base
        // class gave them.
        if (extras != null) {
            if (extras.containsKey(TYPE_EXTRA)) {
                type = extras.getString(TYPE_EXTRA);
            }
            if (extras.containsKey(ID_EXTRA)) {
                id = extras.getString(ID_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitleView = hasViews.<TitleView>internalFindViewById(R.id.mTitleView);
        mViewNoContent = hasViews.internalFindViewById(R.id.mViewNoContent);
        mViewNetError = hasViews.internalFindViewById(R.id.mViewNetError);
        mInputView = hasViews.<InputView>internalFindViewById(R.id.mInputView);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        // A view missing from the layout comes back null and its listener is skipped, but init()
        // still runs.
        if (mViewNetError != null) {
            mViewNetError.setOnClickListener(new NetErrorClickListener(this));
        }
        if (mTitleView != null) {
            mTitleView.setOnClickListener(new TitleClickListener(this));
        }
        init();
    }
}
