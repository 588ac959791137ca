package com.jalsania.widgets.numberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalsania.widgets.R;

/**
 * A wheel of whole numbers from a minimum to a maximum, three rows high: the value in the middle
 * (shown by the input text, or drawn when that is hidden) with its neighbours above and below.
 * Dragging the wheel or tapping the upper or lower row steps the value; it never leaves the
 * range, and user changes go to the OnValueChangeListener.
 */
public class NumberPicker extends LinearLayout {

    /**
     * Gives the text shown for a value, e.g. the name of the option at that index.
     */
    public interface Formatter {
        String format(int value);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private static final int ROWS = 3;
    private static final int NO_ROW = -1;

    private final EditText mInputText;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPressedPaint = new Paint();
    private final int mTouchSlop;

    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private Formatter mFormatter;
    private OnValueChangeListener mOnValueChangeListener;
    /** Whether a pressed upper or lower row is highlighted. */
    private boolean mUsePressStateHelper = true;

    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /** Pixels the wheel is dragged down from rest, within half a row either way. */
    private int mScrollOffset;
    private int mPressedRow = NO_ROW;
    private boolean mInputHiddenForDrag;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float textSize = getResources().getDimension(R.dimen.widgets_picker_text_size);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(getResources().getColor(R.color.widgets_picker_text));
        mPressedPaint.setColor(getResources().getColor(R.color.widgets_picker_pressed));

        // Shows the value only: all touches go to the wheel, so it is never edited.
        mInputText = new EditText(context);
        mInputText.setGravity(Gravity.CENTER);
        mInputText.setBackground(null);
        mInputText.setFocusable(false);
        mInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mInputText.setTextColor(mTextPaint.getColor());
        addView(mInputText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateInputText();
    }

    public EditText getInputText() {
        return mInputText;
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    /**
     * A minimum above the maximum raises the maximum to it; the value moves into the range.
     */
    public void setMinValue(int minValue) {
        mMinValue = minValue;
        mMaxValue = Math.max(mMaxValue, minValue);
        mValue = Math.max(mValue, minValue);
        updateInputText();
    }

    /**
     * A maximum below the minimum lowers the minimum to it; the value moves into the range.
     */
    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        mMinValue = Math.min(mMinValue, maxValue);
        mValue = Math.min(mValue, maxValue);
        updateInputText();
    }

    /**
     * Sets the value, brought into the range, without calling the listener.
     */
    public void setValue(int value) {
        changeValue(value, false);
    }

    public void setFormatter(Formatter formatter) {
        mFormatter = formatter;
        updateInputText();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    /**
     * Switches the highlight of a pressed upper or lower row on or off; tapping those rows still
     * steps the value.
     */
    public void setUserPressStateHelper(boolean use) {
        mUsePressStateHelper = use;
        mPressedRow = NO_ROW;
        invalidate();
    }

    private void changeValue(int value, boolean notify) {
        int newValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        int oldValue = mValue;
        mValue = newValue;
        updateInputText();
        if (notify && oldValue != newValue && mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, oldValue, newValue);
        }
    }

    private String formatValue(int value) {
        return mFormatter != null ? mFormatter.format(value) : String.valueOf(value);
    }

    private void updateInputText() {
        mInputText.setText(formatValue(mValue));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = resolveSize(mInputText.getMeasuredHeight() * ROWS, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = getHeight() / ROWS;
        if (mUsePressStateHelper && mPressedRow != NO_ROW) {
            canvas.drawRect(0, mPressedRow * rowHeight, getWidth(), (mPressedRow + 1) * rowHeight, mPressedPaint);
        }
        float centerY = getHeight() / 2f + mScrollOffset - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
        for (int row = -ROWS / 2 - 1; row <= ROWS / 2 + 1; row++) {
            int value = mValue + row;
            boolean coveredByInput = row == 0 && mInputText.getVisibility() == VISIBLE;
            if (value >= mMinValue && value <= mMaxValue && !coveredByInput) {
                canvas.drawText(formatValue(value), getWidth() / 2f, centerY + row * rowHeight, mTextPaint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mLastY = y;
                mDragging = false;
                mPressedRow = rowAt(y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    startDrag();
                }
                if (mDragging) {
                    dragBy((int) (y - mLastY));
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mPressedRow != NO_ROW) {
                    // A tap on the upper row shows the previous value, on the lower row the next.
                    changeValue(mPressedRow == 0 ? mValue - 1 : mValue + 1, true);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
        }
        return true;
    }

    private int rowAt(float y) {
        int row = (int) (y * ROWS / Math.max(1, getHeight()));
        return row == 0 || row == ROWS - 1 ? row : NO_ROW;
    }

    private void startDrag() {
        mDragging = true;
        mPressedRow = NO_ROW;
        // The input text stands still, so it makes way while the wheel moves.
        if (mInputText.getVisibility() == VISIBLE) {
            mInputText.setVisibility(INVISIBLE);
            mInputHiddenForDrag = true;
        }
    }

    /**
     * Each half row dragged down steps to the previous value, each half row up to the next; at
     * either end of the range the wheel stops.
     */
    private void dragBy(int dy) {
        int rowHeight = Math.max(1, getHeight() / ROWS);
        mScrollOffset += dy;
        while (mScrollOffset > rowHeight / 2 && mValue > mMinValue) {
            changeValue(mValue - 1, true);
            mScrollOffset -= rowHeight;
        }
        while (mScrollOffset < -rowHeight / 2 && mValue < mMaxValue) {
            changeValue(mValue + 1, true);
            mScrollOffset += rowHeight;
        }
        if ((mValue == mMinValue && mScrollOffset > 0) || (mValue == mMaxValue && mScrollOffset < 0)) {
            mScrollOffset = 0;
        }
        invalidate();
    }

    private void endDrag() {
        mDragging = false;
        mScrollOffset = 0;
        mPressedRow = NO_ROW;
        if (mInputHiddenForDrag) {
            mInputText.setVisibility(VISIBLE);
            mInputHiddenForDrag = false;
        }
        invalidate();
    }
}
