/*
 * Hosts two fragments, a coupon mall and a points log, in one content container and switches
 * between them from two tab labels. loadFragments adds both fragments with the log hidden, or
 * refreshes them if they are already added. A tab click restyles the labels and shows one fragment
 * while hiding the other. A null or empty coupon list schedules a switch to the log and hides the
 * mall tab. The context must be a BaseActivity that is also a FragmentActivity, and fragment work
 * is skipped once that activity reports it is destroyed.
 */
package com.jalsania.bumpstobabes.bonus;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.base.BaseActivity;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointCouponBean;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointLog;

import java.util.List;

/**
 * Wrap tabs and fragments.
 */
public class BonusPointTabView extends FrameLayout {
    /**
     * mallTab and detailTab are set by the subclass after inflation and stay null before then.
     */
    protected TextView mallTab;

    protected TextView detailTab;

    private BonusPointMallFragment mallFragment;
    private BonusPointDetailFragment detailFragment;

    public BonusPointTabView(Context context) {
        this(context, null);
    }

    public BonusPointTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BonusPointTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Both fragments are obtained at construction, so the content setters below always have a
        // fragment to call.
        mallFragment = BonusPointMallFragment.getInstance();
        detailFragment = BonusPointDetailFragment.getInstance();
    }

    public void setMallContent(List<BonusPointCouponBean> coupons) {
        if (coupons != null && !coupons.isEmpty()) {
            mallFragment.setMallContent(coupons);
        } else {
            // A null or empty list hides the mall tab instead of filling it.
            scheduleInitialHide();
        }
    }

    public void setDetailContent(List<BonusPointLog> logs) {
        detailFragment.setPointLog(logs);
    }

    private void scheduleInitialHide() {
        // new Handler() binds to the calling thread's looper. This must therefore run on a thread
        // that has one, and the hide happens on a later pass of that loop.
        new Handler().post(new TabHideRunnable(this));
    }

    /**
     * The subclass calls this once both tabs have been looked up. It is empty here.
     */
    public void onTabsReady() {

    }

    /**
     * Only the two tab ids react. Clicks from any other view are ignored.
     */
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.mTextViewTabMall:
                updateTabStyle(true);
                switchFragment(true);
                break;
            case R.id.mTextViewTabDetail:
                updateTabStyle(false);
                switchFragment(false);
                break;
            default:
                break;
        }
    }

    void switchFragment(boolean showMall) {
        if (!((BaseActivity) getContext()).isActivityDestroyed()) {
            FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager()
                    .beginTransaction();
            if (showMall) {
                transaction.hide(detailFragment);
                transaction.show(mallFragment);
            } else {
                transaction.hide(mallFragment);
                transaction.show(detailFragment);
            }

            // commitAllowingStateLoss lets the switch go through even after the activity state was
            // saved. In that case the change is not part of the saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    final void updateTabStyle(boolean mallSelected) {
        // The selected tab gets the accent colour, size 15 and bold. The other gets grey, size 14
        // and normal weight.
        mallTab.setTextColor(mallSelected ? 0xff9f9bd0 : 0xff999999);
        mallTab.setTextSize(mallSelected ? 15 : 14);
        mallTab.setTypeface(Typeface.defaultFromStyle(mallSelected ? Typeface.BOLD : Typeface.NORMAL));

        detailTab.setTextColor(!mallSelected ? 0xff9f9bd0 : 0xff999999);
        detailTab.setTextSize(!mallSelected ? 15 : 14);
        detailTab.setTypeface(Typeface.defaultFromStyle(!mallSelected ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void loadFragments() {
        if (!((BaseActivity) getContext()).isActivityDestroyed()) {
            FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();

            if (!mallFragment.isAdded()) {
                FragmentTransaction transaction = manager.beginTransaction();
                // The mall fragment is added visible. The detail fragment goes into the same
                // container but is hidden in its own transaction, so the mall shows first.
                transaction.add(R.id.mLayoutContent, mallFragment, "BonusPointMall");
                transaction.commitAllowingStateLoss();
            } else {
                // Fragments that are already added are refreshed rather than added again.
                mallFragment.refreshContent();
            }

            if (!detailFragment.isAdded()) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.mLayoutContent, detailFragment, "BonusPointDetail");
                transaction.hide(detailFragment);
                transaction.commitAllowingStateLoss();
            } else {
                detailFragment.refreshContent();
            }
        }
    }
}
