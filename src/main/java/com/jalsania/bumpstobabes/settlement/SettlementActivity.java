/*
 * Runs the checkout page for goods coming from the cart or from a buy-now flow. On each resume,
 * initInfo checks the login state, reads the item and discount parameters from the launching
 * intent, and asks SettlementPresenter to generate a settlement preview. The presenter answers
 * through the SettlementView callbacks: onSettlementSuccess renders the preview through setupInfo
 * and asks once for the usable-coupon count. Address, coupon and real-name choices come back from
 * other screens through onActivityResult, and a coupon change requests a fresh settlement.
 * commitOrder checks the form, then hands everything to the presenter; on success the payment
 * screen opens and this page closes.
 */
package com.jalsania.bumpstobabes.settlement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.cart.helper.PriceFormatter;
import com.jalsania.bumpstobabes.coupon.CouponManager;
import com.jalsania.bumpstobabes.entity.Address;
import com.jalsania.bumpstobabes.entity.Coupon;
import com.jalsania.bumpstobabes.entity.net.AddressBean;
import com.jalsania.bumpstobabes.entity.net.MakeOrderBean;
import com.jalsania.bumpstobabes.entity.net.SettlementBean;
import com.jalsania.bumpstobabes.entity.net.ordermanage.CostInfo;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Goods;
import com.jalsania.bumpstobabes.entity.net.ordermanage.Order;
import com.jalsania.bumpstobabes.entity.net.realname.RealName;
import com.jalsania.bumpstobabes.entity.net.realname.RealNameSelectionEntity;
import com.jalsania.bumpstobabes.pay.PayOrderRequest;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.settlement.view.RealNameView;
import com.jalsania.bumpstobabes.settlement.view.SettlementOrderView;
import com.jalsania.bumpstobabes.user.address.AddressEventFactory;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.EmojiInputFilter;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.bumpstobabes.utils.inputlimit.InputLengthLimiter;
import com.jalsania.keyboard.KeyboardHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Serves both as the presenter's view and as the real-name section's click listener; the presenter
 * is only created in onCreate, so every method that calls into it assumes onCreate has already
 * run.
 */
public class SettlementActivity extends BaseActivity implements SettlementPresenter.SettlementView, RealNameView.RealNameViewListener {

    private static final String TAG = "SettlementActivity";

    /**
     * Bundle keys for the saved state; the address, coupon and real-name selection are stored as
     * JSON strings rather than as Parcelables.
     */
    private static final String KEY_STATE_ADDRESS = "key_address";
    private static final String KEY_STATE_COUPON = "key_coupon";
    private static final String KEY_STATE_REAL_NAME = "key_real_name";
    private static final String KEY_STATE_ITEM_PARAMS = "key_item_params";
    private static final String KEY_STATE_FROM_TYPE = "key_from_type";
    private static final String KEY_STATE_REAL_NAME_INDEX = "key_real_name_index";

    /**
     * Values of the launch "type" extra; only FROM_TYPE_BUY_NOW turns on isBuyNow, and any other
     * number is treated as a cart checkout.
     */
    public static final int FROM_TYPE_CART = 0;
    public static final int FROM_TYPE_BUY_NOW = 1;

    /**
     * Request codes that tell the results apart in onActivityResult; the three real-name codes are
     * all handled by one branch.
     */
    public static final int REQUEST_CODE_ADDRESS = 110;
    private static final int REQUEST_ADD_REAL_NAME = 111;
    private static final int REQUEST_SELECT_REAL_NAME = 112;
    private static final int REQUEST_SELECT_COUPON = 113;
    private static final int REQUEST_MANAGE_REAL_NAME = 114;

    /**
     * Extra keys read from result intents in onActivityResult, such as the chosen coupon, the
     * usable-coupon count and the address flags.
     */
    public static final String KEY_SELECT_COUPON = "key_select_coupon";
    public static final String KEY_CAN_USE_COUPON = "key_can_use_coupon";
    public static final String KEY_IS_ADDRESS_LIST_EMPTY = "key_is_address_list_empty";
    public static final String KEY_IS_ADDRESS_REQUEST_SUCCESS = "key_is_address_request_success";
    public static final String KEY_IS_UPDATE_ADDRESS = "key_is_update_address";
    public static final String KEY_RESET_NO_COUPON = "key_reset_no_coupon";
    public static final String KEY_SETTLEMENT_ADDRESS = "key_settlement_address";


    /**
     * Launch-intent extra keys; "type" carries the from-type as a string, which initInfo parses.
     */
    public static final String KEY_FROM_TYPE = "type";
    public static final String KEY_R_DISCOUNT_IDJSON = "rDiscountIDJSON";
    public static final String KEY_O_DISCOUNT_IDJSON = "oDiscountIDJSON";

    /**
     * Read from the application resources when the class is loaded, so the application instance
     * must already exist before this class is first touched.
     */
    private static final int MAX_GIVER_CONTENT_LENGTH = BumpsApplication.getInstance().getResources()
            .getInteger(R.integer.settlement_gift_giver_max_length);
    private static final int MAX_WISH_CONTENT_LENGTH = BumpsApplication.getInstance().getResources()
            .getInteger(R.integer.settlement_gift_wish_max_length);

