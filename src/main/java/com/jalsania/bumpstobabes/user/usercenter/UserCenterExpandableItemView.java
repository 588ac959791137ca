/*
 * Shows a titled header that expands or collapses a list of link rows, each opening an about page
 * on the app's main domain. addExpandedItems adds rows and counts them, and expand uses that count
 * to pick the animated height. collapse animates from whatever height and arrow rotation are
 * current. Every constructor inflates the layout and binds the header click, so the children exist
 * as soon as the view is built.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.net.AppDomain;
import com.jalsania.bumpstobabes.utils.ViewHeightWrapper;

public class UserCenterExpandableItemView extends RelativeLayout {

    LinearLayout expandLayout;
    private TextView titleView;
    private RelativeLayout headerView;
    private ImageView arrowView;

    boolean expanded = false;

    /**
     * Built once when the class loads, so a later change to the main domain is not picked up here.
     */
    private static final String aboutUrlTemplate = AppDomain.getInstance().getMainDomain() + "/about/%d.html";
    /**
     * Running total over all addExpandedItems calls; the expanded height is this count times the
     * row height dimension.
     */
    private int expandedItemCount = 0;
    private Animator.AnimatorListener animatorListener = new ExpandAnimatorListener(this);

    public UserCenterExpandableItemView(Context context) {
        super(context);
        initView();
    }

    public UserCenterExpandableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserCenterExpandableItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * names and indexIds are read in pairs, so indexIds needs at least as many entries as names.
     * Example: an indexIds[i] of 3 gives the main domain followed by "/about/3.html".
     */
    public void addExpandedItems(String[] names, int[] indexIds) {
        expandedItemCount += names.length;
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            String url = String.format(aboutUrlTemplate, indexIds[i]);
            View rlayout = LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_expanded_item, expandLayout, false);
            rlayout.setOnClickListener(new UrlClickListener(this, url));
            ((TextView) rlayout.findViewById(R.id.textViewName)).setText(name);
            expandLayout.addView(rlayout);
        }
    }

    public void setTitleString(String titleString) {
        titleView.setText(titleString);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_expandable_item, this, true);
        findViews();
        bindListeners();
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.textViewTitle);
        headerView = (RelativeLayout) findViewById(R.id.relativeLayout);
        expandLayout = (LinearLayout) findViewById(R.id.linearLayoutExpand);
        arrowView = (ImageView) findViewById(R.id.imageViewArrow);
    }

    private void bindListeners() {
        headerView.setOnClickListener(new ExpandToggleListener(this));
    }

    /**
     * Example: three rows with a row height of 40 px animate expandLayout from 0 to 120 px while
     * the arrow turns from 0 to -180 degrees.
     */
    final void expand() {
        ObjectAnimator animatorOfHeight = ObjectAnimator.ofInt(new ViewHeightWrapper(expandLayout), "height", 0, getResources().getDimensionPixelSize(R.dimen.service_center_expanded_item_height) * expandedItemCount);
        ObjectAnimator animatorOfRotation = ObjectAnimator.ofFloat(arrowView, "rotation", 0f, -180f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorOfHeight, animatorOfRotation);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    final void collapse() {
        // Starting from the current height and rotation lets a collapse begin from wherever an
        // expansion has reached.
        ObjectAnimator animatorOfHeight = ObjectAnimator.ofInt(new ViewHeightWrapper(expandLayout), "height", expandLayout.getHeight(), 0);
        ObjectAnimator animatorOfRotation = ObjectAnimator.ofFloat(arrowView, "rotation", arrowView.getRotation(), 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorOfHeight, animatorOfRotation);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

}
