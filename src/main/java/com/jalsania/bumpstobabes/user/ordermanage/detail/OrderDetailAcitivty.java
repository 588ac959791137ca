/*
 * Shows the detail screen for one order and drives its actions. getOrderDetail asks
 * OrderDetailPresenter for mOrderId and mIsMainOrder and shows a loading dialog. The presenter
 * answers through onDataRefresh, which binds the order to OrderDetailView and
 * OrderDetailButtonsView, or through onNetNotWell, which swaps in the error view. Clicks on the
 * bottom buttons reach handleClick, which routes to other screens or presenters. Cancelling runs
 * through a reason dialog, CancelOrderPresenter and onCancelAccept. The activity listens on
 * EventBus from onCreate to onDestroy, and afterViewHandle must run before any reload because it
 * creates both presenters.
 */
package com.jalsania.bumpstobabes.user.ordermanage.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.CancelReason;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.ordermanage.CancelOrderPresenter;
import com.jalsania.bumpstobabes.user.ordermanage.OrderListOptions;
import com.jalsania.bumpstobabes.user.ordermanage.viewholder.OrderListItemView;
import com.jalsania.bumpstobabes.utils.LongParser;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.widgets.dialog.SingleChoiceDialog;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.jalletra.dc.event.ParamsBuilder;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 订单详情页面
 */