    public static final String KEY_ITEM_INFO = "itemInfo";
    /**
     * Stays true until showCanUseCoupon runs, so the usable-coupon count is requested after each
     * successful settlement only until the first count arrives.
     */
    private boolean isRequestCoupon = true;
    /**
     * Item description from the launch intent, passed unchanged to every generateOrder call;
     * initInfo closes the page when it is empty.
     */
    private String itemsParams;

    /**
     * Discount id JSON strings from the launch intent, forwarded unchanged to order generation,
     * coupon listing and coupon selection.
     */
    private String mCartOperRDiscountIdJson;
    private String mCartOperODiscountIdJson;

    /**
     * Last valid settlement, set only by setupInfo; commitOrder, openCoupon and
     * onCommitOrderSuccess dereference it, so they need a settlement to have been shown first.
     */
    private SettlementBean mSettlementBean;
    /**
     * A user-chosen address takes precedence: setupInfo fills this from the settlement only while
     * it is still null.
     */
    private Address mAddress;
    private Coupon mCoupon;
    private RealNameSelectionEntity mRealNameSelectionEntity;

    private SettlementPresenter mSettlementPresenter;

    /**
     * Shown next to the coupon row only while no coupon is selected.
     */
    private int mCanUseCouponCount = 0;

    private int fromType = FROM_TYPE_CART;

    /**
     * Index of the selected real name, kept so it can be saved and restored with the selection
     * entity.
     */
    private int mRealNameIndex;

