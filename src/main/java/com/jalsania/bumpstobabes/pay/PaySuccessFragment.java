/*
 * Success screen for a paid order. init reads the order id and amount from its arguments and fills
 * a two-column RecyclerView through PaySuccessAdapter. It also asks GuessLikeDataLoader for
 * buy-again items, which onQuerySuccess puts into the adapter. Sharing opens the router's share
 * screen and registers the fragment on the event bus for that round only; a ShareCode of RESULT_OK
 * asks ShareGiftRequester for a gift, and its callbacks show one of three dialogs.
 */
package com.jalsania.bumpstobabes.pay;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.event.ShareCode;
import com.jalsania.bumpstobabes.guesslike.GuessLikeDataLoader;
import com.jalsania.bumpstobabes.pay.view.PaySuccessView;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.ordermanage.OrderShareHelper;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalletra.stats.DcPageInfo;

import de.greenrobot.event.EventBus;

public class PaySuccessFragment extends BaseFragment implements GuessLikeDataLoader.OnQuerySuccessListener,
        ShareGiftRequester.ShareGiftListener, PaySuccessView.PaySuccessShareListener, DcPageInfo {
    /**
     * Request code passed when launching the share screen.
     */
    private static final int REQUEST_PAY_SUCCESS_SHARE = 100;

    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String KEY_MONEY = "key_money";
    private String mOrderId;
    private String mMoney;
    private String mSKUImage;

    protected RecyclerView mRecyclerView;
    GridLayoutManager mLayoutManager;
    private PaySuccessAdapter mAdapter;

    private GuessLikeDataLoader mGuessLikePresenter;
    private RecyclerView.OnScrollListener mOnScrollListener;

    private ShareGiftRequester mGiftForSharePresenter;
    protected FastNavigateButton mFastNavigateButton;

    public static PaySuccessFragment newInstance(String orderId, String money, String skuImage) {
        // Returns the PaySuccessFragment_ subclass; init reads the arguments back under the same
        // keys, including the literal skuImage.
        PaySuccessFragment fragment = new PaySuccessFragment_();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, orderId);
        bundle.putString(KEY_MONEY, money);
        bundle.putString("skuImage", skuImage);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PaySuccessFragment() {
        // The scroll listener exists from construction and is attached to the list in init.
        mOnScrollListener = new PaySuccessScrollListener(this);
    }

    public void init() {
        final Bundle bundle = getArguments();
        if (null != bundle) {
            mOrderId = bundle.getString(KEY_ORDER_ID);
            mMoney = bundle.getString(KEY_MONEY);
            mSKUImage = bundle.getString("skuImage");
        }
        // The adapter starts with no buy-again data (the third argument is null) until
        // onQuerySuccess supplies it.
        mAdapter = new PaySuccessAdapter(mOrderId, mMoney, null);
        mAdapter.setShareListener(this);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Two spans per row; HeaderSpanSizeLookup decides how many spans each item takes.
        mLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setAdapter(mAdapter);

        mGuessLikePresenter = new GuessLikeDataLoader(this);
        // Loads items related to this order; the results arrive in onQuerySuccess.
        mGuessLikePresenter.loadBuyAgain(mOrderId);

        mFastNavigateButton.setOnFastNavigateClickListener(new ScrollToTopListener(this));
    }

    @Override
    public void onQuerySuccess(GuessLikeBean guessLikeBean) {
        // Late results that arrive after the activity is gone or finishing are ignored.
        if (guessLikeBean != null && getActivity() != null && !getActivity().isFinishing()) {
            mAdapter.setGuessLikeBean(guessLikeBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void onImageViewBackClicked() {
        getActivity().onBackPressed();
    }


    @Override
    public void onPaySuccessShare() {
        String shareDataStr = JSON.toJSONString(OrderShareHelper.buildShareList(getActivity(), mOrderId, true));
        try {
            // Registering only when not yet registered avoids the exception EventBus throws for a
            // second registration when share is tapped again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Any throwable from registering or starting the share screen is printed and
            // swallowed, and the registration stays in place until onEvent or onDestroy.
            BTRouter.startActionForResult(getActivity(), "share", PaySuccessFragment.REQUEST_PAY_SUCCESS_SHARE,
                    "shareData", shareDataStr, "title", getString(R.string.order_share_for_gift_title),
                    "subTitle", getString(R.string.order_share_for_gift_sub_title));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(ShareCode code) {
        // Only RESULT_OK requests the gift, and the requester is created once. Any ShareCode ends
        // the registration made for this share.
        if (code.value == Activity.RESULT_OK) {
            if (mGiftForSharePresenter == null) {
                mGiftForSharePresenter = new ShareGiftRequester(this);
            }
            mGiftForSharePresenter.shareOrder(mOrderId);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        // Drops a registration left behind by a share that never reported back.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showGiftForShareSuccessView() {  // 赠送c券成功
        if (getActivity() != null) {
            BTDialog dialog = new BTDialog(getActivity());
            dialog.setContent(getString(R.string.order_share_get_coupon));
            // Cancel and check-now buttons, handled by DismissDialogListener and
            // CouponDialogListener.
            dialog.addButton(R.string.cancel, 1, new DismissDialogListener(this));
            dialog.addButton(getString(R.string.check_now), 2, new CouponDialogListener(this));
            dialog.show();
        }
    }

    @Override
    public void showGiftForShareFailureOverTimesOneDay() { // 今天已领取过
        if (getActivity() != null) {
            BTDialog dialog = new BTDialog(getActivity());
            dialog.setContent(getString(R.string.order_share_got_today));
            dialog.addButton(R.string.confirm, 1, new DismissPayDialogListener(this));
            dialog.show();
        }
    }

    @Override
    public void showGiftForShareFailureOverTimesOneMonth() {  // 本月已领取过
        if (getActivity() != null) {
            BTDialog dialog = new BTDialog(getActivity());
            dialog.setContent(getString(R.string.order_share_got_month));
            dialog.addButton(R.string.confirm, 1, new DismissShareDialogListener(this));
            dialog.show();
        }
    }

    @Override
    public String pageName() {
        return "支付成功页";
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
}
