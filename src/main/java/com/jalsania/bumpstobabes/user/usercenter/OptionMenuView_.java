/*
 * Inflates the option-menu layout into OptionMenuView, binds its eight items by id, wires each
 * click to its handler, then runs initView. Each instance owns an OnViewChangedNotifier. The
 * constructors register the instance with it, and the first onFinishInflate fires it, which calls
 * onViewChanged. Views created in code go through build, which calls onFinishInflate by hand; for
 * views from XML the framework makes that call.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalsania.bumpstobabes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 优惠券等按钮
 */
public final class OptionMenuView_
        extends OptionMenuView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when both build and the framework call onFinishInflate.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public OptionMenuView_(Context context) {
        super(context);
        registerNotifier();
    }

    public OptionMenuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public OptionMenuView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    /**
     * Creating the view in code skips the framework's onFinishInflate, so this call inflates and
     * binds the view before it is returned.
     */
    public static OptionMenuView build(Context context) {
        OptionMenuView_ instance = new OptionMenuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            // Inflates into this view itself, so the layout's children become its children and
            // findViewById can reach them.
            inflate(getContext(), R.layout.fragmemt_user_center_other, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Makes this instance's notifier the current one only while this listener registers. The
        // previous notifier is then put back, so registrations made by other views go to their own
        // notifiers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null and the null checks below skip its
        // listener, but initView needs inviteFriends to be present.
        coupon = ((UserCenterGridItemView) hasViews.internalFindViewById(R.id.mCoupon));
        address = ((UserCenterGridItemView) hasViews.internalFindViewById(R.id.mAddress));
        realName = ((UserCenterGridItemView) hasViews.internalFindViewById(R.id.mRealName));
        evaluate = ((UserCenterGridItemView) hasViews.internalFindViewById(R.id.mEvaluate));
        serviceCenter = ((UserCenterGridItemView) hasViews.internalFindViewById(R.id.mServiceCenter));
        inviteFriends = ((UserCenterGridItemView) hasViews.internalFindViewById(R.id.mInviteFriends));
        inputInvitationCode = ((UserCenterGridItemView) hasViews.internalFindViewById(R.id.mInputInvitationcode));
        browseHistory = ((UserCenterGridItemView) hasViews.internalFindViewById(R.id.mBrowseHistory));

        // Four items share onItemClick, which tells them apart by the clicked view's id; the other
        // four each call their own method.
        if (coupon != null) {
            coupon.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OptionMenuView_.this.onItemClick(view);
                }
            });
        }
        if (address != null) {
            address.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OptionMenuView_.this.onItemClick(view);
                }
            });
        }
        if (evaluate != null) {
            evaluate.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OptionMenuView_.this.onItemClick(view);
                }
            });
        }
        if (realName != null) {
            realName.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OptionMenuView_.this.onItemClick(view);
                }
            });
        }
        if (serviceCenter != null) {
            serviceCenter.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OptionMenuView_.this.onServiceCenterClick();
                }
            });
        }
        if (inviteFriends != null) {
            inviteFriends.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OptionMenuView_.this.onInviteClick();
                }
            });
        }
        if (inputInvitationCode != null) {
            inputInvitationCode.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OptionMenuView_.this.onInputInvitationCodeClick();
                }
            });
        }
        if (browseHistory != null) {
            browseHistory.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    OptionMenuView_.this.onBrowseHistoryClick();
                }
            });
        }
        // Runs last because initView reads inviteFriends and collects all eight fields into its
        // list.
        initView();
    }
}
