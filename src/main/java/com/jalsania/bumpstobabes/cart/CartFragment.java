/*
 * Shows the shopping cart in a two-column RecyclerView. The cart data comes from the CartManager
 * singleton, and "guess like" recommendations and operating-group notices are loaded beside it.
 * CartManager pushes cart updates, refresh results and mask changes to this fragment through its
 * listener interfaces; those registrations and the EventBus one run from onAttach to onDetach.
 * Login, logout and PayOrderRequest events drive cart merging, clearing and a loading dialog. They
 * also drive deferred order generation: flags set by a pay request are used up on the next login.
 * While the fragment is hidden or paused, showing the loading dialog is held back and done when it
 * becomes visible again.
 */
package com.jalsania.bumpstobabes.cart;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.cart.listener.CartInfoListener;
import com.jalsania.bumpstobabes.cart.listener.CartMaskListener;
import com.jalsania.bumpstobabes.dialog.BTDialog;
import com.jalsania.bumpstobabes.entity.net.OperatingGroupBean;
import com.jalsania.bumpstobabes.entity.net.cart.CartInfoBean;
import com.jalsania.bumpstobabes.entity.net.guesslike.GuessLikeBean;
import com.jalsania.bumpstobabes.guesslike.GuessLikeDataLoader;
import com.jalsania.bumpstobabes.new_net.RequestClient;
import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.widgets.FastNavigateButton;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;
import com.jalletra.stats.DcPageInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment implements
        CartManager.CartRefreshListener, CartMaskListener,
        CartInfoListener, OperatingGroupLoader.GroupDataListener,
        GuessLikeDataLoader.OnQuerySuccessListener, DcPageInfo {

    protected ImageView mImageViewBack;             // 左上角返回
    protected TextView mTextViewRight;              // 右上角编辑
    protected PullToRefreshView mPullToRefreshView; //下拉更新
    protected RecyclerView mRecyclerView;           // 购物袋内容列表
    protected TextView mTextViewTitle;             // 当前选中商品总数
    protected LinearLayout mLayoutLogin;
    protected TextView mLogin;
    protected View mViewMask;
    protected FastNavigateButton mFastNavigateButton;

    CartAdapter mCartAdapter;

    private OperatingGroupLoader mCartNoticePresenter;

    GridLayoutManager mLayoutManager;

    private CartInfoBean mCartInfo;

    /**
     * Set by PayOrderRequest status 6, cleared in onResume, and used up by the next LoginEvent to
     * generate an order.
     */
    private boolean autoCommit = false;
    private boolean autoBuyNow = false;
    /**
     * Holds event.orderId for both the auto-commit and the buy-now paths.
     */
    String paramsForAutoCommit = null;

    /**
     * Records that this fragment asked for the loading dialog, so a dismiss is only requested when
     * it did.
     */
    private boolean loadingShow = false;
    /**
     * Set when a login-triggered load starts while the fragment is hidden or paused; the dialog is
     * then shown on return.
     */
    private boolean loadingIfVisibility = false;
    /**
     * True from onPause until the next onResume.
     */
    private boolean onPauseStatus = false;
    private GuessLikeDataLoader mGuessLikePresenter;
    /**
     * Becomes true after the first successful recommendation query and is never reset here.
     */
    private boolean mIsLoadGussLike;

    public static CartFragment newInstance() {
        // Returns the subclass CartFragment_, which binds the views and then calls initCart.
        return new CartFragment_();
    }

    /**
     * Needs every view field bound, since it uses them right away; CartFragment_.onViewChanged
     * calls it after binding.
     */
    public void initCart() {
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // CartSpanSizeLookup decides which rows take one column and which take both.
        mLayoutManager.setSpanSizeLookup(new CartSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(mLayoutManager);

        mCartInfo = CartManager.getInstance().getCartInfo();
        mCartAdapter = new CartAdapter(mCartInfo);
        mRecyclerView.setAdapter(mCartAdapter);
        mGuessLikePresenter = new GuessLikeDataLoader(this);
        mCartNoticePresenter = new OperatingGroupLoader(this);

        // The first render uses whatever CartManager already holds, before any refresh returns.
        updateCartInfo(mCartInfo);
        CartManager.getInstance().addRefreshListener(null);

        mPullToRefreshView.setOnRefreshListener(new CartPullRefreshListener(this));

        mFastNavigateButton.setOnFastNavigateClickListener(new CartFastNavigateListener(this));

        mRecyclerView.addOnScrollListener(new CartScrollListener(this));

        requestCartNotice();
    }

    public void updateCartInfo(CartInfoBean cartInfo) {
        // Stops the pull-to-refresh spinner whatever caused this update.
        mPullToRefreshView.setRefreshing(false);
        mCartInfo = cartInfo;
        mCartAdapter.updateCartInfo(mCartInfo);

        // A null info, a null list or zero pay units all count as empty. That hides the edit
        // button and leaves edit mode, putting the label back to "edit".
        if (mCartInfo == null || mCartInfo.payUnits == null || mCartInfo.payUnits.size() == 0) {
            setEmptyState(true);
            if (mCartAdapter.isEditMode()) {
                mCartAdapter.toggleEditMode();
                mTextViewRight.setText(R.string.cart_edit);
            }
        } else {
            setEmptyState(false);
        }

        setLoginViewState(UserSession.getInstance().isLoggedIn());
        mCartAdapter.refresh();

        requestGuessLike();
    }

    /**
     * Emptiness at the last recommendation request; false by default.
     */
    private boolean mLastCartIsEmpty;
    /**
     * Reloads until one query succeeds, and after that only when the cart's emptiness flips. For
     * example, going from two pay units to none reloads with true; a change from two units to
     * three does not.
     */
    private void requestGuessLike(){
        boolean currentCartIsEmpty = mCartInfo == null
                || mCartInfo.payUnits == null
                || mCartInfo.payUnits.size() == 0;
        if (!mIsLoadGussLike || mLastCartIsEmpty != currentCartIsEmpty) {
            mGuessLikePresenter.loadGuessLike(currentCartIsEmpty);
            mLastCartIsEmpty = currentCartIsEmpty;
        }
    }

    final void requestCartNotice() {
        mCartNoticePresenter.fetchGroups();
    }

    public void showTitleBack(boolean show) {
        mImageViewBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // These registrations are undone in onDetach. The two must stay paired, or CartManager and
        // EventBus keep holding a detached fragment.
        CartManager.getInstance().addInfoUpdater(this);
        CartManager.getInstance().addMaskListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        CartManager.getInstance().removeInfoUpdater(this);
        CartManager.getInstance().removeMaskListener(this);
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_DELETE:
                confirmRemove();
                Analytics.onEvent(getActivity(), "15003");
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onResume() {
        // A pending order-after-login is dropped on resume, so only a LoginEvent delivered before
        // the next onResume acts on it.
        autoCommit = false;
        onPauseStatus = false;
        // Shows the loading dialog that was held back while paused, if the fragment is visible.
        if (loadingIfVisibility && !isHidden())
            changeLoadingStatus(true);
        super.onResume();
    }

    @Override
    public void onPause() {
        onPauseStatus = true;
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && loadingIfVisibility) {
            changeLoadingStatus(true);
        }
        if (hidden) {
            // Hiding leaves edit mode through onClickEdit, which also logs its analytics event.
            if (mCartAdapter != null && mCartAdapter.isEditMode()) {
                onClickEdit();
            }
        }
        super.onHiddenChanged(hidden);
    }

    public void onEvent(UserSession.LoginEvent event) {
        // After the merge the loading dialog stays up until updateAllInfo or a refresh callback
        // dismisses it.
        CartManager.getInstance().mergeCart();

        if (!isHidden() && !onPauseStatus) {
            changeLoadingStatus(true);
        } else {
            loadingIfVisibility = true;
        }

        // autoCommit is checked first; if both flags are set, only the auto-commit path runs on
        // this login.
        if (autoCommit) {
            autoCommit = false;
            tryGenerOrderAfterLogin();
        } else if (autoBuyNow) {
            CartManager.getInstance().generateOrder(paramsForAutoCommit, null, getActivity());
            autoBuyNow = false;
            paramsForAutoCommit = null;
        }
        setLoginViewState(UserSession.getInstance().isLoggedIn());
    }

    public void onEvent(UserSession.UserCacheEvent event) {
        // A UserCacheEvent cancels a pending buy-now.
        autoBuyNow = false;
        paramsForAutoCommit = null;
    }

    public void onEvent(UserSession.LogoutEvent event) {
        CartManager.getInstance().clearCart();
    }

    String rDiscountIdJson = null;
    String oDiscountIdJson = null;
    public void onEvent(PayOrderRequest event) {
        // Status 6 stores the order params and two discount JSON strings, taken from the event's
        // tradeType and skuImg fields. Status 3 removes the selected units, and status 7 arms
        // buy-now for the next login. Other statuses are ignored.
        switch (event.status) {
            case 6:
                paramsForAutoCommit = event.orderId;
                rDiscountIdJson = event.tradeType;
                oDiscountIdJson = event.skuImg;
                autoCommit = true;
                break;
            case 3:
                CartManager.getInstance().removeSelectedUnit();
                break;
            case 7:
                autoBuyNow = true;
                paramsForAutoCommit = event.orderId;
                break;
        }
    }

    public void confirmRemove() {
        BTDialog dialog = new BTDialog(getActivity());
        // The count in the prompt is the number of cartSkus in the selected warehouse item.
        dialog.setContent(getString(R.string.cart_delete_selected_items, mCartAdapter.getSelectedWareHouseItem().cartSkus.size()));
        dialog.addButton(R.string.cart_delete_dialog_cancel, 0, new DismissDialogListener(this, dialog));
        dialog.addButton(R.string.cart_delete_dialog_ok, 1, new ClearCartDialogListener(this, dialog));
        dialog.show();
    }

    public static final int MENU_DELETE = 0;

    private void setEmptyState(boolean isEmpty) {
        mTextViewRight.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mRecyclerView.setBackgroundResource(isEmpty ? android.R.color.white : R.color.fragment_background);
    }

    public void onClick(View v) {
        // The click handling is wrapped between NBSEventTraceEngine enter and exit calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mLogin:
                BTRouter.startAction(getActivity(), "login");
                break;
            case R.id.mLayoutCoupon:
                BTRouter.startAction(getActivity(), "coupon");
                break;
            case R.id.mImageViewBack:
                getActivity().finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void onClickEdit() {
        mCartAdapter.toggleEditMode();
        mTextViewRight.setText(mCartAdapter.isEditMode() ?
                R.string.cart_edit_finish :
                R.string.cart_edit);

        //购物袋编辑,点击
        Analytics.onEvent(getActivity(), "15005");
    }

    public void setLoginViewState(boolean isLogin) {
        // When the cart is empty, the adapter is refreshed so its empty-state rows reflect the new
        // login state.
        if ((mCartInfo == null || mCartInfo.payUnits == null || mCartInfo.payUnits.size() == 0)
                && mCartAdapter != null) {
            mCartAdapter.refresh();
        }
        mLayoutLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * Showing does not check loadingShow, so each call asks again. Dismissing always clears the
     * deferred flag, but only dismisses a dialog this fragment asked for.
     */
    final void changeLoadingStatus(boolean show) {
        if (show) {
            loadingShow = true;
            BaseActivity.requestShowLoadingDialog();
        } else {
            loadingIfVisibility = false;
            if (loadingShow) {
                loadingShow = false;
                BaseActivity.requestDismissLoadingDialog();
            }
        }
    }

    private void updateSelectCartInfo(int selectNumber) {
        // Zero selected items gives the plain title; otherwise the count goes into the title
        // string.
        if (selectNumber == 0) {
            mTextViewTitle.setText(getString(R.string.cart_title));
        } else {
            mTextViewTitle.setText(getString(R.string.cart_title_with_item, selectNumber));
        }
    }

    private void tryGenerOrderAfterLogin() {
        // No request is sent without params; the two discount strings may be null and are sent as
        // they are.
        if (!TextUtils.isEmpty(paramsForAutoCommit)) {
            Map<String, String> map = new HashMap<>();
            map.put("params", paramsForAutoCommit);
            map.put("cartOperRDiscountIdJson", rDiscountIdJson);
            map.put("cartOperODiscountIdJson", oDiscountIdJson);
            RequestClient.get("/a/cart/gener_order.json", map,
                    new AutoCommitCallback(this));
        }
    }

    private void setMaskVisibility(int anim, int visibility) {
        // The mask animation is loaded fresh on each call, started, and then the final visibility
        // is set.
        Animation an = AnimationUtils.loadAnimation(getActivity(), anim);
        mViewMask.setAnimation(an);
        an.start();
        mViewMask.setVisibility(visibility);
    }

    @Override
    public void updateAllInfo(CartInfoBean cartInfo, int selectNum) {
        updateCartInfo(cartInfo);
        updateSelectCartInfo(selectNum);
        changeLoadingStatus(false);
    }

    @Override
    public void onRefreshSuccess() {
        mPullToRefreshView.setRefreshing(false);
        changeLoadingStatus(false);
    }

    @Override
    public void onRefreshError(String msg) {
        mPullToRefreshView.setRefreshing(false);
        changeLoadingStatus(false);
    }

    @Override
    public void updateCartMask(boolean showMask) {
        // no mask animation while paused
        if (!onPauseStatus) {
            if (showMask) {
                setMaskVisibility(R.anim.fade_in, View.VISIBLE);
            } else {
                setMaskVisibility(R.anim.fade_out, View.GONE);
            }
        }
    }

    @Override
    public void onQuerySuccess(GuessLikeBean guessLike) {
        // Marking the load as done lets requestGuessLike skip later reloads unless the cart's
        // emptiness changes.
        mIsLoadGussLike = true;
        mCartAdapter.updateGuessLike(guessLike);
        mCartAdapter.refresh();
    }

    @Override
    public void onGetData(OperatingGroupBean data) {
        mCartAdapter.updateOperatingGroup(data);
        mCartAdapter.refresh();
    }

    @Override
    public String pageName() {
        return "购物车";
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
        // The page is reported as a referrer under the same name as itself.
        return pageName();
    }
}
