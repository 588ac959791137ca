/*
 * Draws a span of text as a tag in red text on a transparent rounded rectangle, as a
 * ReplacementSpan. getSize reserves the text width plus padding on both sides, and draw fills that
 * area with the rectangle and then draws the text, shifted right by one padding.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

class OutlinedTagSpan extends ReplacementSpan {
    final ItemBasicInfoView view;
    private final int horizontalPadding;
    private int backgroundColor;
    private int textColor;

    OutlinedTagSpan(ItemBasicInfoView view) {
        super();
        this.view = view;
        horizontalPadding = 6;
        // A color with zero alpha, so the rounded rectangle drawn with it leaves no visible mark
        // and only the red text shows.
        backgroundColor = 0x00000000;
        textColor = Color.parseColor("#ec6868");
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text.subSequence(start, end).toString()) + horizontalPadding + horizontalPadding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float textLength = paint.measureText(text.subSequence(start, end).toString());
        // Unlike FilledTagSpan, this rectangle runs all the way to bottom; with text width 40 at x
        // 10 it spans 10 to 62, the same 52 that getSize reserves.
        RectF rectF = new RectF(x, top, x + textLength + horizontalPadding * 2, bottom);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, horizontalPadding, horizontalPadding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + horizontalPadding, y, paint);
    }
}
