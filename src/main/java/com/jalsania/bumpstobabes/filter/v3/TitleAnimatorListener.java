/*
 * Marks a title view as busy for the length of each expand or collapse animation: the flag is set
 * on start and cleared on end or cancel, so title click listeners ignore taps while it is set.
 */
package com.jalsania.bumpstobabes.filter.v3;

import android.animation.Animator;

class TitleAnimatorListener implements Animator.AnimatorListener {

    final SiftV3FilterTitleView titleView;

    TitleAnimatorListener(SiftV3FilterTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        titleView.expanded = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        titleView.expanded = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        titleView.expanded = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
