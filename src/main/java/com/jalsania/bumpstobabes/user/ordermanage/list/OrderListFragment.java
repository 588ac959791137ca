/*
 * Shows one tab of the user's orders as a RecyclerView list, backed by pull-to-refresh, an
 * empty-state view and a network-error view. OrderListPresenter loads orders and calls back
 * through the OrderListView methods, which switch between the three views and feed the adapter.
 * CancelOrderPresenter handles cancellation and answers through onCancelAccept or onCancelReject.
 * init must run after the views are bound, because it wires the presenters, adapter and listeners
 * and then starts the first load. The mDialoging flag stops new cancel or return dialogs from
 * opening while a cancel request is in flight.
 */
package com.jalsania.bumpstobabes.user.ordermanage.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.CancelReason;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.ordermanage.CancelOrderPresenter;
import com.jalsania.bumpstobabes.user.ordermanage.OrderHolder;
import com.jalsania.bumpstobabes.user.ordermanage.OrderListOptions;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListFooterView;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListItemView;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderViewHolder;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.widgets.EndlessScrollListener;
import com.jalsania.bumpstobabes.widgets.FooterLoadingView;
import com.jalsania.bumpstobabes.widgets.dialog.SingleChoiceDialog;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.UiThread;

/**
 * A simple {@link Fragment} subclass.
 */
