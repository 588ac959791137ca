/*
 * Builds the tab strip, code box and list in onCreateView, then in onActivityCreated creates the
 * presenter, which answers through CouponsView and ActivateCouponView. Fetched coupons are filed
 * by CouponListBuilder into the shared CouponManager singleton, and showTab reads the current
 * tab's list back from it into the adapter. The singleton's lists are emptied when the fragment is
 * destroyed.
 */
package com.jalsania.bumpstobabes.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseFragment;
import com.jalsania.bumpstobabes.coupon.a.CouponListBuilder;
import com.jalsania.bumpstobabes.coupon.a.CouponListItem;
import com.jalsania.bumpstobabes.entity.net.CouponsBean;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.List;

/**
 * The user's coupons (route "coupon"): three tabs, unused, used and expired, over the list the
 * server answers, a code to activate, and pull to refresh. Opening it reads the coupon red point.
 */
public class CouponListFragment extends BaseFragment implements CouponsView, ActivateCouponView {

    /**
     * The indices match the order of mTabs and the index each CouponTabClickListener carries.
     */
    static final int TAB_UNUSED = 0;
    static final int TAB_USED = 1;
    static final int TAB_EXPIRED = 2;

    CouponPresenter mCouponListPresenter;
    PullToRefreshView mPullToRefreshView;
    EditText mEditTextCode;
    TextView[] mTabs;
    View mViewEmpty;
    /**
     * Remembered so that a reload or an error redraws the tab the user is on.
     */
    int mTab = TAB_UNUSED;
    private final CouponListAdapter mAdapter = new CouponListAdapter(false);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.mPullToRefreshView);
        mEditTextCode = (EditText) view.findViewById(R.id.mEditTextCouponCode);
        mViewEmpty = view.findViewById(R.id.mViewEmpty);
        mTabs = new TextView[] {(TextView) view.findViewById(R.id.mTextViewTabUnused),
                (TextView) view.findViewById(R.id.mTextViewTabUsed), (TextView) view.findViewById(R.id.mTextViewTabExpired)};
        // Each listener captures its index i, so a tap on tab i calls showTab(i).
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setOnClickListener(new CouponTabClickListener(this, i));
        }
        view.findViewById(R.id.mTextViewActivate).setOnClickListener(new ActivateClickListener(this));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created once the host activity exists; loadCoupons answers through onReqCouponsSuccess
        // or onReqCouponsError.
        mCouponListPresenter = new CouponPresenter(this, this);
        mPullToRefreshView.setOnRefreshListener(new CouponListRefreshListener(this));
        mCouponListPresenter.loadCoupons();
        mCouponListPresenter.markRedPointRead();
    }

    @Override
    public void onDestroy() {
        // Empties the shared lists and selection, so the next screen using CouponManager starts
        // from nothing.
        CouponManager.getInstance().clear();
        super.onDestroy();
    }

    void showTab(int tab) {
        mTab = tab;
        // Only the chosen tab is marked selected; for example, showTab(2) selects the expired tab
        // and deselects the other two.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == tab);
        }
        CouponManager manager = CouponManager.getInstance();
        // Any index other than used or expired falls back to the unused list.
        List<CouponListItem> items = tab == TAB_USED ? manager.getUsedCoupons()
                : tab == TAB_EXPIRED ? manager.getExpiredCoupons() : manager.getUnusedCoupons();
        mAdapter.setItems(items);
        // An empty list shows the empty view in place of rows.
        mViewEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void activate() {
        // Trimmed so that spaces around a pasted code are not sent; an empty code is still passed
        // on to the presenter.
        mCouponListPresenter.activateCoupon(mEditTextCode.getText().toString().trim());
    }

    @Override
    public void onReqCouponsSuccess(CouponsBean bean) {
        mPullToRefreshView.setRefreshing(false);
        // Files the answer into CouponManager, from which showTab then reads the current tab's
        // list.
        CouponListBuilder.groupCoupons(bean, false);
        showTab(mTab);
    }

    @Override
    public void onReqCouponsError(String message) {
        mPullToRefreshView.setRefreshing(false);
        // On failure the lists already held, or empty ones, are shown again, so the spinner stops
        // and the empty view settles.
        showTab(mTab);
    }

    /** The code is spent: the list is loaded again, the new coupon among the unused ones. */
    @Override
    public void onActivateCouponSuccess(CouponsBean couponsBean) {
        mEditTextCode.setText(null);
        // The reload answers later, so showTab below draws from the lists held now, and the new
        // coupon appears when onReqCouponsSuccess runs.
        mCouponListPresenter.loadCoupons();
        showTab(TAB_UNUSED);
    }

    /** The server's popup has said why; a local reason is shown here. */
    @Override
    public void onActivateCouponError(String message) {
        // A null message means there is nothing more to show.
        if (message != null) {
            ToastUtils.showToast(message);
        }
    }
}
