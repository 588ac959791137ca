/*
 * onCreate reads the order's extras, clears the shared CouponManager selection, stores the
 * preselected id and asks CouponRequester for the coupons. The answer is grouped and the
 * preselected coupon marked before showCoupons merges usable, then unusable, rows into the
 * adapter. Row taps arrive as CouponSelectEvent on the EventBus, so the activity registers in
 * onCreate and unregisters in onDestroy. confirm reads the selection back from CouponManager into
 * the result.
 */
package com.jalsania.bumpstobabes.coupon.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.coupon.ActivateCouponView;
import com.jalsania.bumpstobabes.coupon.CouponListAdapter;
import com.jalsania.bumpstobabes.coupon.CouponManager;
import com.jalsania.bumpstobabes.coupon.CouponSelectEvent;
import com.jalsania.bumpstobabes.coupon.CouponsView;
import com.jalsania.bumpstobabes.coupon.a.CouponItemEntry;
import com.jalsania.bumpstobabes.coupon.a.CouponListBuilder;
import com.jalsania.bumpstobabes.coupon.a.CouponListItem;
import com.jalsania.bumpstobabes.entity.net.CouponsBean;
import com.jalsania.bumpstobabes.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The screen of route "coupon_select", opened by the checkout for a result: the coupons the
 * order's lines ("cartInfo", "rDiscountIDJSON", "oDiscountIDJSON", "type") can use, then those it
 * cannot; one may be chosen (the order's current one, "couponId", comes chosen), or a code
 * activated, whose coupon is then chosen. Confirm and back return the choice (key_select_coupon,
 * null for none) and how many coupons the order can use (key_can_use_coupon).
 */
public class CouponSelectActivity extends BaseActivity implements CouponsView, ActivateCouponView {

    /**
     * These are the keys the checkout reads from the returned Intent.
     */
    public static final String KEY_SELECT_COUPON = "key_select_coupon";
    public static final String KEY_CAN_USE_COUPON = "key_can_use_coupon";

    EditText mEditTextCode;
    private final CouponListAdapter mAdapter = new CouponListAdapter(true);
    private String mCartInfo;
    private String mRDiscountIdJson;
    private String mODiscountIdJson;
    private String mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select);
        mEditTextCode = (EditText) findViewById(R.id.mEditTextCouponCode);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.mTextViewActivate).setOnClickListener(new ActivateCodeClickListener(this));
        findViewById(R.id.mTextViewConfirm).setOnClickListener(new ConfirmCouponClickListener(this));
        findViewById(R.id.mImageViewBack).setOnClickListener(new ConfirmCouponClickListener(this));

        Intent intent = getIntent();
        mCartInfo = intent.getStringExtra("cartInfo");
        mRDiscountIdJson = intent.getStringExtra("rDiscountIDJSON");
        mODiscountIdJson = intent.getStringExtra("oDiscountIDJSON");
        mFromType = intent.getStringExtra("type");
        // Stays 0, meaning no coupon, when the extra is missing or not a number;
        // Long.parseLong(null) also throws NumberFormatException.
        long couponId = 0;
        try {
            couponId = Long.parseLong(intent.getStringExtra("couponId"));
        } catch (NumberFormatException e) {
            // no coupon chosen yet
        }
        // The singleton may still hold a choice from an earlier visit, so it is cleared before the
        // preselected id is stored.
        CouponManager.getInstance().setSelectedCoupon(null);
        CouponManager.getInstance().setPreselectedCouponId(couponId);
        // Registers for CouponSelectEvent; the matching unregister in onDestroy stops the bus from
        // holding a finished activity.
        EventBus.getDefault().register(this);
        // The cast picks which CouponRequester constructor applies, since this class implements
        // both view interfaces. The answer arrives in onReqCouponsSuccess or onReqCouponsError.
        new CouponRequester((CouponsView) this).queryUsableCoupons(mCartInfo, mRDiscountIdJson, mODiscountIdJson, mFromType);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void activate() {
        // The trimmed code is sent together with the same order extras as the first query. The
        // answer arrives in onActivateCouponSuccess or onActivateCouponError.
        new CouponRequester((ActivateCouponView) this).activateCoupon(mEditTextCode.getText().toString().trim(),
                mCartInfo, mRDiscountIdJson, mODiscountIdJson, mFromType);
    }

    /** Returns the choice to the checkout. */
    void confirm() {
        CouponItemEntry selected = CouponManager.getInstance().getSelectedCoupon();
        Intent data = new Intent();
        // With no selection the extra is null, which stands for no coupon.
        data.putExtra(KEY_SELECT_COUPON, selected == null ? null : selected.getCoupon());
        // Counts the usable list, not the selection; for example, three usable coupons and none
        // chosen still returns 3.
        data.putExtra(KEY_CAN_USE_COUPON, CouponManager.getInstance().getUsableCoupons().size());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back returns the current choice with RESULT_OK rather than cancelling.
        confirm();
    }

    /** One coupon at most: choosing one drops the one chosen before. */
    public void onEvent(CouponSelectEvent event) {
        CouponManager manager = CouponManager.getInstance();
        // The tapped entry already carries its new state, so only the others are cleared; for
        // example, tapping B while A is chosen deselects A and makes B the selection.
        if (event.couponItem.isSelected()) {
            for (CouponListItem item : manager.getUsableCoupons()) {
                if (item != event.couponItem && item instanceof CouponItemEntry) {
                    ((CouponItemEntry) item).setSelected(false);
                }
            }
            manager.setSelectedCoupon(event.couponItem);
        } else if (manager.getSelectedCoupon() == event.couponItem) {
            manager.setSelectedCoupon(null);
        }
        // Redraws every row so that the cleared entries show unchecked.
        showCoupons();
    }

    private void showCoupons() {
        // Builds a new list each time, usable first, then unusable, so the adapter never holds
        // CouponManager's own list.
        List<CouponListItem> items = new ArrayList<>(CouponManager.getInstance().getUsableCoupons());
        items.addAll(CouponManager.getInstance().getUnusableCoupons());
        mAdapter.setItems(items);
    }

    @Override
    public void onReqCouponsSuccess(CouponsBean bean) {
        CouponListBuilder.groupCoupons(bean, true);
        // Uses the id stored in onCreate, after groupCoupons has filed this answer into
        // CouponManager.
        CouponListBuilder.selectPreselectedCoupon();
        showCoupons();
    }

    @Override
    public void onReqCouponsError(String message) {
        // On failure, whatever lists CouponManager holds are shown.
        showCoupons();
    }

    @Override
    public void onActivateCouponSuccess(CouponsBean couponsBean) {
        mEditTextCode.setText(null);
        // Adds the answer's coupons to the lists already held instead of querying the whole list
        // again.
        CouponListBuilder.appendCoupons(null, couponsBean, true);
        showCoupons();
    }

    @Override
    public void onActivateCouponError(String message) {
        // A null message means there is nothing to add.
        if (message != null) {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public String pageName() {
        return "选择优惠券";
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
