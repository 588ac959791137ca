/*
 * Shows hot items in a two-column grid with pull-to-refresh and load-more on scroll, as the view
 * that the presenter drives. The generated subclass binds mRecyclerView and mPullToRefreshView and
 * then calls afterViewInject, so this setup depends on that binding. Both refresh paths go to the
 * presenter's requestData, whose network handler calls onGetData, showNoData or showError, and
 * each of these ends pull and load-more state through notifyViewLoadingFinish.
 */
package com.jalsania.bumpstobabes.items.hot;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.items.ItemListAdapter;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.List;

import org.androidannotations.annotations.UiThread;

public class HotItemsFragment extends BaseFragment implements HotItemsView {
    private static final int COLUMN_COUNT = 2;

    protected RecyclerView mRecyclerView;

    protected PullToRefreshView mPullToRefreshView;

    ItemListAdapter mAdapter;

    private FooterLoadingView mFooterLoadingView;

    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new RefreshListener(this);

    HotItemsPresenter mPresenter;

    /**
     * The 5 goes to the scroll listener as its load threshold; the same listener is locked and
     * unlocked through setLoading and setLoadEnabled below.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new LoadMoreListener(this, 5);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new HotItemsPresenter(this);
    }

    protected void afterViewInject() {
        initRecyclerView();
        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);
        // The first load passes true so the presenter shows the loading dialog, since no pull
        // gesture is showing progress yet.
        refresh(true);
    }

    private void initRecyclerView() {
        mAdapter = new ItemListAdapter();
        mAdapter.setGridMode();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMN_COUNT);
        layoutManager.setSpanSizeLookup(new SpanSizeLookup(this));

        mRecyclerView.setLayoutManager(layoutManager);

        // The footer view is made once here and kept hidden until data first arrives, so an empty
        // screen shows no spinner row.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        int itemSpacing = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(
                new SpacingItemDecoration.DefaultSpacingRule(), itemSpacing
        ));
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);

        mRecyclerView.setAdapter(mAdapter);
    }

    protected void onButtonBackClick() {
        getActivity().finish();
    }

    final void refresh(boolean requestHasLoading) {
        mPresenter.requestData(true, requestHasLoading);
    }

    @Override
    public void showNoData() {
        mRecyclerView.setVisibility(View.GONE);
        notifyViewLoadingFinish();
    }

    /**
     * Clears both the pull spinner and the scroll listener's loading flag, so another load can
     * start after any outcome.
     */
    private void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void showError() {
        notifyViewLoadingFinish();
    }

    @Override
    public void onGetData(List<? extends Item> items) {
        // The presenter passes its whole accumulated list, so the adapter content is replaced in
        // full, not appended to.
        mAdapter.replaceItems(items);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        mFooterLoadingView.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showLoading() {
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

    @UiThread
    @Override
    public void showFooterLoading() {
        // The check keeps repeated load-more triggers from inserting the footer twice; the index
        // returned by addFooter drives the insert animation.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int footerIndex = mAdapter.addFooter(888, mFooterLoadingView);
            mAdapter.notifyItemInserted(footerIndex);
        }
    }

    @UiThread
    @Override
    public void cancelFooterLoading() {
        // Removes the footer only if it is present, under the same key it was added with.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int footerIndex = mAdapter.removeFooter(888);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(footerIndex);
        }
    }

}
