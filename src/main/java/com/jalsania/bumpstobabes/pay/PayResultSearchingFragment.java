/*
 * Waiting screen shown while the payment result is queried: init runs once the views are bound and
 * starts the watcher's frame animation and an endless spin of the circle, and onDestroy stops
 * both.
 */
package com.jalsania.bumpstobabes.pay;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalsania.bumpstobabes.base.BaseFragment;

/**
 * 支付结果查询等待页面
 */
public class PayResultSearchingFragment extends BaseFragment {
    public ImageView mImageViewWatcher;
    public ImageView mImageViewCircle;

    private ObjectAnimator mObjectAnimatorCircle;

    public static PayResultSearchingFragment newInstance() {
        // Returns the subclass that binds the views and then calls init.
        return new PayResultSearchingFragment_();
    }

    protected void init() {
        // The watcher's drawable must be an AnimationDrawable or the cast fails; with no drawable,
        // the step is skipped.
        AnimationDrawable animationDrawable = (AnimationDrawable) mImageViewWatcher.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        // The animator is built only once, so a later init restarts the same animator instead of
        // creating another.
        if (mObjectAnimatorCircle == null) {
            mObjectAnimatorCircle = ObjectAnimator.ofFloat(mImageViewCircle, "rotation", 0, 359);
            mObjectAnimatorCircle.setInterpolator(new LinearInterpolator());
            mObjectAnimatorCircle.setRepeatMode(ValueAnimator.RESTART);
            mObjectAnimatorCircle.setRepeatCount(ValueAnimator.INFINITE);
            // Turns 0 to 359 degrees in 1500/2 = 750 ms and restarts forever at constant speed.
            mObjectAnimatorCircle.setDuration(1500/2);
        }
        mObjectAnimatorCircle.start();
    }

    public void onClickBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mImageViewWatcher != null && mImageViewWatcher.getDrawable() != null) {
            ((AnimationDrawable) mImageViewWatcher.getDrawable()).stop();
        }
        if (mObjectAnimatorCircle != null) {
            mObjectAnimatorCircle.cancel();
        }
        super.onDestroy();
    }
}