public class OrderListFragment extends BaseFragment
                implements CancelOrderPresenter.CancelCallback, OrderListFooterView.OperateOrderListener,
                    OrderListItemView.ReturnGoodsListener, BTDialog.OnButtonClickListener,
                    SingleChoiceDialog.SingleChoiceListener, OrderListView{

    /**
     * Ids given to dialog buttons and matched in onButtonClick and onButtonClicked: the
     * cancel-reason dialog uses 1 and 2, and the return dialog uses 3.
     */
    private static final int ID_CANCEL_DIALOG_BUTTON_CANCEL = 1;
    private static final int ID_CANCEL_DIALOG_BUTTON_CONFIRM = 2;
    private static final int ID_RETURN_DIALOG_BUTTON_CONTACT = 3;

    //订单类型参数的设置键值
    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";

    /**
     * These view fields are set by the subclass's view binding before init runs and are cleared in
     * its onDestroyView, so they are null outside that window.
     */
    protected PullToRefreshView mPullToRefreshViewEmpty;
    protected PullToRefreshView mPullToRefreshViewList;
    protected RecyclerView mRecyclerView;
    protected View mLayoutNetError;

    private OrderListAdapter adapter;
    private int mOrderType;
    private List<CancelReason>  mCancelReasonList;

    private FooterLoadingView mFooterLoadingView;

    /**
     * The cancel dialog and its reason arrays are built on the first showCancelOrderDialog call
     * and then reused; mCancelReasonArray is indexed by the chosen position when the user
     * confirms.
     */
    private SingleChoiceDialog cancelOrderDialog;
    private String[] mCancelReasonArray;
    private List<String> mCancelReasonStringList;
    private int mDefaultCancelReasonPosition;
    private BTDialog returnDialog;
    BTDialog cancelSuccessDialog;

    private CancelOrderPresenter mCancelOrderPresenter;
    /**
     * Package-private so the scroll, pull-to-refresh and retry listeners in this package can call
     * refresh and loadMore on it.
     */
    OrderListPresenter mOrderListPresenter;

    private static final String KEY_CONFIG_CANCEL_REASON = "cancelReason";
    /**
     * Set when a cancel is submitted and cleared by onCancelAccept or onCancelReject; while it is
     * true, showCancelOrderDialog and showReturnDialog do nothing.
     */
    private boolean mDialoging;


    /**
     * Created during field initialization, before any view exists; it reads mPullToRefreshViewList
     * only when onLoadMore fires.
     */
    private EndlessScrollListener onScrollBottomRefreshListener = new ScrollBottomRefreshListener(this);

    /**
     * Builds through OrderListFragment_.builder(), so the returned instance is the subclass that
     * binds views and calls init; the order type travels in the arguments bundle and
     * initFragmentType reads it back.
     */
    public static OrderListFragment newInstance(int orderType) {
        OrderListFragment orderListFragment = OrderListFragment_.builder().build();
        Bundle args = new Bundle();
        args.putInt(KEY_ORDER_TYPE, orderType);
        orderListFragment.setArguments(args);
        return orderListFragment;
    }

    public OrderListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Order matters: mOrderType must be read before initRecyclerView passes it to
     * OrderListPresenter, and the adapter and listeners must be in place before
     * refreshOrderList(true) requests the first page.
     */
    public void init() {
        initFragmentType();
        initRecyclerView();
        initPullToRefreshViewList();
        initPullToRefreshViewEmpty();
        initLayoutNetError();
        refreshOrderList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //获取订单类型
    protected void initFragmentType() {
        // getInt on a null bundle throws NullPointerException, so the fragment has to be created
        // with arguments, as newInstance does.
        mOrderType = getArguments().getInt(KEY_ORDER_TYPE);
    }

    protected void initRecyclerView() {
        mCancelOrderPresenter = new CancelOrderPresenter(getActivity(), this);
        mOrderListPresenter = new OrderListPresenter(this, mOrderType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The loading footer is inflated once and starts hidden; showFooterLoading and
        // cancelFooterLoading attach and detach this same view.
        mFooterLoadingView = FooterLoadingView.inflate2(mRecyclerView);
        mFooterLoadingView.setVisibility(View.INVISIBLE);
        adapter = new OrderListAdapter(getActivity());
        adapter.setFooterListener(this);
        adapter.setItemListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(onScrollBottomRefreshListener);
    }

    protected void initPullToRefreshViewList() {
        mPullToRefreshViewList.setOnRefreshListener(new PullRefreshEventListener(this));
    }

    protected void initPullToRefreshViewEmpty() {
        mPullToRefreshViewEmpty.setOnRefreshListener(new PullRefreshReloadListener(this));
    }

    /**
     * Posts an OrderListOptions(33) event marked expandable on the default EventBus; the retry
     * path and the empty-view refresh path call this before they reload.
     */
    protected void updateTagNumber() {
        OrderListOptions orderListOptions = new OrderListOptions(33);
        orderListOptions.setExpandable(true);
        EventBus.getDefault().post(orderListOptions);
    }

    protected void initLayoutNetError(){
        mLayoutNetError.setOnClickListener(new RetryClickListener(this));
    }

    private void refreshOrderList(boolean forReload) {
        mOrderListPresenter.refresh(forReload);
    }

    // 888 identifies the loading footer in the adapter
    @Override
    @UiThread
    public void showFooterLoading() {
        // The footer check keeps repeated calls from adding the footer twice.
        if (!adapter.isHeaderOrFooterView(mFooterLoadingView)) {
            // The footer starts animating before it is attached; addFooter returns the position it
            // took, which notifyItemInserted needs in order to animate just that row.
            mFooterLoadingView.show();
            int position = adapter.addFooter(888, mFooterLoadingView);
            adapter.notifyItemInserted(position);
        }
    }

    @Override
    @UiThread
    public void cancelFooterLoading() {
        // Removes the footer only while it is attached, so a second call does nothing; the
        // animation stops before the adapter is notified.
        if (adapter.isHeaderOrFooterView(mFooterLoadingView)) {
            int position = adapter.removeFooter(888);
            mFooterLoadingView.stopAnimation();
            adapter.notifyItemRemoved(position);
        }
    }


    @Override
    public void onButtonClicked(BTDialog dialog, int viewId, TextView button) {
        // Only the return dialog's contact button reaches this method, because its cancel button
        // was added with a null listener; any other id falls through the switch.
        switch (viewId) {
            case ID_RETURN_DIALOG_BUTTON_CONTACT: {
                BTRouter.startAction(getActivity(), "chat");
                returnDialog.dismiss();
            } break;
        }
    }

    @Override
    public void showCancelOrderDialog(Order order) {
        // While a cancel is still being submitted this returns at once; otherwise the order is
        // handed to the presenter before the dialog shows, so Confirm acts on it.
        if (!mDialoging) {
            mCancelOrderPresenter.setOrder(order);
            if (cancelOrderDialog == null) {
                // The reason whose content contains the cancel_order_reason_dont_want text becomes
                // the default, and if several match, the last one wins. Example: reasons [A,
                // match, B] give position 1. With no match the default stays 0.
                mCancelReasonList = ConfigManager.getInstance().getList(KEY_CONFIG_CANCEL_REASON, CancelReason.class);
                mCancelReasonStringList = new ArrayList<>();
                int i = 0;
                for (CancelReason target : mCancelReasonList) {
                    mCancelReasonStringList.add(target.content);
                    if (target.content.contains(getString(R.string.cancel_order_reason_dont_want))) {
                        mDefaultCancelReasonPosition = i;
                    }
                    i++;
                }
                mCancelReasonArray = new String[mCancelReasonStringList.size()];
                // Turned into an array so onButtonClick can look up the reason by the chosen
                // position.
                mCancelReasonArray = mCancelReasonStringList.toArray(mCancelReasonArray);
                cancelOrderDialog = new SingleChoiceDialog(getActivity(), mCancelReasonArray);
                cancelOrderDialog.setSingleChoiceDialogListener(this);
                cancelOrderDialog.addButton(R.string.cancel, ID_CANCEL_DIALOG_BUTTON_CANCEL);
                cancelOrderDialog.addButton(R.string.confirm, ID_CANCEL_DIALOG_BUTTON_CONFIRM);
                // Touching outside does not close the dialog, so the user leaves it through
                // Cancel, which releases the order, or Confirm, which submits it.
                cancelOrderDialog.setCanceledOnTouchOutside(false);
            }
            // Reset to the default each time the dialog opens, so a choice from an earlier opening
            // does not carry over.
            cancelOrderDialog.setCurrentChosenPositon(mDefaultCancelReasonPosition);
            cancelOrderDialog.show();
        }
    }

    @Override
    public void onItemChoose(SingleChoiceDialog dialog, int position) {

    }

    @Override
    public void onButtonClick(SingleChoiceDialog dialog, int buttonId, int position) {
        // Cancel releases the order held by the presenter. Confirm submits the reason at the
        // chosen position and sets mDialoging until the presenter calls onCancelAccept or
        // onCancelReject.
        switch (buttonId) {
            case ID_CANCEL_DIALOG_BUTTON_CANCEL: {
                mCancelOrderPresenter.release();
                cancelOrderDialog.dismiss();
            } break;
            case ID_CANCEL_DIALOG_BUTTON_CONFIRM: {
                mCancelOrderPresenter.setCancelReason(mCancelReasonArray[position]);
                mCancelOrderPresenter.submitCancel();
                mDialoging = true;
                cancelOrderDialog.dismiss();
            } break;
        }
    }

    /**
     * Hands each OrderListOptions event delivered here straight to the list presenter.
     */
    public void onEvent(OrderListOptions orderListOptions) {
        mOrderListPresenter.onEvent(orderListOptions);
    }

    @Override
    public void onCancelAccept(Order order) {
        mDialoging = false;
        // An order in state 2 gets the success dialog with a button to the records; any other
        // state gets only a toast.
        if (order.orderHeadInfo.state == 2) {
            showCancelSuccessDialog();
        } else {
            ToastUtils.showToast(getString(R.string.cancel_order_accept_toast));
        }
        // Whatever the state, this then posts an OrderListOptions(11) event that carries the order
        // id as its title, index 5 and the canceled-state text as its subtitle.
        OrderListOptions options = new OrderListOptions(11);
        options.setEnabled(true);
        options.setVisible(true);
        options.setRequired(false);
        options.setExpandable(true);
        options.setTitle(order.orderHeadInfo.id);
        options.setIndex(5);
        options.setSubtitle(getString(R.string.order_state_canceled));
        EventBus.getDefault().post(options);
    }

    private void showCancelSuccessDialog() {
        // Built once and reused; both buttons use their string resource as their id and share one
        // CancelSuccessDialogListener.
        if (cancelSuccessDialog == null) {
            cancelSuccessDialog = new BTDialog(getActivity());
            cancelSuccessDialog.setContent(getString(R.string.cancel_order_accept_dialog));
            BTDialog.OnButtonClickListener dialogListener= new CancelSuccessDialogListener(this);
            cancelSuccessDialog.addButton(R.string.cancel, R.string.cancel, dialogListener);
            cancelSuccessDialog.addButton(R.string.check_record, R.string.check_record, dialogListener);
        }
        cancelSuccessDialog.show();
    }

    @Override
    public void onCancelReject(Order order) {
        // Only clears the in-flight flag so the dialogs can open again; nothing is shown to the
        // user.
        mDialoging = false;

    }

    @Override
    public void toggleExpandOrder(Order order) {
        // The presenter updates the order in its list, and the adapter then receives the
        // presenter's whole item list again.
        mOrderListPresenter.updateOrder(order);
        adapter.setItems(mOrderListPresenter.getItems());
    }

    @Override
    public void shareForGift(Order order) {
        // Only stores the order in the OrderHolder singleton; nothing else happens here.
        OrderHolder.getInstance()
                .setOrder(order);
    }

    @Override
    public void buyingAgain(boolean finished) {
        // The loading dialog is switched only when the host is a BaseActivity: finished true
        // dismisses it, and false shows it.
        if (getActivity() instanceof BaseActivity) {
            if (finished) {
                BaseActivity.requestDismissLoadingDialog();
            } else {
                BaseActivity.requestShowLoadingDialog();
            }
        }
    }

    @Override
    public void showReturnDialog() {
        if (!mDialoging) {
            if (returnDialog == null) {
                returnDialog = new BTDialog(getActivity());
                returnDialog.setContent(getString(R.string.text_return_goods_cant_return_for_overseas_tip));
                // The cancel button has id 0 and no listener, so it only closes the dialog; the
                // contact button, id 3, reaches onButtonClicked.
                returnDialog.addButton(R.string.cancel, 0, null);
                returnDialog.addButton(R.string.contact_web_im, ID_RETURN_DIALOG_BUTTON_CONTACT, this);
            }
            returnDialog.show();
        }
    }

    @Override
    public void onGetData(List<? extends OrderViewHolder.PositionedOrder> dataList) {
        // A fresh page has arrived: both refresh spinners and the scroll loading flag stop, the
        // list replaces the empty view, the footer view becomes visible and the adapter items are
        // replaced.
        mPullToRefreshViewList.setRefreshing(false);
        mPullToRefreshViewEmpty.setRefreshing(false);
        onScrollBottomRefreshListener.setLoading(false);
        mPullToRefreshViewList.setVisibility(View.VISIBLE);
        mPullToRefreshViewEmpty.setVisibility(View.GONE);
        mFooterLoadingView.setVisibility(View.VISIBLE);
        adapter.setItems(dataList);
    }

    @Override
    public void onAddData(List<? extends OrderViewHolder.PositionedOrder> newDataList) {
        // Clearing the loading flag lets the scroll listener request the next page; the list
        // passed in replaces the adapter's items.
        onScrollBottomRefreshListener.setLoading(false);
        adapter.setItems(newDataList);
    }

    @Override
    public void onData(List<? extends OrderViewHolder.PositionedOrder> newDataList) {
        // Replaces the items without touching any refresh, loading or visibility state.
        adapter.setItems(newDataList);
    }

    @Override
    public void onNoMoreData() {
        // Only clears the loading flag; whether more pages may be requested is set separately
        // through setCanLoadMore.
        onScrollBottomRefreshListener.setLoading(false);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        onScrollBottomRefreshListener.setLoadEnabled(canLoadMore);
    }

    @Override
    public void showError() {
        // Hides both the list view and the empty view and shows the error layout, whose click
        // retries through RetryClickListener.
        mPullToRefreshViewList.setRefreshing(false);
        mPullToRefreshViewEmpty.setRefreshing(false);
        onScrollBottomRefreshListener.setLoading(false);
        mPullToRefreshViewList.setVisibility(View.GONE);
        mPullToRefreshViewEmpty.setVisibility(View.GONE);
        mLayoutNetError.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNoData() {
        // Shows the empty view, which has its own pull-to-refresh wired to
        // PullRefreshReloadListener.
        mPullToRefreshViewList.setRefreshing(false);
        mPullToRefreshViewEmpty.setRefreshing(false);
        onScrollBottomRefreshListener.setLoading(false);
        mPullToRefreshViewList.setVisibility(View.GONE);
        mPullToRefreshViewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        BaseActivity.requestShowLoadingDialog();
    }

    @Override
    public void hideLoading() {
        BaseActivity.requestDismissLoadingDialog();
    }

}
