/*
 * Shows several pick-N discount sessions in one two-column grid, with a scrollable strip holding
 * one tab per session. The presenter loads or restores the entity list and calls addTabViews and
 * then onGetData. The adapter, the span lookup and the spacing rule read the session layout
 * through the presenter. Scrolling selects the tab of the visible session, and tapping a tab
 * scrolls to that session's header; both paths end in setSessionSelected. A network error or an
 * out-of-date code swaps the content for one of two stubs.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.xselectn.multi.parcel.SelectNEntity;
import com.jalsania.bumpstobabes.xselectn.multi.parcel.TabEntity;
import com.jalletra.dc.event.ParamsBuilder;

import java.util.ArrayList;
import java.util.List;

public class MultiXSelectNActivity extends BaseActivity implements MultiXSelectNView {

    private static final float TAB_VIEW_SHOW_MIN_WIDTH_FACTOR = 0.4f;

    protected ArrayList<SelectNEntity> mXSelectNEntities;

    protected LinearLayout mLinearLayoutTab;
    protected RecyclerView mRecyclerView;
    protected RelativeLayout mRelativeLayoutContent;
    protected ViewStub mViewStubNetError;
    protected ViewStub mViewStubOutDate;
    protected TextView mTextViewTitle;
    protected FastNavigateButton mFastNavigateButton;
    protected HorizontalScrollView mScrollView;

    protected String actIds;
    protected String title;

    GridLayoutManager mLayoutManager;
    MultiXSelectNAdapter mAdapter;
    MultiXSelectNPresenter mPresenter;

    /**
     * Tabs in creation order; the first is selected once the strip is built.
     */
    private List<MultiXSelectNTabView> mTabViews = new ArrayList<>();

    private MultiXSelectNTabView.OnTabSelectListener mOnTabSelectListener = new TabSelectHandler(this);
    private RecyclerView.OnScrollListener mOnScrollListener = new SessionScrollListener(this);
    private FastNavigateButton.OnFastNavigateClickListener mOnFastNavigateClickListener = new FastNavigateClickHandler(this);
    private SpacingItemDecoration.SpacingRule mItemPositionDetector = new ItemPositionChecker(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MultiXSelectNPresenter(this,this);
        // On a restore, the presenter receives whatever mXSelectNEntities holds, so init finds
        // entities and rebuilds the tabs instead of sending a request.
        if (savedInstanceState != null) {
            mPresenter.setEntities(mXSelectNEntities);
        }
    }

    /**
     * Needs the view fields, title, actIds and mPresenter set before it runs. The adapter is
     * attached before any load starts because onGetData writes into mAdapter.
     */
    protected void init() {
        mTextViewTitle.setText(title);
        mFastNavigateButton.setOnFastNavigateClickListener(mOnFastNavigateClickListener);
        mAdapter = new MultiXSelectNAdapter();
        mLayoutManager = new GridLayoutManager(
                getApplicationContext(),
                2
        );
        // Span sizes come from the presenter, so session headers fill the whole row.
        mLayoutManager.setSpanSizeLookup(new SpanSizeLookupImpl(this));
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The spacing rule skips headers, footers and tab rows and tells the left column from the
        // right.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(mItemPositionDetector, getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding)));
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setAdapter(mAdapter);
        if (mPresenter.hasEntities()) {
            mPresenter.buildTabs();
        }else {
            mPresenter.loadOptionalDiscounts(actIds);
        }
    }

    public void onBackClick() {
        finish();
    }

    @Override
    public String pageName() {
        return "X选N多活动";
    }

    /**
     * Reports actIds as a JSON object under the key actIds.
     */
    @Override
    public String pageParams() {
        return new ParamsBuilder().put("actIds", actIds).toJsonString();
    }

    /**
     * Hides both stubs and shows the content before replacing the adapter data; the adapter copies
     * the list into its own.
     */
    @Override
    public void onGetData(List<SelectNEntity> data) {
        mViewStubNetError.setVisibility(View.GONE);
        mViewStubOutDate.setVisibility(View.GONE);

        mRelativeLayoutContent.setVisibility(View.VISIBLE);

        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addTabViews(List<TabEntity> tabNames) {
        int[] lengths = new int[tabNames.size()];

        int width = BumpsApplication.getScreenWidthPixels();
        int break_index = -1;
        int current_length = 0;

        for (int i = 0; i < tabNames.size(); i++) {
            MultiXSelectNTabView view = MultiXSelectNTabView_.build(this);
            view.setIndex(i);
            view.setText(tabNames.get(i).tabName);
            view.setOnTabSelectListener(mOnTabSelectListener);

            // A spec of mode and size 0 is unspecified, so each tab reports its natural width.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            view.measure(widthSpec, widthSpec);

            lengths[i] = view.getMeasuredWidth();

            if (break_index == -1 && current_length + lengths[i] >= width && current_length <= width) {
                if (lengths[i] * TAB_VIEW_SHOW_MIN_WIDTH_FACTOR > width - current_length) {
                    break_index = (int) ((width - (current_length - lengths[i - 1] * 0.5f)) / (i - 1));
                }
            }else {
                current_length += lengths[i];
            }

            mTabViews.add(view);
        }

        for (int i = 0; i < mTabViews.size(); i++) {
            MultiXSelectNTabView view = mTabViews.get(i);
            // Each tab wraps its text width and fills the strip's height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLinearLayoutTab.addView(view,layoutParams);
        }
        mTabViews.get(0).setSelected(true);
    }

    @Override
    public void onNetError() {
        // The listener is set before the stub is made visible, so the retry click lands on the
        // view inflated at first display.
        mViewStubNetError.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new RetryClickListener(MultiXSelectNActivity.this));
            }
        });
        mViewStubNetError.setVisibility(View.VISIBLE);
        mRelativeLayoutContent.setVisibility(View.GONE);
        mViewStubOutDate.setVisibility(View.GONE);
    }

    public void showOutDate() {
        mViewStubNetError.setVisibility(View.GONE);
        mRelativeLayoutContent.setVisibility(View.GONE);
        mViewStubOutDate.setVisibility(View.VISIBLE);
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Keeps a reference to the presenter's live entity list, not a copy.
        mXSelectNEntities = mPresenter.getEntities();
    }

    /**
     * Selects each tab whose text equals session and deselects the rest. The strip scrolls so a
     * matching tab's left edge sits at its start; a label with no tab leaves all tabs deselected.
     */
    final void setSessionSelected(String session) {
        for (int j = 0; j < mTabViews.size(); j ++) {
            MultiXSelectNTabView view = mTabViews.get(j);
            boolean isSelect = session.equals(view.getText().toString());
            view.setSelected(isSelect);
            if (isSelect) {
                mScrollView.scrollTo(view.getLeft(), 0);
            }
        }
    }
}
