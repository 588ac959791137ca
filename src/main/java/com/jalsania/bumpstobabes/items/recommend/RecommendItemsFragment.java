/*
 * Shows the recommended items in a two-column grid with pull-to-refresh and paging at the bottom,
 * acting as the view that RecommendItemsPresenter drives. Once views are bound, afterViewInject
 * sets up the grid and asks for the first page; the pull gesture and the scroll listener then call
 * back into refresh or the presenter for more. The presenter answers through onGetData,
 * showNoData, showError and the footer and dialog methods, and the data, empty and error answers
 * end the pull and load-more busy states. Callbacks that touch views return early once the views
 * have been released.
 */
package com.jalsania.bumpstobabes.items.recommend;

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

public class RecommendItemsFragment extends BaseFragment implements RecommendItemsView {
    private static final int COLUMN_COUNT = 2;

    protected RecyclerView mRecyclerView;
    protected PullToRefreshView mPullToRefreshView;

    // UI
    ItemListAdapter mAdapter;
    /**
     * Footer row holding the load-more spinner; it is added to and removed from the adapter under
     * key 888 while a later page loads.
     */
    private FooterLoadingView mFooterLoadingView;

    // listeners
    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new RecommendRefreshListener(this);
    /**
     * Handed to EndlessScrollListener as its bottom threshold for asking for the next page.
     */
    private static final int BOTTOM_REFRESH_THRESHOLD = 5;
    private EndlessScrollListener mOnScrollBottomRefreshListener =
            new RecommendScrollListener(this, BOTTOM_REFRESH_THRESHOLD);

    // 商品数据
    RecommendItemsPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new RecommendItemsPresenter(this);
    }

    protected void afterViewInject() {
        initRecyclerView();
        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);
        // true asks the presenter to show its own loading indicator for the first page, unlike a
        // pull gesture, which already shows one.
        refresh(true);
    }

    private void initRecyclerView() {
        mAdapter = new ItemListAdapter();
        mAdapter.setNormalMode();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), COLUMN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Content cells take one of the two columns; header and footer rows, such as the
                // loading footer, take both. With one header and ten items, positions 1 to 10 get
                // 1 and positions 0 and 11 get 2.
                return mPresenter.spanSizeFor(position, mAdapter);
            }
        });

        mRecyclerView.setLayoutManager(manager);
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        // Kept invisible until the first data arrives; onGetData shows it.
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(
                new SpacingItemDecoration.DefaultSpacingRule(),
                getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding))
        );
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Always restarts from the first page; showLoading only decides whether the presenter shows an
     * indicator of its own.
     */
    final void refresh(boolean showLoading) {
        mPresenter.load(true, showLoading);
    }

    protected void onButtonBackClick() {
        getActivity().finish();
    }

    @Override
    public void showNoData() {
        // The views are released in onDestroyView, so a network answer arriving after that must
        // not touch them.
        if (mRecyclerView == null || mPullToRefreshView == null) {
            return;
        }
        mRecyclerView.setVisibility(View.GONE);
        notifyViewLoadingFinish();
    }

    @Override
    public void onGetData(List<? extends Item> items) {
        if (mRecyclerView == null || mPullToRefreshView == null) {
            return;
        }
        // The presenter passes its whole accumulated list, so the adapter content is replaced
        // rather than appended.
        mAdapter.replaceItems(items);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        mFooterLoadingView.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Turns bottom paging on or off from what the presenter's pager says about further pages.
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    /**
     * Stops the pull spinner and clears the scroll listener's loading flag after any data, empty
     * or error answer.
     */
    private void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void showError() {
        if (mPullToRefreshView == null) {
            return;
        }
        notifyViewLoadingFinish();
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
        // The check keeps a second footer from being added if showFooterLoading runs twice before
        // cancelFooterLoading.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int position = mAdapter.addFooter(888, mFooterLoadingView);
            mAdapter.notifyItemInserted(position);
        }
    }

    @UiThread
    @Override
    public void cancelFooterLoading() {
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            // The same key 888 used in showFooterLoading removes the row, and the returned
            // position drives the removal notification.
            int position = mAdapter.removeFooter(888);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(position);
        }
    }
}
