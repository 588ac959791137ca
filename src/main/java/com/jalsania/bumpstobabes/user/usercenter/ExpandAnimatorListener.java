/*
 * Keeps the owning UserCenterExpandableItemView's expanded flag in step with an animator, so the
 * flag is true only while an animation is running.
 */
package com.jalsania.bumpstobabes.user.usercenter;

import android.animation.Animator;

class ExpandAnimatorListener implements Animator.AnimatorListener {

    private UserCenterExpandableItemView view;

    ExpandAnimatorListener(UserCenterExpandableItemView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Set true on start; the end and cancel callbacks both clear it, so it is false however
        // the animation stops.
        view.expanded = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.expanded = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.expanded = false;
    }


    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
