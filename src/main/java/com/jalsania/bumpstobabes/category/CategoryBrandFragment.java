/*
 * Brand-block screen: a pull-to-refresh list that loads more items near the end and implements
 * CategoryBrandView, so CategoryItemsPresenter can push data and loading states back. After a
 * subclass binds the views it calls afterViewInject, which builds the header, list and listeners
 * and then either replays data from the saved bundle or asks the presenter to load. Small listener
 * classes in this package use the package-visible fields to drive refreshes, next-page loads and
 * the back-to-top button. The all-brand header is added once data or an empty result arrives, and
 * a loading footer is added and removed around page loads.
 */
package com.jalsania.bumpstobabes.category;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.category.wrap.CategoryBrandView;
import com.jalsania.bumpstobabes.channel2.ChannelCode;
import com.jalsania.bumpstobabes.entity.TypedParcelable;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.UiThread;

public class CategoryBrandFragment extends BaseFragment implements CategoryBrandView {
    protected PullToRefreshView mPullToRefreshView;
    protected RecyclerView mRecyclerView;
    protected FastNavigateButton mFastNavigateButton;

    /**
     * Created in onCreate, before any view exists, so every listener and callback below can rely
     * on it.
     */
    CategoryItemsPresenter mPresenter;

    /**
     * Read once per instance and passed to both the presenter and the adapter.
     */
    protected int blockId = ChannelCode.getBrandBlockId();

    private BrandAdapter mAdapter;
    private RecyclerView.OnScrollListener mOnScrollListener = new BrandScrollListener(this);
    private FastNavigateButton.OnFastNavigateClickListener mOnFastNavigateClickListener = new FastNavigateClickListener(this);
    /**
     * Its load-enabled flag is saved in onSaveInstanceState and restored in onCreate, so paging
     * stays off after recreation if the last page had already arrived.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new BottomRefreshListener(this, 5);
    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new PullRefreshListener(this);

    private FooterLoadingView mFooterLoadingView;

    /**
     * Set only from the saved bundle in onCreate and read once in afterViewInject.
     */
    private ArrayList<TypedParcelable> mRestoredHomeItems;
    private CommonPager mRestoredCommonPager;
    private View mAllBrandHeaderView;

    public static CategoryBrandFragment newInstance() {
        return CategoryBrandFragment_.builder().create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CategoryItemsPresenter(this, getActivity(), blockId);
        if (savedInstanceState != null) {
            // 恢复滑动状态
            boolean loadEnabled = savedInstanceState.getBoolean("canLoadMore");
            mOnScrollBottomRefreshListener.setLoadEnabled(loadEnabled);
            // 恢复数据
            mRestoredHomeItems = savedInstanceState.getParcelableArrayList("baseHomeItems");
            mRestoredCommonPager = savedInstanceState.getParcelable("commonPager");
        }
    }

    protected void afterViewInject() {
        initHeaderView();
        initRecyclerView();

        mFastNavigateButton.setOnFastNavigateClickListener(mOnFastNavigateClickListener);
        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);

        // Both values are needed: items without a pager, or a pager without items, fall back to a
        // full load.
        if (mRestoredHomeItems != null && mRestoredCommonPager != null) {
            restoreData();
        } else {
            // The first load passes true, while PullRefreshListener passes false; the presenter
            // decides what the flag changes.
            refresh(true);
        }
    }

    private void initHeaderView() {
        // Inflated with the pull-to-refresh view as layout parent but not attached to it; it
        // enters the list only through addHeader in onGetData or showNoData.
        mAllBrandHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_all_brand, mPullToRefreshView, false);
        mAllBrandHeaderView.setOnClickListener(new AllBrandClickListener(this));
    }

    /**
     * The subclass runs this 400 ms later on the UI thread, so the isDetached check covers a
     * detach that happens during the wait.
     */
    @UiThread(delay = 400)
    protected void restoreData() {
        if (!isDetached()) {
            mPresenter.setItemsAndPaging(mRestoredHomeItems, mRestoredCommonPager);
        }
    }

    protected void refresh(boolean reload) {
        if (!isDetached()) {
            mPresenter.loadOperGroups(reload);
        }
    }

    private void initRecyclerView() {
        mAdapter = new BrandAdapter();
        mAdapter.setBlockId(blockId);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Created here but hidden, and it appears in the list only while showFooterLoading has it
        // added as a footer.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Both scroll listeners see every scroll: the first switches the back-to-top button, the
        // second triggers next-page loads.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onGetData(List<? extends TypedParcelable> homeItems) {
        boolean isChanged = mAdapter.updateItems(homeItems);
        // The check keeps the header from being added twice over repeated refreshes, and a null
        // list adds no header.
        if (homeItems != null && !mAdapter.isHeaderOrFooterView(mAllBrandHeaderView)) {
            mAdapter.addHeader(889, mAllBrandHeaderView);
        }

        // Made visible here, but it shows only while it is added as a footer.
        mFooterLoadingView.setVisibility(View.VISIBLE);
        mPullToRefreshView.setRefreshing(false);
        if (isChanged) {
            // notifyDataSetChanged() is called only when updateItems reports a different list.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadedMoreData(int startPosition, final List<? extends TypedParcelable> homeItems) {
        // Content positions are shifted by the header count: with one header, startPosition 20 and
        // three items, adapter positions 21 to 23 are announced.
        mAdapter.appendItems(homeItems);
        // homeItems is the new page only, so all of it is inserted from startPosition.
        mAdapter.notifyItemRangeInserted(mAdapter.getHeaderCount() + startPosition, homeItems.size());
        // Clears the listener's loading flag so the next scroll to the bottom can ask for another
        // page.
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void setCanLoadMore(boolean hasMore) {
        // With false, BottomRefreshListener stops requesting pages until the presenter enables it
        // again.
        mOnScrollBottomRefreshListener.setLoadEnabled(hasMore);
    }

    @Override
    public void showError() {
        // Ends both kinds of load in progress, so the spinner stops and a later bottom scroll can
        // try again.
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void showNoData() {
        // An empty result still shows the all-brand header; it is added once and announced with a
        // full data-set change.
        if (!mAdapter.isHeaderOrFooterView(mAllBrandHeaderView)) {
            mAdapter.addHeader(889, mAllBrandHeaderView);
            mAdapter.notifyDataSetChanged();
        }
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
        // Guarded so repeated calls add the footer only once; addFooter returns the adapter
        // position used for the insert notice.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();

            int index = mAdapter.addFooter(888, mFooterLoadingView);
            mAdapter.notifyItemInserted(index);
        }
    }

    @UiThread
    @Override
    public void cancelFooterLoading() {
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            // Removed under the same key 888 used in addFooter, and the returned position is
            // announced after the footer animation stops.
            int index = mAdapter.removeFooter(888);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter first makes BrandAdapter tell every cached holder it was recycled,
        // before the base tears the view down.
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the pause in onStop, not with onPause.
        mAdapter.resumeHolders();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdapter.pauseHolders();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the keys that onCreate reads back; the pager and items come from the
        // presenter, not the adapter.
        outState.putBoolean("canLoadMore", mOnScrollBottomRefreshListener.isLoadEnabled());
        outState.putParcelable("commonPager", mPresenter.getPaging());
        outState.putParcelableArrayList("baseHomeItems", mPresenter.getItems());
    }

}
