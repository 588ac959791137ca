/*
 * Tab page showing the parent dictionary list, which loads only when first selected rather than
 * when created. onCreate builds a ParentDictPresenter with list type 1, and results come back
 * through the ParentDictView methods. onSaveInstanceState copies the adapter items, the
 * presenter's pager and mCanLoadMore into fields, which a subclass writes to and reads from the
 * Bundle. After re-creation, onSelected can therefore restore the list instead of requesting it.
 * The subclass also nulls the view fields in onDestroyView, which is why the data callbacks check
 * mRecyclerView for null.
 */
package com.jalsania.bumpstobabes.knowledge.parentdict;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.ParentDictEntity;
import com.jalsania.bumpstobabes.home.Selectable;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.jalletra.stats.DcPageInfo;

import java.util.ArrayList;
import java.util.List;

public class ParentDictFragment extends BaseFragment implements Selectable, ParentDictView, PullToRefreshView.OnRefreshListener, DcPageInfo {

    /**
     * Instances come from ParentDictFragment_'s builder, because that subclass binds the views,
     * calls init and persists the saved fields.
     */
    public final static ParentDictFragment newInstance() {
        return ParentDictFragment_.builder().create();
    }

    private static final String TAG = "ParentDictFragment";

    protected RecyclerView mRecyclerView;
    protected FastNavigateButton mFastNavigateButton;
    protected PullToRefreshView mPullToRefreshView;
    protected ViewStub mViewNoContent;

    /*
     * 包括头部的所有采集数据
     */
    protected ArrayList<ParentDictEntity> mSavedEntitiesList;
    //partial loading
    protected CommonPager mSavedCommonPager;
    /**
     * Mirrors the last setCanLoadMore value; it is saved and restored so onCreate can reapply it
     * to the scroll listener.
     */
    protected boolean mCanLoadMore = true;

    private static final int VIEW_TYPE_FOOTER_LOADING = 1000;
    private ParentDictAdapter mAdapter;
    private FooterLoadingView mFooterLoadingView;

    /**
     * Ensures the load or restore in onSelected happens at most once per fragment instance.
     */
    private boolean mHasRequestData = false;

    private EndlessScrollListener mOnScrollBottomRefreshListener = new ParentDictFragmentDelayedTask(this, 5);
    private RecyclerView.OnScrollListener mOnScrollListener = new ParentDictFragmentScrollListener(this);

    ParentDictPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mPresenter = new ParentDictPresenter(this);
        // List type 1 makes the presenter set showType 1 on every entity it dispatches.
        mPresenter.setListType(1);
        //从横竖屏和退出恢复后，重新设定hasMore状态，并重设置是否允许瀑布流
        if (savedInstanceState != null) {
            // hasMore only decides whether requestData shows a loading state, so after re-creation
            // a request made from onSelected shows no dialog.
            mPresenter.setHasMore(false);
            // mCanLoadMore already holds the restored value here, because the subclass restores
            // the Bundle before calling this onCreate.
            mOnScrollBottomRefreshListener.setLoadEnabled(mCanLoadMore);
        } else {
            mPresenter.setHasMore(true);
        }
    }

    /**
     * Runs each time the views are bound, so the adapter and footer are recreated for every new
     * view hierarchy.
     */
    protected void init() {
        mViewNoContent.setVisibility(View.GONE);

        mAdapter = new ParentDictAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mPullToRefreshView.setOnRefreshListener(ParentDictFragment.this);
    }

    @Override
    public void onSelected() {
        if (!mHasRequestData) {
            mHasRequestData = true;
            //从横竖屏和退出恢复后，第一次onSelected不执行Network请求，而是恢复数据
            if (mSavedEntitiesList == null || mSavedEntitiesList.isEmpty() || mSavedCommonPager == null) {
                mPresenter.requestData(true, true);
            } else {
                mPresenter.restoreState(mSavedEntitiesList, mSavedCommonPager);
            }
        }
    }

    protected void onFastButtonClicked() {
        // Unlike the activity, this scrolls to the top regardless of what the button shows.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onGetData(List<? extends ParentDictEntity> items) {
        // mRecyclerView is null after the view is destroyed, so results arriving late are dropped.
        if (mRecyclerView == null) {
            return;
        }
        // An empty result shows the no-content stub but leaves the previous items in the adapter.
        if (items != null && !items.isEmpty()) {
            mViewNoContent.setVisibility(View.GONE);
            mAdapter.setItems((List<ParentDictEntity>) items);
            mAdapter.notifyDataSetChanged();
        } else {
            mViewNoContent.setVisibility(View.VISIBLE);
        }
        notifyViewLoadingFinish();
    }

    /**
     * Ends both the pull-to-refresh spinner and the bottom listener's loading flag; the data,
     * error and no-more callbacks all end here.
     */
    public void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.mCanLoadMore = canLoadMore;
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showError() {
        if (mRecyclerView == null) {
            return;
        }
        notifyViewLoadingFinish();
    }

    @Override
    public void showNoData() {
        if (mRecyclerView == null) {
            return;
        }
        notifyViewLoadingFinish();
        mViewNoContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Loading-dialog requests go through BaseActivity's static methods rather than through a
        // host activity.
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

    @Override
    public void showFooterLoading() {
        // The footer is added only when not already attached, so repeated calls insert it once.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int insertedPosition = mAdapter.addFooter(VIEW_TYPE_FOOTER_LOADING, mFooterLoadingView);
            mFooterLoadingView.setVisibility(View.VISIBLE);
            mAdapter.notifyItemInserted(insertedPosition);
        }
    }

    @Override
    public void cancelFooterLoading() {
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int footerPosition = mAdapter.removeFooter(VIEW_TYPE_FOOTER_LOADING);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(footerPosition);
        }
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh requests fresh data without the cache and without the loading dialog.
        mPresenter.requestData(false, false);
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before the view hierarchy is torn down; the subclass nulls the
        // view fields after this returns.
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Holders are resumed and paused with the fragment's onResume and onStop.
        mAdapter.resumeHolders();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdapter.pauseHolders();
    }

    @Override
    public String pageName() {
        return "巴宝词典";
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
    public String pageNameAsRef() {
        return pageName();
    }

    /**
     * 由于List视图直接读取Adapter的Entity List，所以直接保存Adapter数据；
     * 如果List视图没有Adapter去持有数据，就得直接保存UI上持有的实体List
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the fields are set here; the subclass writes them into outState after this call
        // returns.
        mSavedCommonPager = mPresenter.getPager();
        mSavedEntitiesList = mAdapter.getItems();
    }

    @Override
    public void onMoreData(List<ParentDictEntity> items) {
        if (mRecyclerView == null) {
            return;
        }
        if (items != null && !items.isEmpty()) {
            mViewNoContent.setVisibility(View.GONE);
            mAdapter.addItems(items);
            mAdapter.notifyDataSetChanged();
        } else {
            mViewNoContent.setVisibility(View.VISIBLE);
        }
        notifyViewLoadingFinish();
    }

    @Override
    public void onNoMore() {
        // This only ends the loading states; unlike the activity, it leaves bottom loading
        // enabled.
        notifyViewLoadingFinish();
    }
}
