/*
 * Shows the avatar, the user name or a login prompt, and a red dot on the user-info entry.
 * updateView reads the login state from UserSession, loads the avatar through BumpsImageLoader and
 * sets the dot from LaunchRecordStore. onMenuClick maps menu view ids to router actions and
 * analytics events. The view fields are assigned by a subclass and must be set before refresh or
 * updateView runs.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalsania.analytics.Analytics;
import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.router.BTRouter;
import com.jalsania.bumpstobabes.user.session.UserSession;
import com.jalsania.bumpstobabes.utils.image.BumpsImageLoader;
import com.jalsania.widgets.image.BumpsImageView;

public class UserDataView extends FrameLayout {

    protected BumpsImageView avatar;
    protected TextView loginText;
    protected TextView userNameText;
    protected View infoRedPoint;

    public UserDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UserDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserDataView(Context context) {
        this(context, null);
    }

    public void refresh() {
        updateView();
    }

    public void openUserInfo() {
        BTRouter.startAction(getContext(), "user_information");
        Analytics.onEvent(getContext(), "17007");
    }

    protected void requireLogin() {
        // Opens the login action only when no user is logged in; otherwise it does nothing.
        if (!UserSession.getInstance().isLoggedIn()) {
            BTRouter.startAction(getContext(), "login");
        }
    }

    protected void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.mUserScore:
                Analytics.onEvent(getContext(), "17026");
                BTRouter.startAction(getContext(), "bonusPoints");
                break;
            case R.id.mBabyRoom:
                BTRouter.startAction(getContext(), "babyRecord");
                Analytics.onEvent(getContext(), "17014");
                break;
            case R.id.mWishList:
                BTRouter.startAction(getContext(), "myCollection");
                Analytics.onEvent(getContext(), "17025");
                break;
            case R.id.mBrandCollection:
                BTRouter.startAction(getContext(), "collectBrand");
                // Brand collection is the only menu entry that logs no analytics event; any other
                // id is ignored.
                break;
            default:
                break;
        }
    }

    public void updateView() {
        if (UserSession.getInstance().isLoggedIn()) {
            userNameText.setVisibility(VISIBLE);
            loginText.setVisibility(GONE);
            // currentUser is read only on the logged-in branch.
            userNameText.setText(UserSession.getInstance().currentUser.name);
            loadAvatar();
        } else {
            loginText.setVisibility(VISIBLE);
            userNameText.setVisibility(GONE);
            showDefaultAvatar();
        }

        // Runs on both branches, so the dot follows the stored flag whether or not a user is
        // logged in.
        updateRedPoint();
    }

    private void updateRedPoint() {
        // The dot stays visible until the USER_INFO key has been marked in LaunchRecordStore.
        infoRedPoint.setVisibility(LaunchRecordStore.isRecorded("USER_INFO") ? GONE : VISIBLE);
    }

    private void loadAvatar() {
        String avatarUrl = UserSession.getInstance().currentUser.avatarUrl;
        // A null avatar URL falls back to the same default image that logged-out users see.
        if (avatarUrl == null) {
            showDefaultAvatar();
        } else {
            BumpsImageLoader.displayImage(avatarUrl, avatar);
        }
    }

    private void showDefaultAvatar() {
        BumpsImageLoader.setResourceImage(avatar, R.drawable.image_default_avatar);
    }
}
