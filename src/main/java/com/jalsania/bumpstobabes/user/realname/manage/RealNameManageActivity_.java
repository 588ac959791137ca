/*
 * Binds RealNameManageActivity's views, clicks and options menu, then starts the screen through
 * init. onCreate makes this activity's notifier the current one while the parent's onCreate runs,
 * and then sets view_real_name_list. Setting the layout fires the notifier, which calls
 * onViewChanged: it fills the view fields, attaches the click listeners and calls init. init
 * therefore runs only after the parent's onCreate and after every field it may read is set.
 */
package com.jalsania.bumpstobabes.user.realname.manage;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.TitleView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * RealNameManageActivity as AndroidAnnotations would make it from its annotations (no annotation
 * processor runs here): view_real_name_list with its views, the add buttons and the retry, the
 * options menu menu_add_so (add, home), then init.
 */
public final class RealNameManageActivity_ extends RealNameManageActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while the parent's onCreate runs attach to this activity's
        // notifier. Restoring the previous notifier afterwards leaves any other screen's notifier
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This must come after super.onCreate, because setting the layout is what triggers
        // onViewChanged and init.
        setContentView(R.layout.view_real_name_list);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later call also rebinds the fields, attaches new listeners and runs init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_so, menu);
        // The items are inflated before the parent's callback, whose return value decides whether
        // the menu shows.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add item does the same as the on-screen add buttons, home acts as the back key, and
        // any other item goes to the parent.
        if (item.getItemId() == R.id.action_add) {
            onClickAdd();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitleView = hasViews.<TitleView>internalFindViewById(R.id.mTitleView);
        // The ids differ from the field names here: mContentView is mLinearLayoutSafeHintContainer
        // and mViewNetError is mLoadingView.
        mContentView = hasViews.internalFindViewById(R.id.mLinearLayoutSafeHintContainer);
        mViewNetError = hasViews.internalFindViewById(R.id.mLoadingView);
        mViewEmpty = hasViews.internalFindViewById(R.id.mTextViewEmpty);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mViewNetError.setOnClickListener(new NetErrorClickListener(this));
        mViewEmpty.setOnClickListener(new AddClickListener(this));
        hasViews.internalFindViewById(R.id.mTextViewAdd).setOnClickListener(new AddButtonClickListener(this));
        // Called last, so the fields and listeners above are already in place.
        init();
    }
}
