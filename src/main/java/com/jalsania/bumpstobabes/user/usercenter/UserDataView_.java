/*
 * Connects UserDataView to the fragment_user_data layout and its click handlers. Construction
 * registers this object on its own OnViewChangedNotifier. onFinishInflate inflates the layout once
 * and notifies. onViewChanged then assigns the avatar, login, name and red-dot fields, attaches a
 * listener to each clickable view it finds, and calls refresh. The create factory is for code that
 * builds the view without XML.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.widgets.image.BumpsImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserDataView_
        extends UserDataView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public UserDataView_(Context context) {
        super(context);
        init_();
    }

    public UserDataView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UserDataView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static UserDataView create(Context context) {
        UserDataView_ view = new UserDataView_(context);
        // A view built in code has no inflater to call onFinishInflate, so it is called here to
        // inflate and bind before the view is returned.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            // Set first, so a repeated onFinishInflate call does not inflate or bind again.
            inflated = true;
            inflate(getContext(), R.layout.fragment_user_data, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener is registered on this instance's notifier, and the earlier static notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = ((BumpsImageView) hasViews.internalFindViewById(R.id.mImageViewAvatar));
        loginText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewLogin));
        userNameText = ((TextView) hasViews.internalFindViewById(R.id.mTextViewUserName));
        infoRedPoint = hasViews.internalFindViewById(R.id.mViewUserInfoRedPoint);
        View view_user_score = hasViews.internalFindViewById(R.id.mUserScore);
        View view_baby_room = hasViews.internalFindViewById(R.id.mBabyRoom);
        View view_wish_list = hasViews.internalFindViewById(R.id.mWishList);
        View view_brand_collection = hasViews.internalFindViewById(R.id.mBrandCollection);
        // Each listener is attached only if its view exists in the layout. Each listener is given
        // this view as its owner so it can call back into it; the brand and wish-list listeners
        // forward to onMenuClick.
        if (avatar != null) {
            avatar.setOnClickListener(new UserDataFirstClickListener(this));
        }
        if (loginText != null) {
            loginText.setOnClickListener(new UserDataSecondClickListener(this));
        }
        if (view_user_score != null) {
            view_user_score.setOnClickListener(new UserDataAvatarClickListener(this));
        }
        if (view_baby_room != null) {
            view_baby_room.setOnClickListener(new UserDataNicknameClickListener(this));
        }
        if (view_wish_list != null) {
            view_wish_list.setOnClickListener(new UserDataWishListClickListener(this));
        }
        if (view_brand_collection != null) {
            view_brand_collection.setOnClickListener(new UserDataBrandClickListener(this));
        }
        // Called last, because updateView uses the fields bound above.
        refresh();
    }

}
