/*
 * Shows a paged list of parent dictionary entries in a RecyclerView, driven by a
 * ParentDictPresenter through the ParentDictView callbacks. init wires the title, the error and
 * empty layouts, the adapter, two scroll listeners and pull-to-refresh, and only then creates the
 * presenter, which asks for the first page at once. The presenter answers with onGetData or
 * onMoreData for data, and with showError or showNoData for failed or empty results. The loading
 * methods toggle the shared EndlessScrollListener's loading flag and attach or detach the reusable
 * footer view.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.bumpstobabes.widgets.TitleView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.List;

public class ParentDictActivity
        extends BaseActivity
        implements ParentDictView, ParentDictViewHolder.DictContentListener, TitleView.OnBackListener,
        PullToRefreshView.OnRefreshListener {
    /**
     * View type under which the footer is registered; addFooter and removeFooter must pass the
     * same value for removal to find it.
     */
    private static final int FOOTER_VIEW_TYPE = 999;

    protected PullToRefreshView mPullToRefreshView;
    protected TitleView mTitleView;

    protected RecyclerView mRecyclerView;
    protected FastNavigateButton mFastNavigateButton;

    protected View mLayoutNetError;
    protected View mLayoutNoContent;

    private ParentDictAdapter mAdapter;
    private FooterLoadingView mFooterLoadingView;
    int mLastVisibleItemPosition;
    /**
     * Shared bottom-of-list listener; its load-enabled flag is switched by setCanLoadMore,
     * onNoMore and onRefresh, and its loading flag by the loading methods below.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new ParentDictActivityDelayedTask(ParentDictActivity.this, 5);

    ParentDictPresenter mPresenter;

    /**
     * The presenter is created last because loadPage(true) starts loading immediately, and its
     * callbacks touch the adapter and layouts set up by the earlier steps.
     */
    protected void init() {
        initSimpleView();
        initRecycleView();
        initPullToRefreshView();
        initPresenter();
    }

    private void initSimpleView() {
        mTitleView.setOnBackListener(new ParentDictActivityBackListener(ParentDictActivity.this));

        // Both the error and empty layouts start hidden and act as tap targets that start a reload
        // through their listeners.
        mLayoutNetError.setVisibility(View.INVISIBLE);
        mLayoutNetError.setOnClickListener(new ParentDictActivityRefreshClickListener(ParentDictActivity.this));

        mLayoutNoContent.setVisibility(View.INVISIBLE);
        mLayoutNoContent.setOnClickListener(new ParentDictActivityRetryClickListener(ParentDictActivity.this));

        mFastNavigateButton.setVisibility(View.INVISIBLE);
    }

    private void initRecycleView() {
        mAdapter = new ParentDictAdapter();
        mAdapter.setListener(ParentDictActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.addOnScrollListener(new ParentDictActivityScrollListener(ParentDictActivity.this));

        // One footer view is inflated and reused for every later-page load; it stays hidden until
        // showFooterLoading attaches it to the adapter.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
    }

    private void initPullToRefreshView() {
        mPullToRefreshView.setOnRefreshListener(ParentDictActivity.this);
    }

    private void initPresenter() {
        mPresenter = new ParentDictPresenter(ParentDictActivity.this);
        mPresenter.loadPage(true);
    }

    /**
     * The click only jumps to the top while the button is showing its image; otherwise it does
     * nothing.
     */
    protected void onFastButtonClicked() {
        if (mFastNavigateButton.isShowingImage()) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onGetData(List<? extends ParentDictEntity> items) {
        mPullToRefreshView.setRefreshing(false);

        mLayoutNetError.setVisibility(View.INVISIBLE);
        mLayoutNoContent.setVisibility(View.INVISIBLE);
        // Unchecked cast from the wildcard list; the adapter's whole list is replaced by these
        // first-page items.
        mAdapter.setItems((List<ParentDictEntity>) items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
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
        mOnScrollBottomRefreshListener.setLoading(true);
        // The guard keeps repeated calls from adding the footer twice; the position returned by
        // addFooter is the one announced to the RecyclerView.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int insertedPosition = mAdapter.addFooter(FOOTER_VIEW_TYPE, mFooterLoadingView);
            mFooterLoadingView.setVisibility(View.VISIBLE);
            mAdapter.notifyItemInserted(insertedPosition);
        }
    }

    @Override
    public void cancelFooterLoading() {
        mOnScrollBottomRefreshListener.setLoading(false);
        // Removal happens only if the footer is attached, so a cancel without an earlier show just
        // clears the loading flag.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int footerPosition = mAdapter.removeFooter(FOOTER_VIEW_TYPE);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(footerPosition);
        }
    }

    @Override
    public void onMoreData(List<ParentDictEntity> items) {
        mAdapter.addItems(items);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMore() {
        // Bottom loading stays off until onRefresh turns it back on.
        mOnScrollBottomRefreshListener.setLoadEnabled(false);
    }

    @Override
    public String pageName() {
        return "巴宝词典页";
    }



    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public void onRefresh() {
        // Load-enabled is turned back on first, because onNoMore may have switched it off before
        // this reload of the first page.
        mOnScrollBottomRefreshListener.setLoadEnabled(true);
        mPresenter.loadPage(true);
    }

    @Override
    public void showDictContentLoading(ParentDictEntity entity) {
        requestShowLoadingDialog();
    }

    @Override
    public void dismissDictContentLoading(ParentDictEntity entity) {
        requestDismissLoadingDialog();
    }
}
