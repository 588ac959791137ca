/*
 * Header for a collapsible filter section, showing a name, a summary of selected items and an
 * arrow. expand and collapse animate a target view's height through ViewHeightWrapper while
 * rotating the arrow. Both attach one shared TitleAnimatorListener, which sets expanded while each
 * animation runs and clears it on end or cancel. Title click listeners check isExpanded to ignore
 * taps during an animation.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.utils.ViewHeightWrapper;

public class SiftV3FilterTitleView extends FrameLayout {
    private TextView nameView;
    private ImageView arrowView;
    private TextView selectedItemsView;
    /**
     * True only while an expand or collapse animation runs; TitleAnimatorListener writes it.
     */
    boolean expanded = false;

    private Animator.AnimatorListener animationListener = new TitleAnimatorListener(this);


    public SiftV3FilterTitleView(Context context) {
        super(context);
        initViews();
    }

    public SiftV3FilterTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SiftV3FilterTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public SiftV3FilterTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sift_v3_filter_title, this, true);

        findViews();
    }

    private void findViews() {
        this.arrowView = (ImageView) findViewById(R.id.imageViewArrow);
        this.nameView = (TextView) findViewById(R.id.textViewName);
        this.selectedItemsView = (TextView) findViewById(R.id.textViewSelectedItems);
    }

    /**
     * Height always starts at 0, not at the target's current height, and the arrow turns from 0 to
     * -180 degrees; the click handlers call this only when the target's height is 0.
     */
    public void expand(View targetView, int expandHeightPx) {
        ObjectAnimator expandAnimator = ObjectAnimator.ofInt(new ViewHeightWrapper(targetView), "height", 0, expandHeightPx);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", 0, -180);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(expandAnimator, rotateAnimator);
        animatorSet.addListener(this.animationListener);

        animatorSet.start();
    }

    public void collapse(View targetView) {
        // Starts from the current height and arrow angle rather than fixed values, and ends at
        // height 0 and angle 0.
        ObjectAnimator collapseAnimator = ObjectAnimator.ofInt(new ViewHeightWrapper(targetView), "height", targetView.getHeight(), 0);
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(arrowView, "rotation", arrowView.getRotation(), 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(collapseAnimator, rotateAnimator);
        animatorSet.addListener(this.animationListener);

        animatorSet.start();
    }

    public boolean isExpanded(){
        return this.expanded;
    }

    /**
     * Null clears the summary; the clearSelection methods pass null.
     */
    public void setSelectedItemText(String text) {
        selectedItemsView.setText(text);
    }

    public void setName(String name) {
        this.nameView.setText(name);
    }
}
