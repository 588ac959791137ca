/*
 * Wraps visible children left to right into rows, starting a new row when the next child plus
 * margins would pass the right padding. onMeasure and onLayout run the same wrapping rule, one to
 * total the row heights and one to place children, so both must break rows at the same children.
 * GONE children are skipped, and each row is as tall as its tallest child including vertical
 * margins.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签流式布局
 */
public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For an exact width spec this is the spec's size, e.g. 300.
        int myWidth = resolveSize(0, widthMeasureSpec);
        int childCount = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int curLineHeight = 0;
        int sumLineHeight = 0;
        int curWidth = 0;
        int curChildCount = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // No width or height is marked as used, so each child is measured against the full
            // spec less padding and its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (curChildCount == 0) {
                // The first child of a row is always accepted, even if wider than the row, which
                // keeps the retry below from looping forever. curWidth here counts both paddings,
                // so later checks compare directly with myWidth.
                curWidth = paddingLeft + paddingRight + layoutParams.leftMargin + childWidth + layoutParams.rightMargin;
                curLineHeight = Math.max(curLineHeight, layoutParams.topMargin + childHeight + layoutParams.bottomMargin);
                curChildCount ++;
            }
            else if (curWidth + layoutParams.leftMargin + childWidth + layoutParams.rightMargin <= myWidth) {
                curLineHeight = Math.max(curLineHeight, layoutParams.topMargin + childHeight + layoutParams.bottomMargin);
                curWidth += layoutParams.leftMargin + childWidth + layoutParams.rightMargin;
                curChildCount ++;
            }
            else {
                // Start a new line
                sumLineHeight += curLineHeight;
                curLineHeight = 0;
                curChildCount = 0;
                curWidth = 0;
                // Steps i back so the same child is retried as the first child of the new row.
                // Example: width 300, padding 10, children 100 wide with 5px side margins give
                // 130, then 240, then 350 > 300 wraps, so rows hold two children.
                -- i;
            }
        }

        // Adds the last, unfinished row; with rows of 50 and padding 10 top and bottom, two rows
        // give 120.
        int myHeight = paddingTop + sumLineHeight + curLineHeight + paddingBottom;
        setMeasuredDimension(myWidth, resolveSize(myHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int myWidth = getMeasuredWidth();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int curLineHeight = 0;
        // Starts at the left padding and adds the right padding in the check below, matching the
        // totals used in onMeasure.
        int curRight = paddingLeft;
        int curChildCount = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            if (curChildCount == 0) {
                int childLeft = curRight + layoutParams.leftMargin;
                int childRight = childLeft + childWidth;
                // Children sit at the row's top plus their top margin; shorter children are not
                // centred in the row.
                child.layout(childLeft, paddingTop + layoutParams.topMargin, childRight, paddingTop + layoutParams.topMargin + childHeight);
                ++ curChildCount;
                curRight += layoutParams.leftMargin + childWidth + layoutParams.rightMargin;
                curLineHeight = Math.max(curLineHeight, layoutParams.topMargin + childHeight + layoutParams.bottomMargin);
            }
            else if (curRight + paddingRight + layoutParams.leftMargin + childWidth + layoutParams.rightMargin <= myWidth) {
                int childLeft = curRight + layoutParams.leftMargin;
                int childRight = childLeft + childWidth;
                child.layout(childLeft, paddingTop + layoutParams.topMargin, childRight, paddingTop + layoutParams.topMargin + childHeight);
                ++ curChildCount;
                curRight += layoutParams.leftMargin + childWidth + layoutParams.rightMargin;
                curLineHeight = Math.max(curLineHeight, layoutParams.topMargin + childHeight + layoutParams.bottomMargin);
            }
            else {
                // Start a new line
                paddingTop += curLineHeight;
                curLineHeight = 0;
                curChildCount = 0;
                curRight = paddingLeft;
                -- i;
            }
        }
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // These overrides give children MarginLayoutParams, which the casts in onMeasure and
        // onLayout need.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