    // 配送时间
    int deliveryDayType = 0;
    /**
     * Sent unchanged as the delivery day by commitOrder; it starts at 0.
     */
    protected View mViewNetError;
    protected View mLayoutSettlement;
    protected ScrollView mScrollView;
    protected View mLayoutAddress;
    protected TextView mTextViewAddressName;
    protected TextView mTextViewAddressPhone;
    protected TextView mTextViewAddress;
    protected TextView mTextViewAddAddressTip;
    protected TextView mTextViewReceiveTime;
    protected TextView mTextViewCoupon;
    protected TextView mTextViewCouponCount;
    protected FrameLayout mFrameLayoutWish;
    protected LinearLayout mGoodsGroupsContainer;
    protected LinearLayout mLayoutInvoiceCheck;
    protected TextView mTextViewNoInvoice;
    protected LinearLayout mLayoutInvoiceBottom;
    protected TextView mTextViewGiftCheck;
    protected TextView mTextViewGiftGiver;
    protected FrameLayout mFrameLayoutGiftGiver;
    protected TextView mTextViewConvenienceWish;
    protected TextView mTextViewWish;
    protected TextView mTextViewGiverInputLength;
    protected TextView mTextViewWishInputLength;
    /**
     * Set when initInfo sends the user to log in; on the next resume, a still logged-out user
     * closes the page and a logged-in one triggers a full reload.
     */
    private boolean mReloadAfterLogin = false;
    /**
     * Makes initInfo read the intent and generate the order only on the first resume, not on every
     * return to the page.
     */
    private boolean isFirst = true;
    /**
     * Chooses which screen onClickAddress opens when no address is selected: the address list, or
     * the add-address form when the list is known to be empty.
     */
    private boolean isAddressListEmpty = false;
    protected TextView mTextFreight;
    protected TextView mTextTax;
    protected TextView mTextDiscount;
    protected TextView mTextTotal;
    protected TextView mTextTaxTip;
    protected TextView mTextSettlementGoods;
    protected TextView mTextViewTotal;
    protected TextView mTextViewGoPayOff;
    protected EditText mEditTextGiftGiver;
    protected EditText mEditTextInvoiceRemark;
    /**
     * Derived from fromType wherever fromType is set, and passed to every generateOrder call.
     */
    private boolean isBuyNow = false;
    protected EditText mEditTextOrderRemark;
    protected EditText mEditTextWish;
    protected TextView mTextViewPersonInvoice;
    protected TextView mTextViewCompanyInvoice;
    protected ImageView mImageViewInvoiceCheckbox;
    protected TextView mTextViewFreightTip;
    protected ImageView mImageInvoiceClean;
    protected ImageView mImageRemarkClean;
    protected TextView mTextViewInvoiceWordNumber;
    protected TextView mTextViewRemarkWordNumber;
    protected RealNameView mRealNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration here is paired with unregistering in onDestroy; the onEvent methods below
        // receive address and payment events through it.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mSettlementPresenter = new SettlementPresenter(this);
    }

    protected void init() {
        // One emoji filter instance is shared by both fields; filters run in array order, so the
        // length cap counts only text the emoji filter has let through.
        EmojiInputFilter emojiInputFilter = new EmojiInputFilter();
        InputFilter.LengthFilter wishInputFilter = new InputFilter.LengthFilter(MAX_WISH_CONTENT_LENGTH);
        InputFilter.LengthFilter giverInputFilter = new InputFilter.LengthFilter(MAX_GIVER_CONTENT_LENGTH);
        mEditTextWish.setFilters(new InputFilter[]{emojiInputFilter, wishInputFilter});
        mEditTextGiftGiver.setFilters(new InputFilter[]{emojiInputFilter, giverInputFilter});
        mRealNameView.setRealNameViewClickedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume so that a return from the login screen is handled; the focus
        // settings let the scroll view take focus ahead of its edit fields.
        initInfo();
        mScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.setOnTouchListener(new SettlementTouchListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the shared coupon manager when the page goes away, before leaving the event bus.
        CouponManager.getInstance().clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter saves its own state first; the fields below are this page's share of it.
        mSettlementPresenter.saveState(outState);

        outState.putBoolean("mReloadAfterLogin", mReloadAfterLogin);

        // A null address or coupon is also serialized, and restoring reads it back through the
        // same JSON parser.
        outState.putString(KEY_STATE_ADDRESS, JSON.toJSONString(mAddress));
        outState.putString(KEY_STATE_COUPON, JSON.toJSONString(mCoupon));

        outState.putString(KEY_STATE_ITEM_PARAMS, itemsParams);

        outState.putString(KEY_R_DISCOUNT_IDJSON, mCartOperRDiscountIdJson);
        outState.putString(KEY_O_DISCOUNT_IDJSON, mCartOperODiscountIdJson);

        // Only the from-type number is stored; isBuyNow is derived from it again on restore.
        outState.putInt(KEY_STATE_FROM_TYPE, fromType);

        outState.putInt(KEY_STATE_REAL_NAME_INDEX, mRealNameIndex);
        outState.putString(KEY_STATE_REAL_NAME, JSON.toJSONString(mRealNameSelectionEntity));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The presenter restores its state before the fields below, since the generateOrder call
        // further down may rely on it.
        mSettlementPresenter.restoreState(savedInstanceState);
        mReloadAfterLogin = savedInstanceState.getBoolean("mReloadAfterLogin");
        if (savedInstanceState != null) {
            // Each object is parsed in its own try block, so one unreadable value does not stop
            // the others from being restored.
            try {
                mAddress = JSON.parseObject(
                        savedInstanceState.getString(KEY_STATE_ADDRESS), Address.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mCoupon = JSON.parseObject(
                        savedInstanceState.getString(KEY_STATE_COUPON), Coupon.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mRealNameSelectionEntity = JSON.parseObject(
                        savedInstanceState.getString(KEY_STATE_REAL_NAME),
                        RealNameSelectionEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fromType = savedInstanceState.getInt(KEY_STATE_FROM_TYPE);
            isBuyNow = fromType == FROM_TYPE_BUY_NOW;

            mRealNameIndex = savedInstanceState.getInt(KEY_STATE_REAL_NAME_INDEX);

            itemsParams = savedInstanceState.getString(KEY_STATE_ITEM_PARAMS);
            mCartOperRDiscountIdJson = savedInstanceState.getString("rDiscountIDJSON");
            mCartOperODiscountIdJson = savedInstanceState.getString("oDiscountIDJSON");
            // The settlement itself is not saved, so when it is null a new settlement is requested
            // with the saved coupon id, but only while the user is still logged in.
            if (mSettlementBean != null) {
                setupInfo(mSettlementBean);
            } else {
                long couponId = mCoupon == null ? 0 : mCoupon.id;
                if(UserSession.getInstance().isLoggedIn()){
                    mSettlementPresenter.generateOrder(isBuyNow, itemsParams, mCartOperRDiscountIdJson, mCartOperODiscountIdJson, couponId);
                }
            }

            // Redraws the address, coupon and real-name sections from the restored values even
            // before a settlement arrives.
            updateAddressInfo();
            updateCouponInfo();
            showRealNames(mRealNameSelectionEntity, mRealNameIndex);
        }
    }

    /**
     * 选择便民祝福
     */
    protected void onSelectConvenienceWishClick() {
        // Both gift inputs drop the keyboard before the popup opens at the bottom of the screen,
        // so it is not covered.
        KeyboardHelper.hide(mEditTextWish, false);
        KeyboardHelper.hide(mEditTextGiftGiver, false);

        // The popup lists the wishes from the string array; WishTextListener receives the one the
        // user picks.
        WishSelectPopup popup = new WishSelectPopup(this, getResources().getStringArray(
                R.array.settlement_wishes));
        popup.setListener(new WishTextListener(this));
        popup.showAtLocation(mTextViewConvenienceWish, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public String pageName() {
        return "结算页";
    }

    /**
     * 礼物的赠言输入框改变
     */
    protected void onEditTextGiftGiverTextChanged(Editable editable) {
        // Fills the counter format with the current length and the giver cap; a null editable
        // counts as length 0.
        String content = getResources().getString(R.string.send_evaluate_content_length,
                editable != null ? editable.length() : 0,
                MAX_GIVER_CONTENT_LENGTH);
        mTextViewGiverInputLength.setText(content);
    }

    /**
     * 贺卡祝福输入框内容改变
     */
    protected void onEditTextWishTextChanged(Editable editable) {
        // Same counter as the giver field, but with the wish cap.
        String content = getResources().getString(R.string.send_evaluate_content_length,
                editable != null ? editable.length() : 0,
                MAX_WISH_CONTENT_LENGTH);
        mTextViewWishInputLength.setText(content);
    }

    /**
     * 赠送礼物被点击
     */
    protected void onGiftCheckClick() {
        // The toggled selection state is also what commitOrder reads to decide whether the giver
        // and wish fields are required.
        mTextViewGiftCheck.setSelected(!mTextViewGiftCheck.isSelected());

        if (mTextViewGiftCheck.isSelected()) {
            showSetGiftContent();
        } else {
            hideSetGiftContent();
        }
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

    @Override
    public String pageParams() {
        return null;
    }

    /**
     * 显示赠送礼物的信息填写
     */
    private void showSetGiftContent() {
        // Shows the giver and wish inputs along with the ready-made wish picker.
        mTextViewGiftGiver.setVisibility(View.VISIBLE);
        mFrameLayoutGiftGiver.setVisibility(View.VISIBLE);

        mTextViewWish.setVisibility(View.VISIBLE);
        mFrameLayoutWish.setVisibility(View.VISIBLE);

        mTextViewConvenienceWish.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏赠送礼物的信息填写
     */
    private void hideSetGiftContent() {
        // Only hides the inputs; any text already typed stays and is still sent by commitOrder.
        mTextViewGiftGiver.setVisibility(View.GONE);
        mFrameLayoutGiftGiver.setVisibility(View.GONE);

        mTextViewWish.setVisibility(View.GONE);
        mFrameLayoutWish.setVisibility(View.GONE);

        mTextViewConvenienceWish.setVisibility(View.GONE);
    }

    /**
     * Status 0 closes this page; every other status is ignored, including the status 3 that this
     * page itself posts in onCommitOrderSuccess.
     */
    public void onEvent(PayOrderRequest event) {
        switch (event.status) {
            case 0:
                if (!isFinishing()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Three cases. First resume while logged out: send the user to log in and mark a reload. Back
     * from login and still logged out: close. Logged in on the first resume or after login: load.
     * A logged-in resume after the first does nothing.
     */
    public void initInfo() {

        if (mReloadAfterLogin && !UserSession.getInstance().isLoggedIn()) {
            finish();
        } else if (!UserSession.getInstance().isLoggedIn()) {
            mReloadAfterLogin = true;
            BTRouter.startAction(this, "login");
            return;
        } else if (isFirst || mReloadAfterLogin) {
            isFirst = false;
            mReloadAfterLogin = false;
            // The intent extras are read only here; a reload after login reads them again.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                itemsParams = bundle.getString(KEY_ITEM_INFO);
                mCartOperRDiscountIdJson = bundle.getString(KEY_R_DISCOUNT_IDJSON);
                mCartOperODiscountIdJson = bundle.getString(KEY_O_DISCOUNT_IDJSON);
                // The from-type arrives as a string: "1" becomes buy-now, an unparsable value
                // falls back to cart, and a missing or empty value leaves the current fromType
                // unchanged.
                String fromTypeStr = bundle.getString(KEY_FROM_TYPE);
                if (!TextUtils.isEmpty(fromTypeStr)) {
                    try {
                        fromType = Integer.parseInt(fromTypeStr);
                    } catch (Exception e) {
                        fromType = FROM_TYPE_CART;
                    }
                    isBuyNow = fromType == FROM_TYPE_BUY_NOW;
                }
            }
            // Without item parameters no settlement can be generated, so the page closes.
            if (TextUtils.isEmpty(itemsParams)) {
                ToastUtils.showToast("empty params");
                finish();
                return;
            }

            // Both the content and the error view stay invisible until the presenter answers and
            // setNetError shows one of them.
            mViewNetError.setVisibility(View.INVISIBLE);
            mLayoutSettlement.setVisibility(View.INVISIBLE);

            // A coupon id of 0 means no coupon.
            long couponId = mCoupon == null ? 0 : mCoupon.id;
            mSettlementPresenter.generateOrder(isBuyNow, itemsParams, mCartOperRDiscountIdJson, mCartOperODiscountIdJson, couponId);
            // Personal invoice is the default type; updateInvoiceType switches it.
            mTextViewPersonInvoice.setSelected(true);

            // Both remark fields are capped at 50 characters with live counters; this runs on
            // every load, so after a login reload the limits are attached again.
            InputLengthLimiter.applyLengthLimit(mEditTextInvoiceRemark, 50, new InvoiceWordCounter(this));
            InputLengthLimiter.applyLengthLimit(mEditTextOrderRemark, 50, new RemarkWordCounter(this));
            mEditTextOrderRemark.setOnFocusChangeListener(new ReportFocusLossListener(this));
        }
    }

    /**
     * 地址变化消息的处理监听。
     */
    public void onEvent(AddressEventFactory.AddressEvent event) {
        // Event types 0 and 1 are handled alike. An empty or missing list clears the address.
        // Otherwise the current address is kept only if its id is still in the list, and it is
        // replaced by the list's fresh copy: current id 7 with 7 in the list keeps it, without 7
        // it is cleared.
        if (!isFinishing()) {
            switch (event.type) {
                case 0:
                case 1:
                    final AddressBean addressBean = event.addressBean;
                    if (addressBean == null || addressBean.addressInfoArray == null || addressBean.addressInfoArray.size() <= 0) {
                        mAddress = null;
                        updateAddressInfo();
                        break;
                    }
                    // 有地址时，判断原地址的ID有是否还存在
                    for (final Address address : addressBean.addressInfoArray) {
                        if (mAddress != null && address.id == mAddress.id) {
                            mAddress = address;
                            updateAddressInfo();
                            return;
                        }
                    }
                    mAddress = null;
                    updateAddressInfo();
                    break;
                default:
                    break;
            }
        }
    }

    public void onClick(View v) {
        // Enter and exit calls frame the click handling for tracing, so every case must fall
        // through to the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mImageViewBack: // 返回按钮
                finish();
                break;
            case R.id.mImageInvoiceClean: // 清空发票备注
                mEditTextInvoiceRemark.setText("");
                break;
            case R.id.mImageRemarkClean: // 清空订单备注
                mEditTextOrderRemark.setText("");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /** 点击“请选择收货地址” */
    public void onClickAddress() {
        // With an address selected, the address list opens with its id (as a string) marked as
        // selected; without one, the list opens, or the add-address form when the list is known to
        // be empty.
        if (mAddress != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("selectedId", mAddress.id);
            BTRouter.startActionForResult(this, "address", REQUEST_CODE_ADDRESS, "selectedId", String.valueOf(mAddress.id));
        } else {
            if (!isAddressListEmpty) {
                BTRouter.startActionForResult(this, "address", REQUEST_CODE_ADDRESS);
            } else {
                BTRouter.startActionForResult(this, "address_update", REQUEST_CODE_ADDRESS);
            }
        }
    }

    /** 点击“网络不给力，点击重试” */
    public void onClickNetError() {
        // Retries with the coupon currently chosen and hides the error view until the new answer
        // arrives.
        long couponId = mCoupon == null ? 0 : mCoupon.id;
        mSettlementPresenter.generateOrder(isBuyNow, itemsParams, mCartOperRDiscountIdJson, mCartOperODiscountIdJson, couponId);
        mViewNetError.setVisibility(View.INVISIBLE);
    }

    /** 点击“公司”、“个人” */
    public void updateInvoiceType(View view) {
        // Works like a radio group: both invoice-type views are cleared, then only the tapped view
        // is selected.
        mTextViewPersonInvoice.setSelected(false);
        mTextViewCompanyInvoice.setSelected(false);
        view.setSelected(true);
    }

    /** 点击“结算” */
    public void commitOrder() {
        // Checks run in order: address, then a real name when the presenter requires one, then the
        // giver and the wish when gift is on; the first failure shows a toast and stops.
        com.jalsania.analytics.Analytics.onEvent(this,"16003");
        if (mAddress == null) {
            ToastUtils.showToast(R.string.settlement_chose_address);
            return;
        }

        // No coupon is sent here as a null string, unlike generateOrder, which takes 0.
        String couponIdStr = mCoupon == null ? null : "" + mCoupon.id;
        String addressId = "" + mAddress.id;
        String remark = mEditTextOrderRemark.getText().toString();
        // The invoice flag is 1 or 0 from the checkbox; the invoice remark is sent only when the
        // checkbox is selected, and is otherwise empty.
        int needInvoice = mImageViewInvoiceCheckbox.isSelected() ? 1 : 0;

        // 是否需要发票
        String invoiceRemark = "";
        if (mImageViewInvoiceCheckbox.isSelected()) {
            invoiceRemark = mEditTextInvoiceRemark.getText().toString();
        }

        // 是否需要实名
        RealName selectedRealName = null;
        if (mSettlementPresenter.isNeedRealName()) {
            selectedRealName = mRealNameView.getSelectedRealName();
            if (selectedRealName == null) {
                ToastUtils.showToast(getString(R.string.text_real_name_no_real_name_selected_tip));
                return;
            }
        }

        // 是否送礼物
        if (mTextViewGiftCheck.isSelected()) {
            if (TextUtils.isEmpty(mEditTextGiftGiver.getText())) {
                ToastUtils.showToast(R.string.settlement_sub_title_no_giver_toast);
                return;
            }
            if (TextUtils.isEmpty(mEditTextWish.getText())) {
                ToastUtils.showToast(R.string.settlement_sub_title_no_wish_toast);
                return;
            }
        }

        // Gift texts are always sent, along with the gift flag; the two discount JSONs are built
        // by the settlement with arguments 1 and 3 rather than taken from the launch intent.
        mSettlementPresenter.makeOrder(
                mSettlementBean.makeOrderParams(),
                couponIdStr,
                fromType,
                deliveryDayType,
                addressId,
                selectedRealName == null ? null : String.valueOf(selectedRealName.id),
                needInvoice,
                invoiceRemark,
                remark,
                mEditTextGiftGiver.getText().toString(),
                mEditTextWish.getText().toString(),
                mTextViewGiftCheck.isSelected(),
                mSettlementBean.makeDiscountIDJSON(1),
                mSettlementBean.makeDiscountIDJSON(3));
    }

    /** 点击"选择优惠" */
    public void openCoupon() {
        // The two branches differ only in the couponId extra, which passes the current coupon to
        // the selection screen.
        if (mCoupon == null) {
            BTRouter.startActionForResult(this, "coupon_select", REQUEST_SELECT_COUPON,
                    "cartInfo", mSettlementBean.makeOrderParams(),
                    "rDiscountIDJSON", mCartOperRDiscountIdJson,
                    "oDiscountIDJSON", mCartOperODiscountIdJson,
                    "type", fromType + "");
        } else {
            BTRouter.startActionForResult(this, "coupon_select", REQUEST_SELECT_COUPON,
                    "cartInfo", mSettlementBean.makeOrderParams(),
                    "couponId", mCoupon.id + "",
                    "rDiscountIDJSON", mCartOperRDiscountIdJson,
                    "oDiscountIDJSON", mCartOperODiscountIdJson,
                    "type", fromType + "");
        }
        // Logged after the coupon screen has been launched, in either branch.
        com.jalsania.analytics.Analytics.onEvent(this,"16000");
    }

    /** 点击"选择时间" */
    public void onClickReceiverTime() {
        // The time picker reuses the popup class; ReceiverTimeSelectedHandler receives the chosen
        // time.
        WishChooserPopup timePopup = new WishChooserPopup(this);
        timePopup.setListener(new ReceiverTimeSelectedHandler(this));
        timePopup.showAtLocation(mTextViewReceiveTime, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A null bean, a null or empty order list or a null first order shows the network error view.
     * Only the first order is rendered and used for the cost figures.
     */
    public void setupInfo(final SettlementBean settlementBean) {
        if (settlementBean == null || settlementBean.orders == null || settlementBean.orders.isEmpty() ||
                settlementBean.orders.get(0) == null) {
            setNetError(true);
            return;
        }

        mSettlementBean = settlementBean;
        // A user-chosen address is kept across settlements; a settlement without an address marks
        // the address list as empty, and this method never sets that flag back to false.
        if (mAddress == null) {
            mAddress = settlementBean.address;
        }
        if (settlementBean.address == null) {
            isAddressListEmpty = true;
        }
        // Set before updateAddressInfo, which asks the presenter for real names using this flag.
        mSettlementPresenter.setNeedRealName(settlementBean.needRealName());

        updateAddressInfo();
        updateCouponInfo();

        // Earlier order views are removed so that a new settlement replaces the goods list instead
        // of adding to it.
        mGoodsGroupsContainer.removeAllViews();
        if (settlementBean.orders.size() >= 1) {
            final View view = SettlementOrderView.create(this, settlementBean.orders.get(0));
            mGoodsGroupsContainer.addView(view);
        }

        // 发票判断
        mLayoutInvoiceCheck.setVisibility(settlementBean.invoice ? View.VISIBLE : View.GONE);
        // The invoice option and the no-invoice text are switched by settlementBean.invoice, so
        // exactly one of them shows.
        mTextViewNoInvoice.setVisibility(settlementBean.invoice ? View.GONE : View.VISIBLE);

        Order orderCanUseCoupon = settlementBean.orders.get(0);

        // Amounts arrive in yuan and are turned into fen before formatting; with no cost info the
        // cost texts keep their previous values.
        CostInfo costInfo = orderCanUseCoupon.getCostInfo();
        if (costInfo != null) {
            mTextSettlementGoods.setText(PriceFormatter.formatPrice(PriceFormatter.yuanToFen(costInfo.productAmountYuan)));
            mTextFreight.setText(PriceFormatter.formatPositive(PriceFormatter.yuanToFen(costInfo.moneyLogisticsYuan)));
            // Freight tip in order of precedence: whole-order free postage (a threshold of 0 reads
            // as all free, otherwise the threshold cut to an int, e.g. 99.9 shows 99), then
            // first-order free postage, then a postage coupon (useType 3) with its money;
            // otherwise the tip is hidden.
            if (settlementBean.supportWholeExepmptPost) {
                if ((int) settlementBean.wholeExepmptPostMoney == 0) {
                    mTextViewFreightTip.setText(R.string.settlement_transport_postage_all_free);
                } else {
                    mTextViewFreightTip.setText(getString(R.string.settlement_transport_postage_free, String.valueOf((int) settlementBean.wholeExepmptPostMoney)));
                }
                mTextViewFreightTip.setVisibility(View.VISIBLE);
            } else if (settlementBean.hasFirstOrderExepmptPost) {
                mTextViewFreightTip.setVisibility(View.VISIBLE);
                mTextViewFreightTip.setText(R.string.settlement_transport_first_order_free);
            } else if (mCoupon != null && mCoupon.useType == 3) {
                mTextViewFreightTip.setText(getString(R.string.settlement_transport_coupon_tip, mCoupon.money));
                mTextViewFreightTip.setVisibility(View.VISIBLE);
            } else {
                mTextViewFreightTip.setVisibility(View.GONE);
            }

            // The discount is shown as negative; when the order is tax-free the tax amount is
            // still shown, struck through from first to last character.
            mTextDiscount.setText(PriceFormatter.formatNegative(PriceFormatter.yuanToFen(costInfo.discountYuan)));
            Spannable taxText = PriceFormatter.formatPositive(PriceFormatter.yuanToFen(costInfo.productTaxFeeYuan));
            if (orderCanUseCoupon.orderHeadInfo.freeTax) {
                taxText.setSpan(new StrikethroughSpan(), 0, taxText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTextTax.setText(taxText);
            // The tax tip from the order header shows only when it is non-empty.
            if (!TextUtils.isEmpty(orderCanUseCoupon.orderHeadInfo.productTaxFeeTips)) {
                mTextTaxTip.setText(orderCanUseCoupon.orderHeadInfo.productTaxFeeTips);
                mTextTaxTip.setVisibility(View.VISIBLE);
            } else {
                mTextTaxTip.setVisibility(View.GONE);
            }

            // Only item trade type 1 shows the two gift sections.
            if (orderCanUseCoupon.getOrderInfo().itemTradeType == 1) {
                findViewById(R.id.mSettlementGift).setVisibility(View.VISIBLE);
                findViewById(R.id.mNoTakeApartOrderGift).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.mSettlementGift).setVisibility(View.GONE);
                findViewById(R.id.mNoTakeApartOrderGift).setVisibility(View.GONE);
            }

            mTextTax.setText(taxText);
            // The total comes from the sum over all orders, not from the first order; a total of
            // zero or less becomes 0.01 per order, so two orders show 0.02.
            float totlePrice = settlementBean.sumCostInfo.orderFinalAmountYuan;
            if (totlePrice <= 0) {
                totlePrice = 0.01f * settlementBean.orders.size();
            }

            // Pads the total with leading spaces up to the tax text's length so the two line up: a
            // tax text of 8 characters and a total of 6 gives 2 spaces, and a longer total gets
            // none.
            int taxW = mTextTax.getText().toString().length();
            Spannable totalText = PriceFormatter.formatPrice(PriceFormatter.yuanToFen(totlePrice));
            int n = taxW - totalText.length();
            String space = "";
            if (n > 0) {
                for (int i = 0; i < n; i++) {
                    space = space + " ";
                }
            }

            mTextTotal.setText(space + totalText);
            mTextViewTotal.setText(PriceFormatter.formatPrice(PriceFormatter.yuanToFen(totlePrice)));
        }
    }

    /**
     * Also asks the presenter for real names on every call, even with a null address, with the
     * flag false; onActivityResult passes true instead.
     */
    private void updateAddressInfo() {
        if (mAddress != null) {
            mTextViewAddressName.setText(getString(R.string.settlement_address_name, mAddress.name));
            mTextViewAddressPhone.setText(mAddress.phoneNo);
            mTextViewAddress.setText(mAddress.getFullAddress());
            mLayoutAddress.setVisibility(View.VISIBLE);
            mTextViewAddAddressTip.setVisibility(View.GONE);
        } else {
            mLayoutAddress.setVisibility(View.GONE);
            mTextViewAddAddressTip.setVisibility(View.VISIBLE);
        }
        mSettlementPresenter.requestRealNameFromAddress2(mAddress, false);
    }

    /**
     * The coupon count shows only when no coupon is chosen; otherwise the label depends on
     * useType: 2 cash, 3 postage, 1 voucher with its useLimit, and any other type falls back to
     * the plain title.
     */
    private void updateCouponInfo() {
        if (mCoupon == null) {
            mTextViewCoupon.setText(getString(R.string.settlement_sub_title_coupon));
            mTextViewCouponCount.setVisibility(View.VISIBLE);
            mTextViewCouponCount.setText(getString(R.string.coupon_can_use_count, mCanUseCouponCount));
        } else {
            mTextViewCouponCount.setVisibility(View.GONE);
            switch (mCoupon.useType) {
                case 2:
                    mTextViewCoupon.setText(getString(R.string.settlement_sub_title_use_cash_coupon, mCoupon.money));
                    break;
                case 3:
                    mTextViewCoupon.setText(getString(R.string.settlement_sub_title_use_postage_coupon, mCoupon.money));
                    break;
                case 1:
                    mTextViewCoupon.setText(getString(R.string.settlement_sub_title_use_voucher_coupon, mCoupon.money, String.valueOf(mCoupon.useLimit)));
                    break;
                default:
                    mTextViewCoupon.setText(getString(R.string.settlement_sub_title_coupon));
                    break;
            }
        }
    }

    // 显示详情、隐藏详情
    public void updateInvoice() {
        // Toggles the checkbox and shows the invoice details only while it is selected;
        // commitOrder reads the same selection state.
        mImageViewInvoiceCheckbox.setSelected(!mImageViewInvoiceCheckbox.isSelected());
        final boolean invoiceCheckboxSelected = mImageViewInvoiceCheckbox.isSelected();

        mLayoutInvoiceBottom.setVisibility(invoiceCheckboxSelected ? View.VISIBLE : View.GONE);
        com.jalsania.analytics.Analytics.onEvent(this,"16002");
    }

    private void setNetError(boolean isError) {
        // Shows exactly one of the content layout and the error view.
        mLayoutSettlement.setVisibility(isError ? View.GONE : View.VISIBLE);
        mViewNetError.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The empty-list flag is updated only when the address list request succeeded, defaulting
        // to true; the address (possibly null) is taken when the list succeeded or an address was
        // edited, and neither case otherwise changes it.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == Activity.RESULT_OK) {
            boolean isAddressListSuccess = data.getBooleanExtra(KEY_IS_ADDRESS_REQUEST_SUCCESS, false);
            boolean isUpdateAddress = data.getBooleanExtra(KEY_IS_UPDATE_ADDRESS, false);
            if (isAddressListSuccess) {
                isAddressListEmpty = data.getBooleanExtra(KEY_IS_ADDRESS_LIST_EMPTY, true);
            }
            if (isAddressListSuccess || isUpdateAddress) {
                mAddress = data.getParcelableExtra(KEY_SETTLEMENT_ADDRESS);
                updateAddressInfo();
            }
        } else if ((requestCode == REQUEST_SELECT_REAL_NAME
                || requestCode == REQUEST_ADD_REAL_NAME
                || requestCode == REQUEST_MANAGE_REAL_NAME)
                && resultCode == Activity.RESULT_OK) {
            // Rebuilds the selection from the returned list, keeping only names equal to the
            // current address name; the total counts every returned entry, skipped ones included.
            // With no match the real names are requested again with the flag true.
            if (data != null) {
                RealNameSelectionEntity selectionEntity = new RealNameSelectionEntity();
                selectionEntity.conformRealNameV2s = new ArrayList<>();
                ArrayList<RealName> addRealNames = data.getParcelableArrayListExtra("KEY_ADD_OR_EDIT_REAL_NAME");
                boolean hasStoreRealName = false;
                if (addRealNames != null && !addRealNames.isEmpty()) {
                    selectionEntity.totalRealNameNum = addRealNames.size();
                    for (RealName addRealName : addRealNames) {
                        if (addRealName == null || TextUtils.isEmpty(addRealName.name)) {
                            continue;
                        }
                        if (addRealName.name.equals(mSettlementPresenter.getCurrentAddressName())) {
                            selectionEntity.conformRealNameV2s.add(addRealName);
                            hasStoreRealName = true;
                        }
                    }
                }
                if (hasStoreRealName) {
                    showRealNames(selectionEntity, data.getIntExtra("selected_index", 0));
                } else {
                    mSettlementPresenter.requestRealNameFromAddress2(mAddress, true);
                }
            }
        } else if (requestCode == REQUEST_SELECT_COUPON && resultCode == Activity.RESULT_OK) {
            // A new settlement is generated with the chosen coupon's id, or 0 when none came back;
            // a missing count extra keeps the previous count.
            mCoupon = data.getParcelableExtra(KEY_SELECT_COUPON);
            mCanUseCouponCount = data.getIntExtra(KEY_CAN_USE_COUPON, mCanUseCouponCount);
            if (mCoupon != null) {
                mSettlementPresenter.generateOrder(isBuyNow, itemsParams, mCartOperRDiscountIdJson, mCartOperODiscountIdJson, mCoupon.id);
            } else {
                mCoupon = null;
                mSettlementPresenter.generateOrder(isBuyNow, itemsParams, mCartOperRDiscountIdJson, mCartOperODiscountIdJson, 0);
            }
        }
    }

    @Override
    public void onSettlementSuccess(SettlementBean settlementBean) {
        // A null result is ignored; the error view is hidden first, but setupInfo shows it again
        // when the settlement has no usable first order.
        if (settlementBean != null) {
            setNetError(false);
            setupInfo(settlementBean);
            if (isRequestCoupon) {
                mSettlementPresenter.requestCanUseCoupons(settlementBean.makeOrderParams(), mCartOperRDiscountIdJson, mCartOperODiscountIdJson, fromType + "");
            }
        }
    }

    @Override
    public void onSettlementError(String msg) {
        // Any settlement failure shows the retry view; the message is not shown.
        setNetError(true);
    }

    @Override
    public void onCommitOrderSuccess(final MakeOrderBean bean) {
        // Status 3 does not close this page through its own onEvent, so it closes itself below.
        // The image comes from the first goods of the first combination of the first order, and
        // the money is given to two decimals, e.g. 12.5 as "12.50".
        EventBus.getDefault().post(new PayOrderRequest(3));
        Goods goods = (Goods) mSettlementBean.orders.get(0).mCombinationListWrapper.mCombinationGoodsList.get(0).mGoodsList.get(0);
        BTRouter.startAction(this, "payment_choice",
                "orderId", bean.orderHeadInfo.id, "money", String.format("%.2f", bean.costInfo.orderFinalAmountYuan), "trade",
                bean.orderHeadInfo.itemTradeType + "", "skuImg", goods.imageUrl);
        finish();
    }

    @Override
    public void onCommitOrderError(String msg) {
    }

    @Override
    public void showRealNameLoadingView() {
        // The real-name section is made visible before its checking state shows.
        mRealNameView.setVisibility(View.VISIBLE);
        mRealNameView.showChecking();
    }

    @Override
    public void showRealNames(RealNameSelectionEntity realNameSelectionEntity, int selectedIndex) {
        // Both values are stored so onSaveInstanceState can keep the current selection.
        this.mRealNameIndex = selectedIndex;
        this.mRealNameSelectionEntity = realNameSelectionEntity;
        mRealNameView.setVisibility(View.VISIBLE);
        mRealNameView.setRealNames(realNameSelectionEntity, selectedIndex);
    }

    @Override
    public void hideRealNameView() {
        mRealNameView.setVisibility(View.GONE);
    }

    @Override
    public void showRealNameWithNoAddress() {
        mRealNameView.showNoAddress();
    }

    @Override
    public void addNewRealName() {
        // The current address name is passed to the edit screen to fill in the new real name.
        String realName = mSettlementPresenter.getCurrentAddressName();
        Log.d(TAG, "addNewRealName() called with: " + "realName is " + realName);
        BTRouter.startActionForResult(this, "edit_real_name", REQUEST_ADD_REAL_NAME, "realName", realName);
    }

    @Override
    public void selectRealName(RealNameSelectionEntity realNameSelectionEntity, int selectedIndex) {
        String realName = mSettlementPresenter.getCurrentAddressName();
        // The selection is passed as JSON and the index as a string, as the router extras are
        // strings.
        BTRouter.startActionForResult(this, "select_real_name", REQUEST_SELECT_REAL_NAME,
                "real_names_entity", JSON.toJSONString(realNameSelectionEntity),
                "real_name", realName,
                "selection_index", String.valueOf(selectedIndex));
    }

    @Override
    public void manageRealNames() {
        BTRouter.startActionForResult(this, "realname_manage", REQUEST_MANAGE_REAL_NAME);
    }

    @Override
    public void showCanUseCoupon(int count) {
        // Clearing the flag stops onSettlementSuccess from asking for the count again after later
        // settlements, such as those triggered by a coupon change.
        isRequestCoupon = false;
        mCanUseCouponCount = count;
        updateCouponInfo();
    }
}
