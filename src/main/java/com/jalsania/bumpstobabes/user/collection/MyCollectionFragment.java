/*
 * Shows the user's collected items in a two-column grid with pull-to-refresh, load-more paging, an
 * edit mode for deleting several items, and a guess-you-like list when the collection is empty.
 * CollectionPresenter loads pages and reports back through the MyCollectionView methods;
 * EditModePresenter owns selection and edit state and reports back through EditModeView;
 * GuessLikeDataLoader fills the empty state. The RecyclerView swaps between mAdapter and
 * mGuessLikeAdapter, and isShowGuessLike, the spacing decoration flag and the edit switch
 * visibility all follow which adapter is attached.
 */
package com.jalsania.bumpstobabes.user.collection;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.Item;
import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.guesslike.GuessLikeDataLoader;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
import com.jalsania.bumpstobabes.paging.CommonPager;
import com.jalsania.bumpstobabes.search.EditModeView;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.UiThread;

/**
 * 我收藏的商品--商品
 */
public class MyCollectionFragment extends BaseFragment implements
        GuessLikeDataLoader.OnQuerySuccessListener,
        EditModeView,
        MyCollectionView{

    private static final int COLUMN_COUNT = 2;

    protected RecyclerView mRecyclerView;

    protected PullToRefreshView mPullToRefreshView;

    protected ViewStub mViewStubEmpty;

    protected View mViewNetError;

    protected FastNavigateButton mFastNavigateButton;

    protected TextView mTextViewEditMode;

    protected LinearLayout mLinearLayoutEditModeButtons;

    protected TextView mTextViewSelectAll;

    TextView mTextViewTitle;

    CollectionPresenter mPresenter;

    EditModePresenter mEditModePresenter;

    private GuessLikeDataLoader mGuessLikePresenter;

    CollectionAdapter mAdapter;
    CollectionGuessLikeAdapter mGuessLikeAdapter;

    /**
     * Tracks whether mItemSpaceDecoration is on the RecyclerView, so it is added once for the
     * collection grid and removed for guess-you-like; adding it again would apply its offsets
     * twice.
     */
    private boolean isAddSpaceDecoration = false;
    /**
     * Set by UpdateCollectionEvent and consumed in onResume, so changes made elsewhere cause one
     * reload when this screen comes back to the foreground.
     */
    private boolean isNeedRefresh = false;
    private SpacingItemDecoration mItemSpaceDecoration;
    private FooterLoadingView mFooterLoadingView;

    /**
     * Items and pager read back from saved state in onCreate; afterViewInject restores from them
     * only when both are non-null, and otherwise reloads.
     */
    private ArrayList<Item> mRestoredItems;
    private CommonPager mRestoredCommonPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new CollectionPresenter(this);
        mGuessLikePresenter = new GuessLikeDataLoader(this);
        mEditModePresenter = new EditModePresenter(this);

        //恢复
        if(savedInstanceState!=null) {
            // mOnScrollBottomRefreshListener can already be used here because field initializers
            // run before onCreate.
            boolean canLoadMore = savedInstanceState.getBoolean("canLoadMore");
            mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);

            //分页相关
            mRestoredItems = savedInstanceState.getParcelableArrayList("items");
            mRestoredCommonPager = savedInstanceState.getParcelable("commonPager");
        }

        // Both registrations are undone in onDestroy; the fragment itself receives
        // UpdateCollectionEvent and the presenter receives CollectedItemEvent.
        EventBus.getDefault().register(this);
        mEditModePresenter.registerEventBus();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mEditModePresenter.unregisterEventBus();
        super.onDestroy();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new FastNavigateScrollListener(this);

    @Override
    public void onResume() {
        super.onResume();
        if(isNeedRefresh){
            isNeedRefresh = false;
            refresh(true);
        }
    }

    public void onEvent(UpdateCollectionEvent event){
        isNeedRefresh = true;
    }

    /**
     * Runs once the view fields are bound; the RecyclerView must be set up first, because the data
     * callbacks use mAdapter and mFooterLoadingView created there.
     */
    protected void afterViewInject(){
        //初始化
        initRecyclerView();

        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);

        //有保存的状态时恢复，否则重新加载
        if(mRestoredItems!=null && mRestoredCommonPager!=null) {
            mPresenter.setData(mRestoredItems, mRestoredCommonPager);
        } else {
            refresh(true);
        }

        mFastNavigateButton.setOnFastNavigateClickListener(new ScrollToTopListener(this));
    }

    private void initRecyclerView(){

        mAdapter = new CollectionAdapter();
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMN_COUNT);
        layoutManager.setSpanSizeLookup(new CollectionSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(layoutManager);

        // The footer view is created once here and later added to or removed from the adapter by
        // showFooterLoading and cancelFooterLoading; it stays invisible until data is shown.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);

        //decoration
        mItemSpaceDecoration = new SpacingItemDecoration(new SpacingItemDecoration.DefaultSpacingRule(), getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding));

        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);
        //fast scroll listener
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    private EndlessScrollListener mOnScrollBottomRefreshListener = new PullRefreshListener(this,5);

    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new RefreshListener(this);

    protected void onButtonBackClick(){
        getActivity().finish();
    }

    /**
     * Loads the collection; showLoading is false for pull-to-refresh, where the pull indicator
     * already shows progress, and true for the first load, retry and resume reloads.
     */
    final void refresh(boolean showLoading) {
        mPresenter.loadData(true,showLoading);
    }

    protected void onNetErrorClick(){ refresh(true); }

    protected void onEditModeSwitcherClick(){
        // Edit mode is toggled only while the collection adapter has content; showNoData ends it
        // separately when the list becomes empty.
        if(mAdapter.getContentCount() > 0)
            mEditModePresenter.toggleEditMode();
    }

    protected void onEditModeDeleteConfirm(){
        // An empty selection shows a toast instead of the confirmation dialog.
        if(!mEditModePresenter.hasSelection()){
            ToastUtils.showToast(R.string.toast_no_selection);
            return;
        }

        DeleteConfirmDialogListener listener = new DeleteConfirmDialogListener(this);
        BTDialog dialog = new BTDialog(getActivity());
        dialog.setContent(getString(R.string.message_un_collect_confirm));
        // Cancel gets index 0 and confirm index 1, both handled by the same listener.
        dialog.addButton(R.string.cancel, 0, listener);
        dialog.addButton(R.string.confirm2, 1, listener);
        dialog.show();
    }

    protected  void onEditModeSelectAllClick(){
        // The label flips at once and is set again by onSelectAllChange when the presenter
        // finishes.
        mTextViewSelectAll.setSelected(!mTextViewSelectAll.isSelected());

        // Chooses by the presenter's actual state, not by the label: if all 6 listed items are
        // selected this deselects them, otherwise it selects the rest.
        if(!mEditModePresenter.isAllSelected()){
            mEditModePresenter.selectAll();
        }else{
            mEditModePresenter.deselectAll();
        }
    }

    EditModePresenter.EditModeListener mOnEditCollectionListener = new CollectionLoadCallback(this);

    @Override
    public void showNoData() {
        // Leaving edit mode here also clears every item's selection through the presenter.
        if(mEditModePresenter.isEditMode()) {
            mEditModePresenter.toggleEditMode();
        }
        mTextViewEditMode.setVisibility(View.INVISIBLE);
        mTextViewTitle.setText(R.string.title_my_collection);
        mPullToRefreshView.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);
        // Guess-you-like loads after the empty view is shown; onQuerySuccess later swaps in its
        // adapter and makes the pull-to-refresh container visible again.
        mViewStubEmpty.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
        //猜你喜欢
        mGuessLikePresenter.loadDefault();
    }

    private void notifyViewLoadingFinish(){
        mPullToRefreshView.setRefreshing(false);
        // Clears both the pull spinner and the endless listener's loading flag; every outcome
        // callback calls this.
        mOnScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void showError() {
        mPullToRefreshView.setVisibility(View.GONE);
        mViewStubEmpty.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    @Override
    public void onGetData(List<? extends Item> data) {
        //首次或从猜你喜欢切回时添加间距
        if(!isAddSpaceDecoration){
            isAddSpaceDecoration = true;
            mRecyclerView.addItemDecoration(mItemSpaceDecoration);
        }
        // Re-attaching mAdapter switches back from guess-you-like before showDataVisibility checks
        // isShowGuessLike.
        mRecyclerView.setAdapter(mAdapter);
        showDataVisibility();
        mAdapter.replaceItems(data);
        mAdapter.notifyDataSetChanged();
    }

    private void showDataVisibility(){
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mViewNetError.setVisibility(View.GONE);
        mViewStubEmpty.setVisibility(View.GONE);

        mRecyclerView.setVisibility(View.VISIBLE);
        mFooterLoadingView.setVisibility(View.VISIBLE);

        // In guess-you-like there is nothing of the user's to edit, so the edit switch is hidden
        // but keeps its space.
        if(isShowGuessLike()){
            mTextViewEditMode.setVisibility(View.INVISIBLE);
        }else{
            mTextViewEditMode.setVisibility(View.VISIBLE);
        }

        notifyViewLoadingFinish();
    }

    @Override
    public void onLoadMoreData(List<Item> wholeItems, int changedStart) {
        showDataVisibility();
        mAdapter.replaceItems(wholeItems);
        // Only the tail is announced: with 20 old items and a wholeItems of 30, a changedStart of
        // 20 inserts 10 rows at positions 20 to 29.
        mAdapter.notifyItemRangeInserted(changedStart, wholeItems.size() - changedStart);
    }

    @Override
    public void setTitle(int allItemCount) {
        // isAdded guards getString, which needs an attached context if this callback arrives after
        // the fragment is detached.
        if(isAdded()){
            mTextViewTitle.setText(getString(R.string.title_my_collection_with_count, allItemCount));
        }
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
        // Returns early when the footer is already in the adapter, so it is never added twice.
        if(mAdapter.isHeaderOrFooterView(mFooterLoadingView)){
            return;
        }
        mFooterLoadingView.show();

        //动画
        int index = mAdapter.addFooter(888, mFooterLoadingView);
        // The key 888 must match the one removeFooter uses in cancelFooterLoading; the returned
        // index drives the insert animation.
        mAdapter.notifyItemInserted(index);
    }

    @UiThread
    @Override
    public void cancelFooterLoading() {
        if(!mAdapter.isHeaderOrFooterView(mFooterLoadingView)){
            return;
        }

        //去掉加载动画
        int position = mAdapter.removeFooter(888);
        mFooterLoadingView.stopAnimation();
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //是否可加载
        outState.putBoolean("canLoadMore", mOnScrollBottomRefreshListener.isLoadEnabled());
        //保存分页数据
        outState.putParcelable("commonPager", mPresenter.getPager());
        // Items and pager are saved together because the restore path uses them only when both
        // come back.
        outState.putParcelableArrayList("items", mPresenter.getItems());
    }

    @Override
    public void onQuerySuccess(GuessLikeBean bean) {
        // An empty or missing result leaves the empty-collection view as it is.
        if(bean == null || bean.datas == null || bean.datas.size()<=0){
            return;
        }
        if(mGuessLikeAdapter == null){
            mGuessLikeAdapter = new CollectionGuessLikeAdapter(bean.datas);
        } else{
            mGuessLikeAdapter.setItems(bean.datas);
        }
        //移除间距decoration
        if(isAddSpaceDecoration) {
            // The collection's spacing is dropped for the recommendation grid; onGetData adds it
            // back.
            isAddSpaceDecoration = false;
            mRecyclerView.removeItemDecoration(mItemSpaceDecoration);
        }
        // Attaching this adapter before showDataVisibility makes isShowGuessLike true there, which
        // hides the edit switch.
        mRecyclerView.setAdapter(mGuessLikeAdapter);

        showDataVisibility();
        mGuessLikeAdapter.notifyDataSetChanged();
    }

    final boolean  isShowGuessLike(){
        // Both checks are needed: after showNoData the guess-you-like adapter may still be
        // attached while the list container is hidden.
        return mRecyclerView.getAdapter() == mGuessLikeAdapter && mPullToRefreshView.getVisibility()==View.VISIBLE;
    }

    @Override
    public void onChangeEditMode(boolean isEditMode) {
        if(isEditMode){
            mTextViewEditMode.setText(R.string.finish);
            mLinearLayoutEditModeButtons.setVisibility(View.VISIBLE);
        }else{
            mTextViewEditMode.setText(R.string.edit);
            mLinearLayoutEditModeButtons.setVisibility(View.GONE);
        }
        // Rows only pick up the new flag when rebound, hence the full notify.
        mAdapter.setEditMode(isEditMode);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectAllChange(boolean isAllSelect) {
        mTextViewSelectAll.setSelected(isAllSelect);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Item> getItems() {
        return mAdapter.getItems();
    }
}
