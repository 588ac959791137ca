/*
 * Shows logistics tracking for one order. init creates the presenter, installs the retry and
 * pull-to-refresh listeners, then requests data with a loading dialog. The presenter reports
 * through onQuerySuccess or onQueryFail: success fills the carrier, tracking number and node list
 * and shows the refresh view, while failure hides that view and shows the error layout. Tapping
 * the error layout or pulling down calls getDataFromServer again, and the copy action puts the
 * last loaded tracking number on the clipboard.
 */
package com.jalsania.bumpstobabes.user.ordertracking;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.ordermanage.LogisticsInfo;
import com.jalsania.bumpstobabes.user.ordertracking.view.OrderTrackingCurStateView;
import com.jalsania.bumpstobabes.user.ordertracking.view.OrderTrackingCurStateView_;
import com.jalsania.bumpstobabes.user.ordertracking.view.OrderTrackingFinishStateView;
import com.jalsania.bumpstobabes.user.ordertracking.view.OrderTrackingFinishStateView_;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

/**
 * 订单跟踪页
 */
public class OrderTrackingActivity extends BaseActivity implements OrderTrackingPresenter.QueryCallback {
    private static final String KEY_EXTRA_ORDER_ID = "orderId";
    private static final String KEY_EXTRA_LOGISTICS_ID = "logisticsId";
    /**
     * Records whether the latest request opened the loading dialog, so that the success and
     * failure callbacks dismiss it only then.
     */
    private boolean mShouldShowLoading = false;

    TextView mTextViewTitle;

    TextView mTextViewCarrier;

    TextView mTextViewTrackingNumber;

    View mViewCopy;

    View mLayoutNetError;

    PullToRefreshView mPullToRefreshView;

    LinearLayout mOrderTrackingContainer;

    String mOrderId;

    String mLogisticsId;

    private OrderTrackingPresenter mOrderTrackingPresenter;

    /**
     * The last non-null result, kept so that onCopyClick can read its tracking number.
     */
    private LogisticsInfo mInfo;

    public void init() {
        mTextViewTitle.setText(R.string.order_tracking);
        // The presenter must exist before getDataFromServer below, which calls queryTracking on
        // it.
        mOrderTrackingPresenter = new OrderTrackingPresenter(this);
        initNetErrorLayout();
        initPullToRefreshView();
        getDataFromServer(true);
    }

    public void backClick() {
        finish();
    }

    final void getDataFromServer(boolean isShowLoading) {
        // The flag is written before the request starts, so a callback reads the mode of the most
        // recent call.
        mShouldShowLoading = isShowLoading;
        if (isShowLoading) {
            requestShowLoadingDialog();
        }
        mOrderTrackingPresenter.queryTracking(mOrderId);
    }

    public void onCopyClick() {
        // Nothing happens until a result has loaded with a non-empty tracking number.
        if (mInfo != null && !TextUtils.isEmpty(mInfo.logisticsNo)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("logisticsNo", mInfo.logisticsNo);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToast(R.string.copy_logistics_no_success);
        }
    }

    private void initNetErrorLayout() {
        mLayoutNetError.setOnClickListener(new NetErrorClickListener(this));
    }

    private void initPullToRefreshView() {
        mPullToRefreshView.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public void onQuerySuccess(LogisticsInfo result) {
        // Dismisses the dialog only if this request opened it. A pull refresh passes false and
        // relies on setRefreshing(false) instead.
        if (mShouldShowLoading) {
            requestDismissLoadingDialog();
        }
        mPullToRefreshView.setRefreshing(false);
        if (mLayoutNetError.getVisibility() == View.VISIBLE) {
            mLayoutNetError.setVisibility(View.GONE);
        }

        // Content is injected before the refresh view is made visible, so it appears already
        // filled.
        injectData(result);

        mPullToRefreshView.setVisibility(View.VISIBLE);
    }

    private void injectData(LogisticsInfo result) {
        // A null result leaves the earlier content and mInfo as they were, yet the refresh view is
        // still shown afterwards.
        if (result == null) {
            return;
        }
        mInfo = result;

        // Each field is updated only when non-null, so a missing value keeps the text from an
        // earlier load.
        if (result.logisticsCompany != null) {
            mTextViewCarrier.setText(getString(R.string.order_tracking_carrier, result.logisticsCompany));
        }

        if (result.logisticsNo != null) {
            mTextViewTrackingNumber.setText(getString(R.string.order_tracking_tracking_number, result.logisticsNo));
            // The copy control appears once a tracking number arrives and is not hidden again
            // here.
            mViewCopy.setVisibility(View.VISIBLE);
        }

        if (result.logisticsNodes != null) {
            // The container is cleared and rebuilt on each load, so a refresh does not add
            // duplicate nodes. With three nodes, index 0 gets a current-state view, index 1 a
            // finish view with its divider, and index 2 a finish view with the divider removed.
            // With a single node only the current-state view is added.
            mOrderTrackingContainer.removeAllViews();
            for (int i = 0; i < result.logisticsNodes.size(); i++) {
                if (i == 0) {//订单最新物流节点
                    OrderTrackingCurStateView view = OrderTrackingCurStateView_.create(this);
                    view.setData(result.logisticsNodes.get(i));
                    mOrderTrackingContainer.addView(view);
                } else {//中间物流节点
                    OrderTrackingFinishStateView view = OrderTrackingFinishStateView_.create(this);
                    view.setData(result.logisticsNodes.get(i));
                    if (i == result.logisticsNodes.size() - 1) {//最后物流节点则去掉分隔线
                        view.setBottomDividerGone();
                    }
                    mOrderTrackingContainer.addView(view);
                }
            }
        }
    }

    @Override
    public void onQueryFail() {
        if (mShouldShowLoading) {
            requestDismissLoadingDialog();
        }
        mPullToRefreshView.setRefreshing(false);
        mPullToRefreshView.setVisibility(View.GONE);
        mLayoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public String pageName() {
        return "订单跟踪页";
    }

    @Override
    public String pageParams() {
        return null;
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }
}
