/*
 * Completes the closing of a SubChannelSiftFilterPopup. When the arrow turn started by dismiss
 * finishes, it calls superDismiss, which runs PopupWindow's own dismiss. The start, cancel and
 * repeat callbacks do nothing.
 */
package com.jalsania.bumpstobabes.home.view;

import android.animation.Animator;

class SortPopupDismissListener implements Animator.AnimatorListener {

    final SubChannelSiftFilterPopup popup;

    SortPopupDismissListener(SubChannelSiftFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popup.superDismiss();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
