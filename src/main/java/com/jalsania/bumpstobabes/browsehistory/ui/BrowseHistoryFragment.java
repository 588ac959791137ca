/*
 * Shows browse history as a two-column grid with pull-to-refresh, load-on-scroll, a fast-navigate
 * button and an edit mode for selecting and deleting entries. BrowseHistoryPresenter loads pages
 * and reports back through onGetData, onLoadMoreData, showNoData, showError and setCanLoadMore;
 * all but setCanLoadMore stop the refresh and load-more spinners. BrowseHistoryEditPresenter
 * drives edit mode through onChangeMode and onSelectAllItems and reads the adapter's list through
 * getEntities. View fields must be assigned before afterViewInject runs, which
 * BrowseHistoryFragment_ does.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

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
import com.jalsania.bumpstobabes.entity.BrowseHistoryEntity;
import com.jalsania.bumpstobabes.mall.adapter.SpacingItemDecoration;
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
 * 浏览历史界面
 */
public class BrowseHistoryFragment extends BaseFragment
        implements BrowseHistoryEditView, BrowseHistoryView {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_CAN_LOAD_MORE = "canLoadMore";

    private static final String KEY_COMMON_PAGER = "commonPager";
    private static final String KEY_ENTITITES = "entities";

    /**
     * Span count of the grid; HistorySpanSizeLookup decides how many spans each position takes.
     */
    private static final int COLUMN_COUNT = 2;

    /**
     * These view fields are assigned by BrowseHistoryFragment_.onViewChanged and set back to null
     * in its onDestroyView, so they can only be used while the view exists.
     */
    protected RecyclerView mRecyclerView;
    protected PullToRefreshView mPullToRefreshView;
    protected ViewStub mViewStubEmpty;
    protected View mViewNetError;
    protected FastNavigateButton mFastNavigateButton;

    protected TextView mTextViewEditMode;
    protected LinearLayout mLinearLayoutEditModeButtons;
    protected TextView mTextViewSelectAll;
    TextView mTextViewTitle;


    private FooterLoadingView mFooterLoadingView;
    private SpacingItemDecoration mItemSpaceDecoration;

    /**
     * Keeps the spacing decoration from being added more than once across repeated onGetData
     * calls.
     */
    private boolean isAddSpaceDecoration = false;
    /**
     * Set by a RefreshEvent and consumed on the next onResume.
     */
    private boolean isNeedRefresh = false;


    // 恢复状态使用的字段
    private com.jalsania.bumpstobabes.paging.CommonPager mRestoredCommonPager;
    /**
     * Non-null only after a recreation whose Bundle held them; afterViewInject restores from them
     * only when both are present.
     */
    private ArrayList<BrowseHistoryEntity> mRestoredEntities;
    /**
     * 快速定位监听器
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new FastNavigateScrollListener(this);
    BrowseHistoryAdapter mAdapter;

    BrowseHistoryPresenter mPresenter;
    BrowseHistoryEditPresenter mEditModePresenter;

    /**
     * 下拉刷新监听器
     */
    private PullToRefreshView.OnRefreshListener mOnRefreshListener = new BrowseHistoryRefreshListener(this);

    /**
     * 滑动到底部加载更多监听器
     */
    private EndlessScrollListener mOnScrollBottomRefreshListener = new LoadMoreListener(this, 5);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new BrowseHistoryPresenter(this);
        mEditModePresenter = new BrowseHistoryEditPresenter(this);

        if (savedInstanceState != null) {
            boolean canLoadMore = savedInstanceState.getBoolean(KEY_CAN_LOAD_MORE);
            // Restores whether scrolling to the bottom may trigger another page.
            mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
            mRestoredEntities = savedInstanceState.getParcelableArrayList(KEY_ENTITITES);
            mRestoredCommonPager = savedInstanceState.getParcelable(KEY_COMMON_PAGER);
        }

        // EventBus finds the public onEvent(RefreshEvent) method on register; the unregister in
        // onDestroy releases the fragment again.
        EventBus.getDefault().register(this);
        mEditModePresenter.register();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        mEditModePresenter.unregister();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so later resumes don't reload again without a new event.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            refresh(true);
        }
    }

    /**
     * Only marks the data as stale; the reload waits for onResume so it happens once the fragment
     * is back in front.
     */
    public void onEvent(RefreshEvent event) {
        isNeedRefresh = true;
    }


    /**
     * Called once the view fields are bound. The saved lists go back to the presenter when both
     * exist; otherwise the first page loads with the loading dialog.
     */
    protected void afterViewInject() {
        initRecyclerView();
        mPullToRefreshView.setOnRefreshListener(mOnRefreshListener);
        if (null != mRestoredEntities && null != mRestoredCommonPager) {
            mPresenter.restoreState(mRestoredEntities, mRestoredCommonPager);
        } else {
            refresh(true);
        }
        mFastNavigateButton.setOnFastNavigateClickListener(new FastNavigateClickListener(this));
    }

    /**
     * 初始化
     */
    private void initRecyclerView() {
        // A fresh adapter starts outside edit mode.
        mAdapter = new BrowseHistoryAdapter(false);
        //list默认两列
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), COLUMN_COUNT);
        layoutManager2.setSpanSizeLookup(new HistorySpanSizeLookup(this));
        mRecyclerView.setLayoutManager(layoutManager2);

        // footer
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        // The footer starts hidden and becomes visible in showDataVisibility; it is added to the
        // adapter only in showFooterLoading.
        mFooterLoadingView.setVisibility(View.INVISIBLE);

        // Built here but attached only on the first onGetData.
        mItemSpaceDecoration = new SpacingItemDecoration(new GroupHeaderCallback(this),
                getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_padding));
        isAddSpaceDecoration = false;
        mRecyclerView.addOnScrollListener(mOnScrollBottomRefreshListener);

        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setAdapter(mAdapter);
    }


    protected void onButtonBackClick() {
        getActivity().finish();
    }

    /**
     * First-page reload, used on first show, on a net-error tap and after a RefreshEvent.
     */
    final void refresh(boolean isShowLoadingDialog) {
        mPresenter.loadData(true, isShowLoadingDialog);
    }

    protected void onNetErrorClick() {
        refresh(true);
    }

    /**
     * 点击“编辑”/“完成”按钮的回调
     */
    protected void onEditModeSwitcherClick() {
        // 相当于只有在有内容时才允许编辑
        if (mAdapter.getContentCount() > 0) {
            // Toggles only when the adapter holds at least one entity; with zero entities the tap
            // does nothing.
            mEditModePresenter.toggleEditMode();
        }
    }

    protected void onEditModeDeleteConfirm() {
        // With nothing selected, a toast is shown instead of the dialog.
        if (!mEditModePresenter.hasSelection()) {
            ToastUtils.showToast(R.string.toast_no_selection);
        } else {
            DeleteConfirmDialogListener deleteConfirmListener = new DeleteConfirmDialogListener(this);
            BTDialog btDialog = new BTDialog(getActivity());
            btDialog.setContent(getString(R.string.browse_history_delete_confirm));
            btDialog.addButton(R.string.cancel, 0, deleteConfirmListener);
            btDialog.addButton(R.string.confirm2, 1, deleteConfirmListener);
            btDialog.show();
        }
    }

    protected void onEditModeSelectAllClick() {
        // The view's selected flag flips at once; onSelectAllItems sets it again when the edit
        // presenter reports back.
        mTextViewSelectAll.setSelected(!mTextViewSelectAll.isSelected());
        // Chooses from the presenter's state, not the view flag, so a partial selection becomes
        // select-all.
        if (!mEditModePresenter.isAllSelected()) {
            mEditModePresenter.selectAll();
        } else {
            mEditModePresenter.deselectAll();
        }
    }

    @Override
    public void showNoData() {
        // Leaves edit mode first because the edit button is about to be hidden, which would leave
        // no way to switch back.
        if (mEditModePresenter.isEditMode()) {
            mEditModePresenter.toggleEditMode();
        }
        // 编辑按钮
        mTextViewEditMode.setVisibility(View.INVISIBLE);

        mPullToRefreshView.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.GONE);
        // The first VISIBLE inflates the stub's layout; later calls on the stub apply to the
        // inflated view.
        mViewStubEmpty.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    /**
     * Releases both the pull spinner and the load-more lock, so the next scroll to the bottom can
     * start another load.
     */
    private void notifyViewLoadingFinish() {
        mPullToRefreshView.setRefreshing(false);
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
    public void onGetData(List<? extends BrowseHistoryEntity> entities) {
        if (!isAddSpaceDecoration) {
            isAddSpaceDecoration = true;
            mRecyclerView.addItemDecoration(mItemSpaceDecoration);
        }
        mTextViewEditMode.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(mAdapter);
        showDataVisibility();
        // Replaces all content and rebinds everything; used for first-page results.
        mAdapter.replaceItems(entities);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示正常数据的View
     */
    private void showDataVisibility() {
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mViewNetError.setVisibility(View.GONE);
        mViewStubEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mFooterLoadingView.setVisibility(View.VISIBLE);
        notifyViewLoadingFinish();
    }

    @Override
    public void onLoadMoreData(List<BrowseHistoryEntity> list, int lastViewPosition) {
        showDataVisibility();
        mAdapter.replaceItems(list);
        // list must hold the old entities first and the new ones after, with lastViewPosition
        // equal to the old count. Going from 20 to 30 entities inserts 10 rows starting at
        // position 20.
        mAdapter.notifyItemRangeInserted(lastViewPosition, list.size() - lastViewPosition);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mOnScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showLoading() {
        // The loading dialog is requested through static BaseActivity calls rather than through
        // this fragment's activity.
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

    /**
     * The isHeaderOrFooterView check keeps the footer from being added twice; footer key 888 must
     * match the one removed in cancelFooterLoading.
     */
    @UiThread
    @Override
    public void showFooterLoading() {
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            mFooterLoadingView.show();
            int positionStart = mAdapter.addFooter(888, mFooterLoadingView);
            mAdapter.notifyItemInserted(positionStart);
        }
    }

    @UiThread
    @Override
    public void cancelFooterLoading() {
        // Has no effect when the footer isn't attached, so repeated cancels change nothing.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int positionStart = mAdapter.removeFooter(888);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(positionStart);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Restoring needs all three values: onCreate reads them, and afterViewInject uses the
        // pager and entities together.
        outState.putBoolean(KEY_CAN_LOAD_MORE, mOnScrollBottomRefreshListener.isLoadEnabled());
        outState.putParcelable(KEY_COMMON_PAGER, mPresenter.getPaginator());
        outState.putParcelableArrayList(KEY_ENTITITES, mPresenter.getEntities());
    }

    /**
     * 实现编辑interface的方法
     *
     * @param toEdit true：编辑模式
     */
    @Override
    public void onChangeMode(boolean toEdit) {
        // In edit mode the switcher reads "finish" and the delete/select-all bar shows; otherwise
        // it reads "edit" and the bar is gone.
        if (toEdit) {
            mTextViewEditMode.setText(R.string.finish);
            mLinearLayoutEditModeButtons.setVisibility(View.VISIBLE);
        } else {
            mTextViewEditMode.setText(R.string.edit);
            mLinearLayoutEditModeButtons.setVisibility(View.GONE);
        }
        // notifyDataSetChanged makes every item card rebind with the new flag.
        mAdapter.setEditMode(toEdit);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectAllItems(boolean isSelectAll) {
        mTextViewSelectAll.setSelected(isSelectAll);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, so the edit presenter sees exactly what is displayed.
     */
    @Override
    public List<BrowseHistoryEntity> getEntities() {
        return mAdapter.getEntities();
    }

    /**
     * 删除的回调
     */
    BrowseHistoryEditPresenter.DeleteCallback mOnEditBrowseHistoryListener = new EditDeleteCallback(this);


}
