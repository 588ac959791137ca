/*
 * Shows one column's knowledge entries under an optional cover header, with pull-to-refresh,
 * load-more on scroll and a fast navigation button. ZhuanlanPresenter fetches pages and calls the
 * ZhuanlanView methods here, which update KnowledgeAdapter and the empty view. The scroll
 * listeners read and write this activity's package-visible fields. onCreate builds the presenter,
 * which init then uses either to restore saved entries or to start the first load.
 */
package com.jalsania.bumpstobabes.knowledge.zhuanlan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.KnowledgeEntity;
import com.jalsania.bumpstobabes.entity.SimpleZhuanlan;
import com.jalsania.bumpstobabes.knowledge.KnowledgeAdapter;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.jalletra.dc.event.ParamsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏详情的Activity
 */
public class ZhuanlanActivity extends BaseActivity implements ZhuanlanView, PullToRefreshView.OnRefreshListener {

    /**
     * Adapter view type for the loading footer; the header uses 1024, so the two keys never
     * collide.
     */
    private static final int VIEW_TYPE_FOOTER_LOADING = 1000;

    protected String id;

    protected RecyclerView mRecyclerView;
    protected TextView mTextViewTitle;
    protected PullToRefreshView mPullToRefreshView;
    protected ViewStub mViewNoContent;

    /**
     * Set by onSaveInstanceState; init restores from these only when both are present and the list
     * is non-empty.
     */
    protected CommonPager mSavedCommonPager;
    protected ArrayList<KnowledgeEntity> mSavedKnowledgeEntitiesList;

    protected FastNavigateButton mFastNavigateButton;
    KnowledgeAdapter mAdapter;
    ZhuanlanPresenter mPresenter;

    protected int mCurrentIndex;
    protected boolean mCanLoadMore = true;


    private ZhuanlanHeaderViewHolder mZhuanlanHeaderInfoViewHolder;

    /**
     * Threshold 5 goes to EndlessScrollListener; setCanLoadMore enables or disables this listener.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new ScrollBottomTrigger(this, 5);
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerScrollListener(this);
    private FooterLoadingView mFooterLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with whatever id holds at this point; the presenter's constructor seeds the disk
        // cache for that id.
        mPresenter = new ZhuanlanPresenter(this, id);
        mOnScrollBottomRefreshListener.setLoadEnabled(mCanLoadMore);
    }

    @Override
    public void showZhuanlanHeaderInfo(SimpleZhuanlan zhuanlan) {
        mAdapter.prepareHeader();
        // 1024: view type of the header
        if (zhuanlan != null) {
            if (mZhuanlanHeaderInfoViewHolder == null) {
                mZhuanlanHeaderInfoViewHolder = new ZhuanlanHeaderViewHolder(this);
            }
            // The membership check keeps a repeated load from adding the same header twice.
            if (!mAdapter.isHeaderOrFooterView(mZhuanlanHeaderInfoViewHolder.itemView)) {
                mAdapter.addHeader(1024, mZhuanlanHeaderInfoViewHolder);
            }
            mZhuanlanHeaderInfoViewHolder.bind(zhuanlan);
            mTextViewTitle.setText(zhuanlan.name);
        } else {
            if (mZhuanlanHeaderInfoViewHolder != null && mAdapter.isHeaderOrFooterView(mZhuanlanHeaderInfoViewHolder.itemView)) {
                mAdapter.removeHeader(1024);
            }
        }
    }

    /**
     * Wires the list, adapter, footer and listeners, then shows data: saved entries go to the
     * presenter without a request, otherwise a first-page load runs with the progress dialog.
     */
    protected void init() {
        mViewNoContent.setVisibility(View.GONE);

        mAdapter = new KnowledgeAdapter(this, 2);
        // With auto notify off, each adapter change in this class is followed by an explicit
        // notify call.
        mAdapter.setAutoNotify(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated once and hidden; it enters the adapter only in showFooterLoading.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);

        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mPullToRefreshView.setOnRefreshListener(this);

        if (mSavedKnowledgeEntitiesList != null && !mSavedKnowledgeEntitiesList.isEmpty() && mSavedCommonPager != null) {
            mPresenter.restoreState(mSavedKnowledgeEntitiesList, mSavedCommonPager);
        } else {
            mPresenter.loadData(true, false);
        }
    }




    protected void onFastButtonClicked() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onGetData(List<? extends KnowledgeEntity> data) {
        // data is the presenter's whole list, so the adapter is replaced and fully redrawn; a null
        // or empty list only shows the empty view.
        if (data != null && !data.isEmpty()) {
            mViewNoContent.setVisibility(View.GONE);
            mAdapter.setData((List<KnowledgeEntity>) data);
            mAdapter.notifyDataSetChanged();
        } else {
            mViewNoContent.setVisibility(View.VISIBLE);
        }
        notifyViewLoadingFinish();
    }

    /**
     * Clears both loading states so that a new refresh or scroll-bottom load can start.
     */
    public void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void onLoadMoreData(List<KnowledgeEntity> data, int positionStart) {
        // data is the whole list and positionStart is the count before this page, so data.size() -
        // positionStart is the number of new items: 10 old plus 10 new inserts 10 items at
        // position 10.
        if (data != null && !data.isEmpty()) {
            mViewNoContent.setVisibility(View.GONE);
            mAdapter.setData(data);
            mAdapter.notifyItemRangeInserted(positionStart, data.size() - positionStart);
        } else {
            mViewNoContent.setVisibility(View.VISIBLE);
        }
        notifyViewLoadingFinish();
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // The presenter passes pager.hasMore after each non-empty page; false stops the
        // scroll-bottom trigger.
        this.mCanLoadMore = canLoadMore;
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showError() {
        notifyViewLoadingFinish();
    }

    @Override
    public void showNoData() {
        notifyViewLoadingFinish();
        mViewNoContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        requestDismissLoadingDialog();
    }

    @Override
    public void showFooterLoading() {
        // The check stops a second footer from being added when load-more fires again; addFooter's
        // returned position feeds the insert notification.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int position = mAdapter.addFooter(VIEW_TYPE_FOOTER_LOADING, mFooterLoadingView);
            mFooterLoadingView.setVisibility(View.VISIBLE);
            mAdapter.notifyItemInserted(position);
        }
    }

    @Override
    public void cancelFooterLoading() {
        // Does nothing when the footer is absent; removeFooter's returned position feeds the
        // remove notification.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int position = mAdapter.removeFooter(VIEW_TYPE_FOOTER_LOADING);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads from the first page with neither dialog nor footer; notifyViewLoadingFinish
        // later stops the refresh view.
        mPresenter.loadData(false, false);
    }

    @Override
    public void showNoMoreData() {
        notifyViewLoadingFinish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the adapter from the list before the base teardown.
        mRecyclerView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdapter.onStop();
    }

    @Override
    public String pageName() {
        return "专栏页";
    }

    @Override
    public String pageParams() {
        // Sends the column id as specialColumnId in a JSON string.
        return new ParamsBuilder()
                .put("specialColumnId", id).toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps references in fields rather than in outState, so init can reuse them without a new
        // request.
        mSavedCommonPager = mPresenter.getPager();
        mSavedKnowledgeEntitiesList = mPresenter.getEntities();
    }
}