public class OrderDetailAcitivty extends BaseActivity
        implements BTDialog.OnButtonClickListener, CancelOrderPresenter.CancelCallback,
            OrderDetailPresenter.OrderDetailCallback,
            OrderListItemView.ReturnGoodsListener, SingleChoiceDialog.SingleChoiceListener {
    private static final String ACTION_TRACKING  = "order_tracking";
    /**
     * Config key for the list of CancelReason entries that feeds the cancel dialog.
     */
    private static final String KEY_CONFIG_CANCEL_REASON = "cancelReason";

    /**
     * Ids for dialog buttons. onButtonClick switches on the first two and onButtonClicked on the
     * third, so each one must differ from the others.
     */
    private static final int ID_CANCEL_DIALOG_BUTTON_CANCEL = 1;
    private static final int ID_CANCEL_DIALOG_BUTTON_CONFIRM = 2;
    private static final int ID_RETURN_DIALOG_BUTTON_CONTACT = 3;

    /**
     * Built on the first call to showCancelSuccessDialog and reused after that.
     */
    BTDialog cancelSuccessDialog;
    private BTDialog returnDialog;
    private SingleChoiceDialog cancelOrderDialog;

    private CancelOrderPresenter mCancelOrderPresenter;
    /**
     * The reason fields are filled once, when the cancel dialog is first built. mCancelReasonArray
     * is indexed by the position the dialog reports on confirm.
     */
    private List<CancelReason> mCancelReasonList;
    private List<String> mCancelReasonStringList;
    private String[] mCancelReasonArray;
    /**
     * Stays 0 when no reason text contains the "don't want" string.
     */
    private int mDefaultCancelReasonPosition;
    /**
     * Order state saved by onDataRefresh. onCancelAccept reads it to choose between the success
     * dialog and closing the screen.
     */
    private int mOriginalOrderType;

    TextView mTextViewTitle;

    View mViewNetError;

    PullToRefreshView mPullToRefreshView;

    OrderDetailView mOrderDetailView;

    OrderDetailButtonsView mOrderDetailButtonsView;

    /**
     * Sent with every detail request and reported by pageParams.
     */
    String mOrderId;

    String mIsMainOrder;

    OrderDetailPresenter mOrderDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy. Without it, neither onEvent method would
        // be called.
        EventBus.getDefault().register(this);
    }

    /**
     * A status of 0 closes this screen. Any other status is ignored.
     */
    public void onEvent(PayOrderRequest payOrderRequest) {
        switch (payOrderRequest.status) {
            case 0:
                finish();
                break;
        }
    }

    public void onEvent(OrderListOptions orderListOptions) {
        // Types 44 and 55 both reload the order with the loading dialog. Other types, including
        // the 11 this activity posts itself, change nothing here.
        switch (orderListOptions.getType()) {
            case 44:
                getOrderDetail(true);
                break;
            case 55:
                getOrderDetail(true);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the stored mOrderId and mIsMainOrder. Nothing is read from the new intent
        // here.
        getOrderDetail(true);
    }

    public void afterViewHandle() {
        // Views are set up first and presenters second. getOrderDetail uses mOrderDetailPresenter,
        // so it has to come last.
        initView();
        initPresenter();
        getOrderDetail(true);
    }

    /**
     * The request is sent before the dialog is shown. onDataRefresh and onNetNotWell each dismiss
     * the dialog when the answer arrives.
     */
    final void getOrderDetail(boolean showLoading) {
        mOrderDetailPresenter.sendEvent(mOrderId, mIsMainOrder);
        if (showLoading) {
            requestShowLoadingDialog();
        }
    }

    private void initPresenter() {
        mCancelOrderPresenter = new CancelOrderPresenter(this, this);
        mOrderDetailPresenter = new OrderDetailPresenter(this, this);
    }

    private void initView() {
        mTextViewTitle.setText(R.string.order_detail);
        // A tap on the error view and a pull-to-refresh each go to a listener built around this
        // activity.
        mViewNetError.setOnClickListener(new RetryClickListener(this));
        mPullToRefreshView.setOnRefreshListener(new OrderDetailRefreshListener(this));
    }

    /**
     * Tracking and pay go ahead only when hasCombinationGoods returns true. Otherwise the click
     * does nothing here.
     */
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.mButtonCancel:
                showCancelOrderDialog();
                break;
            case R.id.mButtonCheckRefund:
                BTRouter.startAction(OrderDetailAcitivty.this, "return_goods",
                    new String[]{"pageName", "refund_list"});
                break;
            case R.id.mButtonTracking:
                if (mOrderDetailPresenter.hasCombinationGoods()) {
                    goToTracking();
                }
                break;
            case R.id.mButtonBuyAgain:
                mOrderDetailPresenter.buyAgain();
                break;
            case R.id.mButtonEvaluate:
                BTRouter.startAction(OrderDetailAcitivty.this, "evaluationCenter",
                        new String[]{"orderId", mOrderId});
                break;
            case R.id.mButtonPay:
                if (mOrderDetailPresenter.hasCombinationGoods()) {
                    BTRouter.startAction(OrderDetailAcitivty.this, "payment_choice",
                            mOrderDetailPresenter.buildTrackParams());
                }
                break;
            default:
                break;
        }
    }

    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The dialog and its reason lists are built on the first call only. If several reasons contain
     * the "don't want" text, the last one wins: for reasons [A, B, C] where only B matches, the
     * default is 1.
     */
    private void showCancelOrderDialog() {
        if (cancelOrderDialog == null) {
            mCancelReasonList = ConfigManager.getInstance().getList(
                KEY_CONFIG_CANCEL_REASON, CancelReason.class);
            mCancelReasonStringList = new ArrayList<>();
            int position = 0;
            for (CancelReason cancelReason : mCancelReasonList) {
                mCancelReasonStringList.add(cancelReason.content);
                if (cancelReason.content.contains(getString(R.string.cancel_order_reason_dont_want))) {
                    mDefaultCancelReasonPosition = position;
                }
                position++;
            }
            // The array is kept because onButtonClick looks up the confirmed reason text by the
            // dialog's selected index.
            mCancelReasonArray = new String[mCancelReasonStringList.size()];
            mCancelReasonArray = mCancelReasonStringList.toArray(mCancelReasonArray);
            cancelOrderDialog =
                new SingleChoiceDialog(OrderDetailAcitivty.this, mCancelReasonArray);
            cancelOrderDialog.setSingleChoiceDialogListener(this);
            cancelOrderDialog.addButton(R.string.cancel, ID_CANCEL_DIALOG_BUTTON_CANCEL);
            cancelOrderDialog.addButton(R.string.confirm, ID_CANCEL_DIALOG_BUTTON_CONFIRM);
            cancelOrderDialog.setCanceledOnTouchOutside(false);
        }
        // The default is selected again on every show, so an earlier pick that was not confirmed
        // is not kept.
        cancelOrderDialog.setCurrentChosenPositon(mDefaultCancelReasonPosition);
        cancelOrderDialog.show();
    }

    @Override
    public void onDataRefresh(Order order) {
        // The state is saved before binding so onCancelAccept can compare against the last loaded
        // order. setOrder gives the cancel presenter the order that submitCancel will act on.
        mOriginalOrderType = order.orderHeadInfo.state;
        mPullToRefreshView.setRefreshing(false);
        mCancelOrderPresenter.setOrder(order);
        requestDismissLoadingDialog();
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mOrderDetailButtonsView.setVisibility(View.VISIBLE);
        mOrderDetailView.setReturnGoodsListener(this);
        mOrderDetailView.bindOrder(order);
        mOrderDetailButtonsView.updateButtonsState(order);
    }

    @Override
    public void buyingAgain(boolean isFinished) {
        if (isFinished) {
            requestDismissLoadingDialog();
        } else {
            requestShowLoadingDialog();
        }
    }

    @Override
    public void onNetNotWell() {
        mPullToRefreshView.setRefreshing(false);
        requestDismissLoadingDialog();
        // Content and buttons are hidden and the error view is shown. A tap on the error view
        // retries through RetryClickListener.
        mPullToRefreshView.setVisibility(View.GONE);
        mOrderDetailButtonsView.setVisibility(View.GONE);
        mViewNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelAccept(Order order) {
        // Posts an option of type 11 that carries the order id as title, index 5 and the
        // cancelled-state text. This tells other EventBus listeners about the cancellation.
        OrderListOptions options = new OrderListOptions(11);
        options.setVisible(true);
        options.setEnabled(true);
        options.setRequired(false);
        options.setExpandable(true);
        options.setTitle(order.orderHeadInfo.id);
        options.setIndex(5);
        options.setSubtitle(getString(R.string.order_state_canceled));
        EventBus.getDefault().post(options);

        // State 2 keeps the screen open and shows a dialog. Any other state shows a toast and
        // closes the screen.
        if (mOriginalOrderType == 2) {
            showCancelSuccessDialog();
        } else {
            ToastUtils.showToast(getString(R.string.cancel_order_accept_toast));
            OrderDetailAcitivty.this.finish();
        }
    }

    private void showCancelSuccessDialog() {
        if (cancelSuccessDialog == null) {
            cancelSuccessDialog = new BTDialog(this);
            cancelSuccessDialog.setContent(getString(R.string.cancel_order_accept_dialog));
            BTDialog.OnButtonClickListener listener =
                    new DialogButtonClickListener(OrderDetailAcitivty.this);
            // Each button uses its own string resource id as its button id. Both report to one
            // DialogButtonClickListener.
            cancelSuccessDialog.addButton(R.string.cancel, R.string.cancel, listener);
            cancelSuccessDialog.addButton(R.string.check_record, R.string.check_record, listener);
        }
        cancelSuccessDialog.show();
    }

    @Override
    public void onCancelReject(Order order) {
    }

    @Override
    public void showReturnDialog() {
        if (returnDialog == null) {
            returnDialog = new BTDialog(OrderDetailAcitivty.this);
            returnDialog.setContent(getString(R.string.text_return_goods_cant_return_for_overseas_tip));
            // The cancel button has id 0 and no listener. Only the contact button reports to
            // onButtonClicked.
            returnDialog.addButton(R.string.cancel, 0, null);
            returnDialog.addButton(R.string.contact_web_im, ID_RETURN_DIALOG_BUTTON_CONTACT, this);
        }
        returnDialog.show();
    }

    private void goToTracking() {
        Bundle bundle = new Bundle();
        // The tracking screen gets the order id in a Bundle under "orderId".
        bundle.putString("orderId", mOrderId);
        BTRouter.startAction(OrderDetailAcitivty.this, ACTION_TRACKING, bundle);
    }

    @Override
    public void onButtonClicked(BTDialog dialog, int buttonId, TextView button) {
        // Only the contact button is handled: it opens chat and then dismisses the return dialog.
        switch (buttonId) {
            case ID_RETURN_DIALOG_BUTTON_CONTACT:
                BTRouter.startAction(OrderDetailAcitivty.this, "chat");
                returnDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChoose(SingleChoiceDialog dialog, int position) {
        // do nothing
    }

    @Override
    public void onButtonClick(SingleChoiceDialog dialog, int buttonId, int selectedItem) {
        // Cancel releases the cancel presenter. Confirm passes the text of the chosen reason and
        // submits, and the result returns through onCancelAccept or onCancelReject. The dialog is
        // dismissed in both cases.
        switch (buttonId) {
            case ID_CANCEL_DIALOG_BUTTON_CANCEL:
                mCancelOrderPresenter.release();
                cancelOrderDialog.dismiss();
                break;
            case ID_CANCEL_DIALOG_BUTTON_CONFIRM:
                mCancelOrderPresenter.setCancelReason(mCancelReasonArray[selectedItem]);
                mCancelOrderPresenter.submitCancel();
                cancelOrderDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public String pageName() {
        return "订单详情页";
    }

    @Override
    public String pageParams() {
        // orderId goes through LongParser.parseLongSafe. isMainOrder is true only for the text
        // "true" in any case, so null or any other value gives false.
        return new ParamsBuilder()
                .put("orderId", LongParser.parseLongSafe(mOrderId))
                .put("isMainOrder", "true".equalsIgnoreCase(mIsMainOrder))
                .toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        // This page supplies no default source-page parameters.
        return null;
    }
}
