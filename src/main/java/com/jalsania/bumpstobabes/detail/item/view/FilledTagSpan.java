/*
 * Draws a span of text as a tag, white text on a rounded red fill, as a ReplacementSpan. getSize
 * reserves the text width plus padding on both sides. draw paints the rounded rectangle over that
 * width and then the text, shifted right by one padding.
 */
package com.jalsania.bumpstobabes.detail.item.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

class FilledTagSpan extends ReplacementSpan {
    final ItemBasicInfoView view;
    /**
     * Used as the padding on each side and as both corner radii, in the pixel units Paint and
     * Canvas use.
     */
    private final int horizontalPadding;
    private int backgroundColor;
    private int textColor;

    FilledTagSpan(ItemBasicInfoView view) {
        super();
        this.view = view;
        horizontalPadding = 6;
        backgroundColor = Color.parseColor("#ec6868");
        textColor = Color.WHITE;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text width plus 6 on each side; a span measuring 40 reserves 52. fm is left untouched,
        // so the line height does not change.
        return (int) (paint.measureText(text.subSequence(start, end).toString()) + horizontalPadding + horizontalPadding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float textLength = paint.measureText(text.subSequence(start, end).toString());
        // The rectangle ends 4 above bottom, which leaves a gap below the fill; with text width 40
        // at x 10 it spans 10 to 62.
        RectF rectF = new RectF(x, top, x + textLength + horizontalPadding * 2, bottom - 4);
        // This sets the color on the shared Paint, which is left at textColor once draw returns.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, horizontalPadding, horizontalPadding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + horizontalPadding, y, paint);
    }
}
