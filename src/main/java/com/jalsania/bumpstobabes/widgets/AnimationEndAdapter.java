package com.jalsania.bumpstobabes.widgets;

import android.view.animation.Animation;

/**
 * An animation listener for those that act only when the animation ends.
 */
public class AnimationEndAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
