/*
 * Shows all wiki articles in a paged, pull-to-refresh list and acts as the view half of
 * AllWikiPresenter. The presenter fetches pages and calls back into onGetData, onLoadMoreData,
 * showError, showNoData and the loading methods. Small listener classes pass scroll, refresh,
 * retry and tap events back to the presenter or to this activity. onCreate must run before
 * afterViewInject, because it creates the presenter and reads any saved pager and article list;
 * afterViewInject then wires up the list and either restores that state or loads the first page.
 */
package com.jalsania.bumpstobabes.knowledge.wiki;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.DoctorArticle;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.UiThread;

public class AllWikiActivity extends BaseActivity implements AllWikiView {

    private final static String KEY_RESTORE_CAN_LOAD_MORE = "KEY_RESTORE_CAN_LOAD_MORE";
    private final static String KEY_RESTORE_COMMON_PAGER = "KEY_RESTORE_COMMON_PAGER";
    private final static String KEY_RESTORE_ARTICLES = "KEY_RESTORE_ARTICLES";

    private final static int SHOW_FAST_NAVIGATION_BUTTON_PAGE_THRESHOLD = 2;

    AllWikiArticleAdapter mAdapter;

    private FooterLoadingView mFooterLoadingView;

    /**
     * Each listener keeps a reference to this activity but reads its fields only when an event
     * fires, so those fields being unset during construction does no harm. The 5 is passed to
     * EndlessScrollListener as visibleAhead.
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new AllWikiBottomLoadListener(this, 5);
    private RecyclerView.OnScrollListener mOnScrollListener = new AllWikiScrollListener(this);
    private FastNavigateButton.OnFastNavigateClickListener mOnFastNavigateClickListener = new AllWikiFastNavigateListener(this);
    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new AllWikiRefreshListener(this);

    /**
     * These views are bound by view injection before afterViewInject runs. mViewNoContent is a
     * ViewStub, so making it visible inflates its layout the first time.
     */
    protected ViewStub mViewNoContent;
    protected View mViewError;
    protected PullToRefreshView mPullToRefreshView;
    protected RecyclerView mRecyclerView;
    protected FastNavigateButton mFastNavigateButton;

    //数据
    AllWikiPresenter mPresenter;

    /**
     * These hold the state read in onCreate; getData restores from it only when both are non-null.
     */
    private CommonPager mRestoredCommonPager;
    private ArrayList<DoctorArticle> mRestoredDoctorArticle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new AllWikiPresenter(this);
        if (savedInstanceState != null) {
            boolean canLoadMore = savedInstanceState.getBoolean(KEY_RESTORE_CAN_LOAD_MORE);
            // Restores the flag that the presenter last set through setCanLoadMore.
            mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);

            mRestoredCommonPager = savedInstanceState.getParcelable(KEY_RESTORE_COMMON_PAGER);
            mRestoredDoctorArticle = savedInstanceState.getParcelableArrayList(KEY_RESTORE_ARTICLES);
        }
    }

    /**
     * 注意，调用到这个方法说明setContentView已经执行完成，所有控件都被注入
     */
    protected void afterViewInject() {

        mAdapter = new AllWikiArticleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //上拉加载更多
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);
        mFastNavigateButton.setOnFastNavigateClickListener(mOnFastNavigateClickListener);

        //开始加载数据
        getData();
    }

    /**
     * Either branch calls back into this activity, so it needs the presenter from onCreate and the
     * views wired in afterViewInject.
     */
    private void getData() {
        if (mRestoredCommonPager != null && mRestoredDoctorArticle != null) {
            mPresenter.restoreState(mRestoredCommonPager, mRestoredDoctorArticle);
        } else {
            mPresenter.loadData(true, true);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreData(List<DoctorArticle> newArticles, int oldArticlesCount) {
        // newArticles is the presenter's whole list, not just the new page. The adapter is
        // reloaded with all of it, then told which tail range was added; for example, 10 old items
        // out of 20 announces 10 inserted from position 10.
        prepareGetData(newArticles);

        //刷新与插入
        mAdapter.notifyItemRangeInserted(oldArticlesCount, newArticles.size() - oldArticlesCount);
    }

    /**
     * 初始获取或者刷新获取
     */
    @Override
    public void onGetData(List<? extends DoctorArticle> articles) {
        prepareGetData(articles);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCanLoadMore(boolean isCanLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(isCanLoadMore);
    }

    @Override
    public void showError() {
        // The load-more flag and the refresh spinner are cleared so that a later retry or scroll
        // can start a new load.
        mViewError.setVisibility(View.VISIBLE);
        mPullToRefreshView.setVisibility(View.GONE);
        mViewNoContent.setVisibility(View.GONE);
        notifyViewLoadingFinish();
    }

    @Override
    public void showNoData() {
        mViewNoContent.setVisibility(View.VISIBLE);
        mViewError.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.GONE);
        notifyViewLoadingFinish();
    }

    @Override
    public void showLoading() {
        requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        requestDismissLoadingDialog();
    }

    /**
     * 显示上拉加载
     */
    @UiThread
    @Override
    public void showFooterLoading() {
        // The check stops repeated calls from adding the footer twice. The key 888 must match the
        // one removed in cancelFooterLoading.
        if(!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int position = mAdapter.addFooter(888, mFooterLoadingView);
            mAdapter.notifyItemInserted(position);
        }
    }

    /**
     * 取消上拉加载
     */
    @UiThread
    @Override
    public void cancelFooterLoading() {
        if(mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            // If the footer was never shown, a cancel does nothing.
            int position = mAdapter.removeFooter(888);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public String pageName() {
        return "Bumps知识页";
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the presenter's live pager and article list under the keys that onCreate reads
        // back.
        outState.putBoolean(KEY_RESTORE_CAN_LOAD_MORE, mOnScrollBottomRefreshListener.isLoadEnabled());
        outState.putParcelable(KEY_RESTORE_COMMON_PAGER, mPresenter.getPager());
        outState.putParcelableArrayList(KEY_RESTORE_ARTICLES, mPresenter.getArticles());
    }

    protected void onBackClick() {
        finish();
    }

    /**
     * Called through AllWikiNetErrorClickListener; it reloads with a reset.
     */
    protected void onNetErrorClick() {
        mViewError.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mPresenter.loadData(true, true);
    }

    /**
     * Shared by onGetData and onLoadMoreData: it switches back to the list state, replaces the
     * adapter contents and ends any refresh or load-more in progress.
     */
    private void prepareGetData(List<? extends DoctorArticle> newArticles) {
        //状态切换
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mViewError.setVisibility(View.GONE);
        mViewNoContent.setVisibility(View.GONE);
        mFooterLoadingView.setVisibility(View.VISIBLE);

        //设置数据
        mAdapter.setArticles(newArticles);
        mAdapter.notifyDataSetChanged();

        notifyViewLoadingFinish();
    }

    /**
     * 通知UI完成加载
     */
    private void notifyViewLoadingFinish() {
        // Ends both pending states: the pull spinner and the endless listener's loading flag.
        mPullToRefreshView.setRefreshing(false);
        mOnScrollBottomRefreshListener.setLoading(false);
    }


}
