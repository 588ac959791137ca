package com.jalsania.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jalsania.widgets.image.BumpsImageView;

/**
 * Image that shows an upload's progress: a dark veil covers the part not yet uploaded, from the
 * top, with the percentage on it. At 100 (or more) the image shows plain.
 */
public class ProgressImageView extends BumpsImageView {

    private static final int MAX_PROGRESS = 100;

    private int mProgress = MAX_PROGRESS;
    private final Paint mVeilPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressImageView(Context context) {
        super(context);
        initPaints();
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        mVeilPaint.setColor(getResources().getColor(R.color.widgets_progress_veil));
        mTextPaint.setColor(getResources().getColor(R.color.widgets_progress_text));
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.widgets_progress_text_size));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Percent uploaded; values below 0 count as 0. Callers invalidate afterwards.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress >= MAX_PROGRESS) {
            return;
        }
        int veilBottom = getHeight() * (MAX_PROGRESS - mProgress) / MAX_PROGRESS;
        canvas.drawRect(0, 0, getWidth(), veilBottom, mVeilPaint);
        float baseline = (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2;
        canvas.drawText(mProgress + "%", getWidth() / 2f, baseline, mTextPaint);
    }
}
