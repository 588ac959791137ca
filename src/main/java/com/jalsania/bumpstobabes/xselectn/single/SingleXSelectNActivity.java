/*
 * Lists one discount activity's items in a two-column grid; XSelectNPresenter loads the data and
 * this class receives the results as the SingleXSelectNView. After views are injected, init wires
 * the title, the error and empty layouts, the recycler view and pull-to-refresh, then creates the
 * presenter and starts the first load. The helper listener classes read and write the
 * package-private fields mAdapter, mPresenter and mLastVisibleItemPosition directly.
 */
package com.jalsania.bumpstobabes.xselectn.single;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.user.UserAdapter;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.bumpstobabes.widgets.TitleView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.jalletra.dc.event.ParamsBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity
public class SingleXSelectNActivity extends BaseActivity implements SingleXSelectNView, PullToRefreshView.OnRefreshListener {



    @ViewById protected TitleView mTitleView;

    @ViewById protected RecyclerView mRecyclerView;

    @ViewById protected PullToRefreshView mPullToRefreshView;

    @ViewById protected View mLayoutNetError;

    @ViewById protected View mLayoutNoContent;

    @ViewById protected FastNavigateButton mFastNavigateButton;

    /**
     * Comes from the launching intent; the title from the first loaded result replaces it through
     * setTitle.
     */
    @Extra protected String title;

    /**
     * Sent to the server as optionalDiscountIds and written into pageParams.
     */
    @Extra protected String actId;

    UserAdapter mAdapter;

    private SpacingItemDecoration mItemSpaceDecoration;

    /**
     * Built at field initialisation with 5 as its col argument. setCanLoadMore, onNoMore and
     * onRefresh toggle its load-enabled flag, and the loading and footer callbacks set its loading
     * flag.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new LoadMoreScrollListener(this, 5);

    XSelectNPresenter mPresenter;

    private FooterLoadingView mFooterLoadingView;

    /**
     * Written by FastNavScrollListener as the last visible position plus one, and used as the
     * progress numerator.
     */
    int mLastVisibleItemPosition;

    @AfterViews
    protected void init() {
        mTitleView.setTitle(title);
        initSimpleView();
        initRecycleView();
        initPullToRefreshView();
        initPresenter();
        // Runs last because mPresenter only exists after initPresenter. A refresh with progress
        // shows the loading dialog.
        mPresenter.load(true, true);
    }

    /**
     * 初始化常用View
     */
    private void initSimpleView() {
        mTitleView.setOnBackListener(new BackClickListener(this));
        mLayoutNetError.setVisibility(View.INVISIBLE);
        mLayoutNetError.setOnClickListener(new RetryClickListener(this));
        mLayoutNoContent.setVisibility(View.INVISIBLE);
        mLayoutNoContent.setOnClickListener(new ReloadClickListener(this));
        mFastNavigateButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化recyclerView
     */
    private void initRecycleView() {
        mAdapter = new UserAdapter();
        // GridSpanLookup gives content items one of the two spans, so two fit per row, and gives
        // headers and footers the whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridSpanLookup(this));
        mRecyclerView.setLayoutManager(layoutManager);
        mItemSpaceDecoration = new SpacingItemDecoration(new SpacingItemDecoration.ItemInfoSpacingRule(mAdapter),
                getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding));
        mRecyclerView.addItemDecoration(mItemSpaceDecoration);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.addOnScrollListener(new FastNavScrollListener(this));
        // Inflated once and reused; it is attached to the adapter only while a next page is
        // loading.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化下拉刷新View
     */
    private void initPullToRefreshView() {
        mPullToRefreshView.setOnRefreshListener(this);
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        mPresenter = new XSelectNPresenter(this, actId);
    }

    /**
     * fastButton点击回调
     */
    @Click
    protected void onFastButtonClicked() {
        // Scrolls only when the button shows its image, which FastNavScrollListener sets on scroll
        // state changes. Taps while it shows progress text do nothing.
        if (mFastNavigateButton.isShowingImage()) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onGetData(List<? extends Item> data) {
        // For first-page data, the pull spinner stops, both state layouts are hidden, and the
        // adapter's items are replaced rather than appended.
        mPullToRefreshView.setRefreshing(false);
        mLayoutNetError.setVisibility(View.INVISIBLE);
        mLayoutNoContent.setVisibility(View.INVISIBLE);
        mAdapter.replaceItems(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCanLoadMore(boolean can) {
        mOnScrollBottomRefreshListener.setLoadEnabled(can);
    }

    @Override
    public void showError() {
        mPullToRefreshView.setRefreshing(false);
        mLayoutNoContent.setVisibility(View.INVISIBLE);
        mLayoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        mPullToRefreshView.setRefreshing(false);
        mLayoutNoContent.setVisibility(View.VISIBLE);
        mLayoutNetError.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoading() {
        requestShowLoadingDialog();
        mOnScrollBottomRefreshListener.setLoading(true);
    }

    @Override
    public void hideLoading() {
        requestDismissLoadingDialog();
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void showFooterLoading() {
        // Marks loading first, then adds the footer only if it isn't already attached, so repeated
        // calls don't insert it twice.
        mOnScrollBottomRefreshListener.setLoading(true);
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            // The same 6 is passed to removeFooter in cancelFooterLoading. The returned index
            // feeds notifyItemInserted.
            int footerIndex = mAdapter.addFooter(6, mFooterLoadingView);
            mFooterLoadingView.setVisibility(View.VISIBLE);
            mAdapter.notifyItemInserted(footerIndex);
        }
    }

    @Override
    public void cancelFooterLoading() {
        mOnScrollBottomRefreshListener.setLoading(false);
        // If the footer was never attached, only the loading flag is cleared.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int footerIndex = mAdapter.removeFooter(6);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(footerIndex);
        }
    }

    @Override
    public void onMoreData(List<Item> data) {
        mAdapter.appendItems(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMore() {
        // Turns load-more off; onRefresh and setCanLoadMore can turn it back on.
        mOnScrollBottomRefreshListener.setLoadEnabled(false);
    }

    @Override
    public void setTitle(String title) {
        mTitleView.setTitle(title);
    }

    @Override
    public void onRefresh() {
        // Re-enables paging that onNoMore may have turned off, then reloads the first page with
        // showProgress false, since the pull spinner is already visible and onGetData, showError
        // or showNoData stop it.
        mOnScrollBottomRefreshListener.setLoadEnabled(true);
        mPresenter.load(true, false);
    }

    @Override
    public String pageName() {
        return "X选N单活动";
    }

    @Override
    public String pageParams() {
        return new ParamsBuilder().put("actId", actId).toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
