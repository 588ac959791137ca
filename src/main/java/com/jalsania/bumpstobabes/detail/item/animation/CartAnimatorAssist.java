/*
 * Plays a fly-to-cart animation on one view: a short pulse, then a one-second move from a start
 * point to a target while the view spins, shrinks to nothing and fades to half. setup must run
 * before start, because start uses the AnimatorSet, view and origin that setup stores. The
 * instance listens to its own set, showing the view when the set starts and hiding it when the set
 * ends or is cancelled.
 */
package com.jalsania.bumpstobabes.detail.item.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CartAnimatorAssist implements Animator.AnimatorListener
{
    /**
     * The origin is kept so start can put the view back there before every run.
     */
    private int fromX;
    private int fromY;
    private AnimatorSet animatorSet;
    private View view;

    public CartAnimatorAssist() {
    }

    public void setup(View view, int fromX, int fromY, int toX, int toY) {
        Log.d("CartAnimatorAssist","fromX="+fromX+",fromY="+fromY+",toX="+toX+",toY="+toY);
        this.fromX = fromX;
        this.fromY = fromY;
        this.view = view;
        // The set is created on the first setup and reused after that; any run in progress is
        // cancelled before animators are added.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        ObjectAnimator objectAnimator1 =
                ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 1.1f, 1.0f}).setDuration(300);
        ObjectAnimator objectAnimator2 =
                ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 1.1f, 1.0f}).setDuration(300);
        // Each spin takes 200 ms and repeats 6 times, so seven turns last 1400 ms, longer than the
        // 1000 ms move.
        ObjectAnimator objectAnimator3 =
                ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0f, 360.0f}).setDuration(200);
        objectAnimator3.setRepeatCount(6);
        objectAnimator3.setInterpolator(new LinearInterpolator());
        ObjectAnimator objectAnimator4 =
                ObjectAnimator.ofFloat(view, "X", new float[]{fromX, toX}).setDuration(1000);
        ObjectAnimator objectAnimator5 =
                ObjectAnimator.ofFloat(view, "Y", new float[]{fromY, toY}).setDuration(1000);
        ObjectAnimator objectAnimator6 =
                ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 0.0f}).setDuration(1000);
        ObjectAnimator objectAnimator7 =
                ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 0.0f}).setDuration(1000);
        ObjectAnimator objectAnimator8 =
                ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.5f}).setDuration(1000);

        // Both scales pulse 1.0 to 1.1 and back together over 300 ms; the other six animators all
        // begin when that pulse's scaleY ends. With start's 100 ms delay, the move ends about 1400
        // ms after start and the spin about 1800 ms.
        animatorSet.play(objectAnimator1).with(objectAnimator2);
        animatorSet.play(objectAnimator3).after(objectAnimator2);
        animatorSet.play(objectAnimator4).after(objectAnimator2);
        animatorSet.play(objectAnimator5).after(objectAnimator2);
        animatorSet.play(objectAnimator6).after(objectAnimator2);
        animatorSet.play(objectAnimator7).after(objectAnimator2);
        animatorSet.play(objectAnimator8).after(objectAnimator2);

        // The set's interpolator replaces each child's own, so every stage runs at constant speed.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(this);
    }

    public void start() {
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        // Position, scale, rotation and alpha are reset so a repeated run starts from the origin
        // at full size, not from where the last run ended, scaled to zero.
        view.setX(fromX);
        view.setY(fromY);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setRotation(0.0f);
        view.setAlpha(1.0f);
        animatorSet.setStartDelay(100l);
        animatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The view is visible only while the set plays.
        view.setVisibility(View.VISIBLE);
    }
    @Override
    public void onAnimationRepeat(Animator animation) {

    }
    @Override
    public void onAnimationEnd(Animator animation) {
        // Hidden on both end and cancel, which covers the cancel start() issues before restarting.
        view.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onAnimationCancel(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
