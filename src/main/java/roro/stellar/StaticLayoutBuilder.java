/*
 * Collects text, paint, width and layout options in public fields and turns them into an Android
 * StaticLayout. build reads the fields in this order: it normalises the text and width, and
 * pre-ellipsizes single-line text. It then clamps the end index, picks the alignment, and sets the
 * optional builder settings. build writes text, end and alignment back into the fields, so a
 * second call starts from those changed values.
 */
package roro.stellar;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class StaticLayoutBuilder {

    public Layout.Alignment alignment;
    public TextUtils.TruncateAt ellipsize;
    public int end;
    public int hyphenationFrequency;
    public InputLayoutHolder inputLayout;
    public boolean includePad;
    public int maxLines;
    public final TextPaint paint;
    public boolean rtl;
    public float spacingAdd;
    public float spacingMult;
    public CharSequence text;
    public final int width;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int i) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = i;
        this.end = charSequence.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        // Defaults: unlimited lines, no extra spacing, a spacing multiplier of 1, hyphenation
        // frequency 1, padding included, and no ellipsis.
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.hyphenationFrequency = 1;
        this.includePad = true;
        this.ellipsize = null;
    }

    public final StaticLayout build() {
        CharSequence charSequence = this.text;
        TextInputLayout textInputLayout;
        TextPaint textPaint;
        if (charSequence == null) {
            // Null text becomes an empty string, and that string is stored back into the field.
            charSequence = "";
        }
        this.text = charSequence;
        int i = this.width;
        // A negative width is clamped to 0 for both ellipsizing and layout.
        int max = Math.max(0, i);
        CharSequence charSequence2 = this.text;
        int i2 = this.maxLines;
        TextPaint textPaint2 = this.paint;
        if (i2 == 1) {
            textPaint = textPaint2;
            // Single-line text is shortened to the width up front, which can make it shorter than
            // end.
            charSequence2 = TextUtils.ellipsize(charSequence2, textPaint, max, this.ellipsize);
        } else {
            textPaint = textPaint2;
        }
        // For example, 20 characters ellipsized to 12 give end 12; the smaller value is kept in
        // the field.
        this.end = Math.min(charSequence2.length(), this.end);
        if (this.rtl && this.maxLines == 1) {
            // This overwrites the stored alignment, so later builds keep ALIGN_OPPOSITE even after
            // rtl or maxLines change.
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(charSequence2, 0, this.end, textPaint, max);
        obtain.setAlignment(this.alignment);
        obtain.setIncludePad(this.includePad);
        obtain.setTextDirection(this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            obtain.setEllipsize(truncateAt);
        }
        obtain.setMaxLines(this.maxLines);
        float f = this.spacingAdd;
        // Line spacing is passed only when it differs from the defaults 0 and 1.
        if (f != 0.0f || this.spacingMult != 1.0f) {
            obtain.setLineSpacing(f, this.spacingMult);
        }
        // Hyphenation frequency applies only to multi-line layouts.
        if (this.maxLines > 1) {
            obtain.setHyphenationFrequency(this.hyphenationFrequency);
        }
        InputLayoutHolder inputLayoutHolder = this.inputLayout;
        // With an input layout attached, its field x supplies the break strategy.
        if (inputLayoutHolder != null) {
            textInputLayout = (TextInputLayout) inputLayoutHolder.layout;
            obtain.setBreakStrategy(textInputLayout.x.getBreakStrategy());
        }
        return obtain.build();
    }
}
