/*
 * Presenter for the user center that listens on three sources (the default event bus, the user
 * session and the unread-count manager) and turns their notices into view updates. Login, logout,
 * user updates and a coupon event of type 1 lead to a full view refresh, the coupon case by first
 * reloading the user. Unread-count changes only update the message number. The constructor
 * registers at once, so unregisterListeners must be called when the view is done with the
 * presenter to stop the callbacks.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import com.jalsania.bumpstobabes.coupon.CouponEvent;
import com.jalsania.bumpstobabes.entity.net.user.User;
import com.jalsania.bumpstobabes.new_net.baselayer.Code;
import com.jalsania.bumpstobabes.unread.UnreadCountManager;
import com.jalsania.bumpstobabes.user.UserView;
import com.jalsania.bumpstobabes.user.session.UserSession;

import de.greenrobot.event.EventBus;

public class UserCenterPresenter
        implements UnreadCountManager.OnUnreadCountListener, UserSession.UserListener {

    protected UserView view;

    public UserCenterPresenter(UserView view) {
        this.view = view;
        registerListeners();
    }

    //region 广播.
    public void registerListeners() {
        EventBus.getDefault().register(this);
        UserSession.getInstance().addListener(this);
        UnreadCountManager.getInstance().addListener(this);
    }

    public void unregisterListeners() {
        EventBus.getDefault().unregister(this);
        UserSession.getInstance().removeListener(this);
        UnreadCountManager.getInstance().removeListener(this);
    }
    //endregion

    //region 逻辑.
    public void refresh() {
        UserSession.getInstance().refreshUser();
        UnreadCountManager.getInstance().refreshIfNeeded();
    }

    public int getMessageCount() {
        return UnreadCountManager.getInstance().getCount();
    }
    //endregion

    //region :广播响应.
    public void onEvent(UserSession.LoginEvent loginEvent) {
        this.view.tryRefreshView();
    }

    public void onEvent(UserSession.LogoutEvent logoutEvent) {
        this.view.tryRefreshView();
    }

    public void onEvent(CouponEvent couponEvent) {
        // Null events and any other type are ignored.
        if (couponEvent != null && couponEvent.type == 1) {
            UserSession.getInstance().refreshUser();
        }
    }
    //endregion

    //region :回调接口的实现.
    @Override
    public void onUserUpdated(User user) {
        this.view.tryRefreshView();
    }

    @Override
    public void onUserUpdatedFail(Code code) {
    }

    @Override
    public void onMessageNumberUpdated(int count) {
        this.view.refreshMessageNum(count);
    }
    //endregion

}
