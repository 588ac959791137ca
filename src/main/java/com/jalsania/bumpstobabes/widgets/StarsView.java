/*
 * Draws a row of five star images for a score from 0 to 5 in tenths, each star using one of eleven
 * drawables from empty to full. The constructor reads the star size and whether tapping may change
 * the score, then builds the stars and shows a score of 5. setScore clamps only what is drawn. It
 * stores and reports the raw value, then splits the score into whole stars plus a tenths remainder
 * for the next star. Stars respond to taps only while score change is enabled, because disabled
 * views do not deliver clicks.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.res.StyleAttrs;
import com.jalsania.common.utils.DensityUtils;

/**
 * 根据传入的 支持 0 – 5 计算分数的面板。
 * 等价于 0 – 10 的积分面板
 */

public class StarsView extends LinearLayout {

    /**
     * 20dp converted to pixels once, when the class loads.
     */
    private static final int DEFAULT_SIZE = DensityUtils.dpToPx(20);

    private ImageView[] starViews = new ImageView[5];
    private float score = 5;

    private OnScoreChangedListener onScoreChangedListener;

    /**
     * Indexed by tenths of one star: 0 is empty and 10 is full.
     */
    private static final int[] STAR_DRAWABLES = {
            R.drawable.image_star_00,
            R.drawable.image_star_01,
            R.drawable.image_star_02,
            R.drawable.image_star_03,
            R.drawable.image_star_04,
            R.drawable.image_star_05,
            R.drawable.image_star_06,
            R.drawable.image_star_07,
            R.drawable.image_star_08,
            R.drawable.image_star_09,
            R.drawable.image_star_10,
    };

    private int starSize = DEFAULT_SIZE;

    private boolean scoreChangeEnabled = false;

    public StarsView(Context context) {
        this(context, null);
    }

    public StarsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.StarsView);
        // Attribute 0 is the star size in pixels, and attribute 1 says whether tapping changes the
        // score.
        starSize = (int) a.getDimension(0, DEFAULT_SIZE);
        scoreChangeEnabled = a.getBoolean(1, false);
        a.recycle();

        initStars();
    }

    private void initStars() {
        setOrientation(HORIZONTAL);
        removeAllViews();
        for (int i = 0; i < starViews.length; i++) {
            // Inflated without attaching, so the layout params can be resized before addView. Each
            // side gets 3dp of extra room, so a 20dp star occupies 26dp.
            starViews[i] = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_image_star_wrapper, this, false);
            MarginLayoutParams layoutParams = (MarginLayoutParams) starViews[i].getLayoutParams();
            layoutParams.height = starSize + DensityUtils.dpToPx(3) * 2;
            layoutParams.width = starSize + DensityUtils.dpToPx(3) * 2;
            // Starts disabled; setScoreChangeEnabled below applies the configured setting.
            starViews[i].setEnabled(false);
            addView(starViews[i]);
            Log.d("StarsView", "init add " + i);
            starViews[i].setOnClickListener(new StarsClickListener(this, i));
        }
        setScoreChangeEnabled(scoreChangeEnabled);
        // No listener can be set yet during construction, so this only draws five full stars.
        setScore(5);
    }

    private void setStarImage(ImageView imageView, int score) {
        // Clamps to the drawable table's index range, 0 to 10.
        if (score > 10) {
            score = 10;
        } else if (score < 0) {
            score = 0;
        }
        imageView.setImageResource(STAR_DRAWABLES[score]);
        Log.d("StarsView", "setImageScore " + score);
    }

    public void setScoreChangeEnabled(boolean enable) {
        this.scoreChangeEnabled = enable;
        for (int i = 0; i < starViews.length; i++) {
            starViews[i].setEnabled(enable);
        }
    }

    private void setScoreInner(float score) {
        // Example: a score of 2.5 gives myScore 25, full 2 and extra 5, so stars 0 and 1 are full,
        // star 2 is half and the rest are empty. A score of 5 gives full 5, so no star takes the
        // partial branch.
        int myScore = (int) (score * 10);
        //满分个数，部分分数
        int full = myScore / 10;
        int extra = myScore % 10;
        for (int i = 0; i < starViews.length; i++) {
            if (i < full) {
                setStarImage(starViews[i], 10);
            } else if (i == full) {
                setStarImage(starViews[i], extra);
            } else {
                setStarImage(starViews[i], 0);
            }
        }
    }

    public float getScore() {
        return this.score;
    }

    public void setScore(float score) {
        // 只限制显示的分数，保存和回调的是传入的分数
        float shownScore = score;
        if (score > 5) {
            shownScore = 5;
        } else if (score < 0) {
            shownScore = 0;
        }
        this.score = score;
        // The listener fires on every call, even for an unchanged value, and it fires before the
        // stars are redrawn.
        if (onScoreChangedListener != null) {
            onScoreChangedListener.onScoreChanged(this.score);
        }
        setScoreInner(shownScore);
    }

    public void setOnScoreChangedListener(OnScoreChangedListener onScoreChangedListener) {
        this.onScoreChangedListener = onScoreChangedListener;
    }

    public interface OnScoreChangedListener {
        public void onScoreChanged(float score);
    }
}
