/*
 * Draws a span of text either as an inline drawable or as the text itself, optionally underlined
 * in the paint's link color. getSize and draw consult the same InlineDrawable. When it has a
 * result, its bounds set the span width and line metrics and it is drawn bottom-aligned. Otherwise
 * the text is measured and drawn on a vertically centered baseline.
 */
package roro.stellar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public final class LinkSpan extends ReplacementSpan {
    public final InlineDrawable clickHandler;
    public final boolean underlined;
    public final SpanTheme textStyle;

    public LinkSpan(SpanTheme textStyle, InlineDrawable clickHandler, boolean underlined) {
        this.textStyle = textStyle;
        this.clickHandler = clickHandler;
        this.underlined = underlined;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The drawable receives the canvas width and current text size before any bounds refresh,
        // so refreshBounds sees the current values.
        int width = SpanMetrics.measureWidth(canvas, text);
        float textSize = paint.getTextSize();
        InlineDrawable drawable = this.clickHandler;
        drawable.canvasWidth = width;
        drawable.textSize = textSize;
        if (drawable.needsRefresh) {
            drawable.refreshBounds();
        }
        if (drawable.hasResult()) {
            // Moves the drawable so its bottom edge meets the line bottom: a line bottom of 100
            // and a drawable bottom of 40 translate it down by 60.
            int offset = bottom - drawable.getBounds().bottom;
            int save = canvas.save();
            try {
                canvas.translate(x, offset);
                drawable.draw(canvas);
                return;
            } finally {
                // The restore sits in finally so the translate is undone even if drawing throws.
                canvas.restoreToCount(save);
            }
        }
        // Centers the text vertically; (bottom - top) / 2 is integer division. With top 0, bottom
        // 40, ascent -30 and descent 10, center is 20 and baseline is (int)(20 - (-10 + 0.5)) =
        // 29.
        float center = ((bottom - top) / 2) + top;
        float descent = paint.descent();
        float baseline = (int) (center - ((paint.ascent() + descent) / 2.0f + 0.5f));
        // Sets underline and link color on the same paint that drawText then uses, matching what
        // getSize applies.
        if (this.underlined) {
            this.textStyle.getClass();
            paint.setUnderlineText(true);
            if ((paint instanceof TextPaint)) {
                paint.setColor(((TextPaint) paint).linkColor);
            }
        }
        canvas.drawText(text, start, end, x, baseline, paint);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect bounds;
        InlineDrawable drawable = this.clickHandler;
        if (drawable.hasResult()) {
            bounds = drawable.getBounds();
            // Ascent becomes the negated drawable bottom and descent is 0, so the drawable sits
            // entirely above the baseline. A bounds bottom of 48 gives ascent and top of -48.
            int ascent = -bounds.bottom;
            if (fontMetricsInt != null) {
                fontMetricsInt.ascent = ascent;
                fontMetricsInt.descent = 0;
                fontMetricsInt.top = ascent;
                fontMetricsInt.bottom = 0;
            }
        } else {
            if (this.underlined) {
                this.textStyle.getClass();
                paint.setUnderlineText(true);
                if ((paint instanceof TextPaint)) {
                    paint.setColor(((TextPaint) paint).linkColor);
                }
            }
            bounds = null;
        }
        if (bounds != null) {
            return bounds.right;
        }
        // Rounds the measured text width to the nearest pixel, so 12.6 becomes 13.
        return (int) (paint.measureText(text, start, end) + 0.5f);
    }
}
