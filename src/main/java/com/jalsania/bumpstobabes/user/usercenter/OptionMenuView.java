/*
 * Holds the user-center shortcut grid and turns clicks into routed actions and analytics events.
 * Its eight items are coupon, address, real name, evaluation, service center, invite friends,
 * invitation code and browse history. The item fields stay null until a subclass inflates the
 * layout and binds them, and initView may only run after that. Coupon state comes from the shared
 * UserSession: the user's counter map gives the usable-coupon label, and the red-point list
 * decides the coupon badge. The invite badge is tied to a one-time launch record, so it disappears
 * after the first invite click.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.config.StaticUrl;
import com.jalsania.bumpstobabes.entity.net.user.RedPointStatus;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.entity.net.user.UserInfoCounter;
import com.jalsania.bumpstobabes.config.ConfigManager;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.user.servicecenter.ServiceCenterActivity_;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券等按钮
 */
public class OptionMenuView extends LinearLayout {

    UserCenterGridItemView coupon;
    UserCenterGridItemView address;
    UserCenterGridItemView realName;
    UserCenterGridItemView evaluate;

    UserCenterGridItemView inviteFriends;
    UserCenterGridItemView inputInvitationCode;
    UserCenterGridItemView serviceCenter;
    UserCenterGridItemView browseHistory;

    /**
     * Fixed-order list of the eight items, built by collectGridItems so refreshItems can walk it;
     * null until initView has run.
     */
    private List<UserCenterGridItemView> gridItems;

    public OptionMenuView(Context context) {
        this(context, null);
    }

    public OptionMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void initView() {
        updateInviteRedPoint();
        collectGridItems();
    }

    private void collectGridItems() {
        gridItems = new ArrayList<>();
        gridItems.add(coupon);
        gridItems.add(address);
        gridItems.add(realName);
        gridItems.add(evaluate);
        gridItems.add(serviceCenter);
        gridItems.add(inviteFriends);
        gridItems.add(inputInvitationCode);
        gridItems.add(browseHistory);
    }

    /**
     * Queues a deferred refresh on each item instead of redrawing now; it needs initView to have
     * built the list first.
     */
    public void refreshItems() {
        for (UserCenterGridItemView itemView : gridItems) {
            itemView.refreshLater();
        }
    }

    /**
     * The badge shows until the "INVITE_FRIEND" record exists, so it stays hidden once
     * onInviteClick has recorded it.
     */
    private void updateInviteRedPoint() {
        if (LaunchRecordStore.isRecorded("INVITE_FRIEND")) {
            inviteFriends.setRedPoint(false);
        } else {
            inviteFriends.setRedPoint(true);
        }
    }

    /**
     * The view id picks both the route name and the analytics event; an id without a case does
     * nothing.
     */
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.mCoupon:
                BTRouter.startAction(getContext(), "coupon");
                Analytics.onEvent(getContext(), "17013");
                break;
            case R.id.mAddress:
                BTRouter.startAction(getContext(), "address_manage");
                Analytics.onEvent(getContext(), "17017");
                break;
            case R.id.mRealName:
                BTRouter.startAction(getContext(), "realname_manage");
                Analytics.onEvent(getContext(), "17023");
                break;
            case R.id.mEvaluate:
                BTRouter.startAction(getContext(), "myComment");
                Analytics.onEvent(getContext(), "17024");
                break;
        }
    }

    protected void onServiceCenterClick() {
        Analytics.onEvent(getContext(), "17027");
        ServiceCenterActivity_.intent(getContext()).start();
    }

    /**
     * Only the first invite click records "INVITE_FRIEND", hides the badge and tells UserSession
     * listeners the user changed; later clicks skip that block.
     */
    protected void onInviteClick() {
        Analytics.onEvent(getContext(), "17028");
        if (!LaunchRecordStore.isRecorded("INVITE_FRIEND")) {
            LaunchRecordStore.markRecorded("INVITE_FRIEND");
            inviteFriends.setRedPoint(false);
            UserSession.getInstance().notifyUserChanged();
        }
        // Falls back to a fresh StaticUrl when the config holds no "staticURL" object.
        String url = ConfigManager.getInstance().getObject("staticURL", StaticUrl.class, new StaticUrl()).inviteFriends;
        if (UserSession.getInstance().isLoggedIn()) {
            BTRouter.startAction(getContext(), "web",
                    new String[]{"url", url});
        } else {
            //跳转登录页
            Bundle loginBundle = new Bundle();
            // When logged out, the login action receives "web" as its follow-up action and the
            // same URL nested under "nextData".
            loginBundle.putString("action_after_login", "web");
            Bundle nextBundle = new Bundle();
            nextBundle.putString("url", url);
            loginBundle.putBundle("nextData", nextBundle);
            BTRouter.startAction(getContext(), -1, "login", loginBundle);
        }
    }

    protected void onInputInvitationCodeClick() {
        Analytics.onEvent(getContext(), "17029");
        BTRouter.startAction(getContext(), "input_invitation_code");
    }

    protected void onBrowseHistoryClick() {
        BTRouter.startAction(getContext(), "browseHistory");
    }

    /**
     * Logged in: the counter under key 11 sets the label, and a missing counter leaves the label
     * unchanged. The badge turns on if any red-point status has type 1 with show set. Logged out:
     * the label and the badge are both cleared.
     */
    public void updateCouponState() {
        if (UserSession.getInstance().isLoggedIn()) {
            User user = UserSession.getInstance().currentUser;
            UserInfoCounter couponCounter = user.infoCountMap.get(11);
            if (couponCounter != null) {
                setUseableCounponNumber(couponCounter.num);
            }
            // Reset first so the badge reflects only the current status list.
            coupon.setRedPoint(false);
            List<RedPointStatus> redPointStatuses = user.pointStatuses;
            for (RedPointStatus redPointStatus : redPointStatuses) {
                if (redPointStatus.type == 1 && redPointStatus.show) {
                    coupon.setRedPoint(true);
                }
            }
        } else {
            setUseableCounponNumber(-1);
            coupon.setRedPoint(false);
        }
    }

    /**
     * A count of 0 or more fills coupon_can_use_count, e.g. 2 gives that string with 2. Any
     * negative value, such as the -1 from the logged-out path, clears the label, and that also
     * hides the title text.
     */
    public void setUseableCounponNumber(int number) {
        if (coupon != null) {
            if (number >= 0) {
                coupon.setLabelText(getContext().getString(R.string.coupon_can_use_count, number));
            } else {
                coupon.setLabelText(null);
            }
        }
    }
}
