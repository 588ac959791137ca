/*
 * Screen that lists combination-buy suits for one item and opens a bottom popup for choosing a SKU
 * property. init reads the itemId and index extras, wires the adapter and asks the presenter to
 * load, and the presenter calls back refreshCombinationView or refreshErrorView. A tap on the
 * error view retries the same load. Choosing a property dims the list with the mask view and shows
 * the reused SelectionWindow, whose dismiss listener removes the dimming and rebinds the list.
 */
package com.jalsania.bumpstobabes.detail.combinationbuy;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.CombinationViewHolder;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.HeaderViewHolder;
import com.jalsania.bumpstobabes.detail.combinationbuy.adapter.ItemViewHolder;
import com.jalsania.bumpstobabes.entity.net.combinationbuy.CombinationSKUProperty;
import com.jalsania.bumpstobabes.utils.ToastUtils;
import com.jalletra.dc.event.ParamsBuilder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_combination_buy)
public class CombinationBuyActivity extends BaseActivity implements ItemViewHolder.PropertySelectionListener, CombinationPresenterView {

    @ViewById(R.id.mViewRoot)
    protected View mViewRoot;

    @ViewById(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;

    @ViewById(R.id.mViewNetError)
    protected View mViewNetError;

    /**
     * Package-visible so SelectionDismissListener can fade it out when the popup closes.
     */
    @ViewById(R.id.mViewMask)
    protected View mViewMask;

    /**
     * Package-visible so SelectionDismissListener can rebind the rows after the popup closes.
     */
    CombinationBuyAdapter mCombinationBuyAdapter;

    /**
     * Created on the first property click and reused for later clicks, so its dismiss listener is
     * attached only once.
     */
    private SelectionWindow mSelectionWindow;

    private CombinationBuyPresenter mCombinationBuyPresenter;

    private long mItemId;

    /**
     * Index of the suit header to scroll to after the first load; set to Integer.MIN_VALUE once
     * that scroll has happened.
     */
    private int mIndexExpireFirst = 0;

    @AfterViews
    protected void init() {
        mCombinationBuyAdapter = new CombinationBuyAdapter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCombinationBuyAdapter);

        String itemId = getIntent().getStringExtra("itemId");
        try {
            // A missing or non-numeric index extra makes parseInt throw, and the fallback is 0,
            // the first suit.
            mIndexExpireFirst = Integer.parseInt(getIntent().getStringExtra("index"));
        } catch (Exception e) {
            mIndexExpireFirst = 0;
            e.printStackTrace();
        }
        // Without an itemId no presenter is created and nothing loads; only the toast is shown.
        if (TextUtils.isEmpty(itemId)) {
            ToastUtils.showToast("参数错误");
        } else {
            mItemId = Long.valueOf(itemId);
            mCombinationBuyPresenter = new CombinationBuyPresenter(this);
            mCombinationBuyPresenter.loadCombinationBuy(mItemId);
        }
    }

    @Override
    @Click({R.id.mImageViewBack})
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void refreshCombinationView(List<CombinationViewHolder.TypedEntry> typedEntries) {
        mViewNetError.setVisibility(View.INVISIBLE);
        mCombinationBuyAdapter.setItems(typedEntries);
        mCombinationBuyAdapter.notifyDataSetChanged();
        scrollToExpirePositionFirst(typedEntries);
    }

    private void scrollToExpirePositionFirst(List<CombinationViewHolder.TypedEntry> typedEntries) {
        if (mIndexExpireFirst >= 0) {
            int position = 0;
            // Finds the first header whose suit index matches. For example, index 1 with suits of
            // 2 and 3 items lands on position 4 (header, 2 items, summary, then the second
            // header). If nothing matches, position stays 0.
            for (int i = 0; i < typedEntries.size(); i++) {
                if ((typedEntries.get(i) instanceof HeaderViewHolder.HeaderEntry) && ((HeaderViewHolder.HeaderEntry) typedEntries.get(i)).getIndex() == mIndexExpireFirst) {
                    position = i;
                    break;
                }
            }
            mRecyclerView.scrollToPosition(position);
            // scroll only once, later refreshes keep the current position
            mIndexExpireFirst = Integer.MIN_VALUE;
        }
    }

    @Override
    public void refreshErrorView() {
        mViewNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public String getViewName() {
        return getPageName();
    }

    @Override
    public void onPropertySelectionClicked(CombinationSKUProperty combinationSKUProperty) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        mViewMask.setAnimation(animation);
        animation.start();
        mViewMask.setVisibility(View.VISIBLE);
        if (mSelectionWindow == null) {
            mSelectionWindow = new SelectionWindow(this);
            mSelectionWindow.setOnDismissListener(new SelectionDismissListener(this));
        }
        mSelectionWindow.show(combinationSKUProperty);
        // show binds the data first, then showAtLocation anchors the popup to the bottom of the
        // root view.
        mSelectionWindow.showAtLocation(mViewRoot, Gravity.BOTTOM, 0, 0);
    }

    @Click(R.id.mViewNetError)
    protected void onNetErrorClicked() {
        mViewNetError.setVisibility(View.INVISIBLE);
        mCombinationBuyPresenter.loadCombinationBuy(mItemId);
    }

    @Override
    protected void onDestroy() {
        // Summary holders registered cart listeners, and they are unregistered before the activity
        // is torn down.
        mCombinationBuyAdapter.destroyFooters();
        super.onDestroy();
    }

    @Override
    public String pageName() {
        return "组合购页";
    }

    @Override
    public String pageParams() {
        // Reports itemId as 0 if no valid itemId was supplied.
        return new ParamsBuilder()
                .put("itemId", String.valueOf(mItemId))
                .toJsonString();
    }

    @Override
    public String defaultParamsAsFromPage() {
        return null;
    }

}
