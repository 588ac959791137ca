/*
 * Binds MultiXSelectNActivity by hand, in the AndroidAnnotations style. onCreate reads the extras
 * and any saved rows, runs the base onCreate, and then sets the layout. Setting the layout
 * notifies this class through onViewChanged, which finds the views, wires the back button and
 * calls init last. The rows are saved again in each onSaveInstanceState, so the list is restored
 * when the activity is recreated.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * MultiXSelectNActivity with its extras, saved rows, layout, views and click bound the
 * AndroidAnnotations way (no annotation processor runs here): the "actIds" and "title" extras, the
 * rows kept across a recreation, the tabs, the list, the stubs and the back button, then init.
 */
public final class MultiXSelectNActivity_ extends MultiXSelectNActivity implements HasViews, OnViewChangedListener {

    public static final String ACT_IDS_EXTRA = "actIds";
    public static final String TITLE_EXTRA = "title";
    private static final String ENTITIES_STATE = "mXSelectNEntities";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While the base onCreate runs, this activity's notifier is installed so that listeners
        // registered then attach to it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate so that actIds, title and any restored rows are already
        // set when it starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the previous notifier is restored. It fires onViewChanged, which calls init,
        // so init runs only once the views exist.
        setContentView(R.layout.activity_multi_x_select_n);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            actIds = extras.getString(ACT_IDS_EXTRA);
            title = extras.getString(TITLE_EXTRA);
        }
        if (savedInstanceState != null) {
            // Rows saved before a recreation replace any list that init would otherwise start
            // with. A Bundle without this key gives null.
            mXSelectNEntities = savedInstanceState.getParcelableArrayList(ENTITIES_STATE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Takes the presenter's current rows, so that selections made since the list loaded are
        // the ones saved.
        mXSelectNEntities = mPresenter.getEntities();
        outState.putParcelableArrayList(ENTITIES_STATE, mXSelectNEntities);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds every view and runs init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the layout has no view with this id, which is why the back button is
        // checked before use.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLinearLayoutTab = hasViews.<LinearLayout>internalFindViewById(R.id.mLinearLayoutTab);
        mRecyclerView = hasViews.<RecyclerView>internalFindViewById(R.id.mRecyclerView);
        mRelativeLayoutContent = hasViews.<RelativeLayout>internalFindViewById(R.id.mRelativeLayoutContent);
        mViewStubNetError = hasViews.<ViewStub>internalFindViewById(R.id.mViewStubNetError);
        mViewStubOutDate = hasViews.<ViewStub>internalFindViewById(R.id.mViewStubOutDate);
        mTextViewTitle = hasViews.<TextView>internalFindViewById(R.id.mTextViewTitle);
        mFastNavigateButton = hasViews.<FastNavigateButton>internalFindViewById(R.id.mFastNavigateButton);
        mScrollView = hasViews.<HorizontalScrollView>internalFindViewById(R.id.mScrollView);
        View back = hasViews.internalFindViewById(R.id.mImageViewBack);
        // The layout may lack a back button; without this check the click binding would throw.
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }
        // Last, because init builds the tabs and loads the list.
        init();
    }
}
