/*
 * A screen that lists orders with goods that can still be returned, acting as the view side of
 * ApplyReturnListPresenter. Once the layout's views are bound, init creates the presenter and
 * adapter, asks for the first page and adds the scroll listener that asks for later pages. The
 * presenter then calls back through the ApplyReturnListView methods to show rows, the empty state,
 * the network error state or a loading footer. ReturnGoodsInfo events from EventBus, received
 * while attached, go to the presenter to update quantities. The hosting activity must implement
 * ApplyReturnListCallback, and the page-change calls are forwarded to it.
 */
package com.jalsania.bumpstobabes.returngoods.apply;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.entity.net.refund.ReturnGoodsInfo;
import com.jalsania.bumpstobabes.returngoods.apply.item.ApplyModel;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;

import java.util.List;

import de.greenrobot.event.EventBus;

public class ApplyReturnListFragment extends BaseFragment implements ApplyReturnListPresenter.ApplyReturnListView {

    private static final String TAG = "ApplyReturnListFragment";

    /**
     * The view fields are protected so the subclass can assign them from the layout. They become
     * null after the view is destroyed, and the show methods test mRecyclerView for that.
     */
    protected RecyclerView mRecyclerView;

    protected View mViewNetError;

    protected View mViewNoOrderList;

    protected TextView mTextViewEmptyTip;

    private FooterLoadingView mFooterLoadingView;

    private LoadMoreListener mLoadMoreListener;

    /**
     * Package-private so LoadMoreListener can reach it to call loadNextPage.
     */
    ApplyReturnListPresenter mPresenter;

    private ApplyListAdapter mAdapter;

    private ApplyReturnListCallback mCallback;

    public interface ApplyReturnListCallback {
        void changeToRefundPage();
        void changeToRecordPage();
    }

    public ApplyReturnListFragment() {
    }

    /**
     * Must run after the view fields are bound, because it uses mRecyclerView. The tip layout goes
     * in as header 0, ahead of the content rows. The footer view is inflated once here and is only
     * added to the adapter while a later page loads.
     */
    protected void init() {
        mPresenter = new ApplyReturnListPresenter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ApplyListAdapter(getActivity(), mPresenter);
        mAdapter.addHeader(0, LayoutInflater.from(getActivity()).inflate(R.layout.view_return_goods_apply_tip, mRecyclerView, false));
        mRecyclerView.setAdapter(mAdapter);


        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);

        mPresenter.loadFirstPage();
        mLoadMoreListener = new LoadMoreListener(this);
        mRecyclerView.addOnScrollListener(mLoadMoreListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time instead of at the first page-change call.
        if (!(activity instanceof ApplyReturnListCallback)) {
            throw new AssertionError(activity + " must implement ApplyReturnListCallback");
        }
        mCallback = (ApplyReturnListCallback) activity;
        // Registered for the attached lifetime and unregistered in onDetach, so events arrive only
        // while attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        mCallback = null;
        super.onDetach();
    }

    /**
     * EventBus delivers each posted ReturnGoodsInfo here; the presenter edits its cached page and
     * rebuilds the rows.
     */
    public void onEvent(ReturnGoodsInfo info) {
        mPresenter.updateReturnNum(info);
    }

    @Override
    public void showApplyList(List<ApplyModel> items) {
        // A response can arrive after the view fields were cleared; a null mRecyclerView means
        // there is nothing to draw into.
        if (mRecyclerView == null) return;
        // Resets the scroll listener's loading flag now that a result has arrived.
        mLoadMoreListener.setLoading(false);
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();

        hideNetErrorView();
        // A null or empty list switches to the empty-state view, which clears the adapter once
        // more.
        if (items == null || items.isEmpty()) {
            showNoApplyList();
        } else {
            hideNoOrderListView();
        }
    }

    private void hideNetErrorView() {
        if (mViewNetError.getVisibility() == View.VISIBLE) {
            mViewNetError.setVisibility(View.GONE);
        }
    }

    private void hideNoOrderListView() {
        if (mViewNoOrderList.getVisibility() == View.VISIBLE) {
            mViewNoOrderList.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeToRefundPage() {
        if (mCallback != null) mCallback.changeToRefundPage();
    }

    @Override
    public void changeToReturnRecordPage() {
        if (mCallback != null) mCallback.changeToRecordPage();
    }

    @Override
    public void showNetErrorView() {
        if (mRecyclerView == null) return;
        mLoadMoreListener.setLoading(false);
        mViewNetError.setVisibility(View.VISIBLE);
        // In the error state the list is emptied and the empty state hidden, so only the error
        // view shows.
        clearRecyclerView();
        hideNoOrderListView();
    }

    private void clearRecyclerView() {
        mAdapter.setItems(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoApplyList() {
        if (mRecyclerView == null) return;
        mViewNoOrderList.setVisibility(View.VISIBLE);
        mTextViewEmptyTip.setText(R.string.text_return_goods_apply_no_list_tip);
        hideNetErrorView();
        clearRecyclerView();
    }

    /**
     * Retry: the error view is hidden right away while the first page is asked for again.
     */
    protected void onNetErrorViewClicked() {
        mPresenter.loadFirstPage();
        mViewNetError.setVisibility(View.GONE);
    }

    @Override
    public void showFooterLoading() {
        mFooterLoadingView.setVisibility(View.VISIBLE);
        // The adapter's own header and footer check keeps the footer from being added twice when
        // pages are asked for back to back. 888 is the key used both to add it and to remove it.
        if (!mAdapter.isHeaderOrFooterView(mFooterLoadingView)) { //use adapter 's footer judge
            mFooterLoadingView.show();
            int position = mAdapter.addFooter(888, mFooterLoadingView);
            mAdapter.notifyItemInserted(position);
        }
    }

    @Override
    public void cancelFooterLoading() {
        mLoadMoreListener.setLoading(false);
        // The footer is removed only while attached, and the position it held is used for the
        // removal notice.
        if (mAdapter.isHeaderOrFooterView(mFooterLoadingView)) { //use adapter 's footer judge
            int position = mAdapter.removeFooter(888);
            mFooterLoadingView.stopAnimation();
            mAdapter.notifyItemRemoved(position);
        }

    }

    /**
     * Returns the subclass, which inflates the layout and binds the view fields before init runs.
     */
    public static Fragment newInstance() {
        return ApplyReturnListFragment_.builder().build();
    }

}
