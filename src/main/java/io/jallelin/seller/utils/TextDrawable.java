/*
 * The constructor measures the text once with a copy of the view's paint and sets the bounds to
 * that size. draw places the baseline so the text's ascent meets the bounds' top, and the
 * intrinsic size always follows whatever bounds are current.
 */
package io.jallelin.seller.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * A short text drawn as a drawable in the text view's own font, size and colour, for use as a
 * compound drawable: e.g. a "+91" prefix before a phone number or a currency sign before an amount.
 * Its bounds are already set to the text's size.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final TextPaint paint;

    public TextDrawable(TextView textView, String text) {
        this.text = text == null ? "" : text;
        // A copy, so setAlpha and setColorFilter on this drawable leave the view's own text
        // unchanged.
        paint = new TextPaint(textView.getPaint());
        paint.setColor(textView.getCurrentTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(this.text));
        // ascent is negative, so e.g. an ascent of -30.2 and a descent of 7.9 give ceil(38.1) = 39
        // pixels.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        setBounds(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The baseline sits at top minus ascent: e.g. top 0 and ascent -30.2 put it at 30.2, so
        // the tallest glyphs touch the top edge.
        canvas.drawText(text, getBounds().left, getBounds().top - metrics.ascent, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }
}
