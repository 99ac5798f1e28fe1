/*
 * Applies fixed underline and strike-through flags to the text paint whenever the span is drawn.
 * Both flags are set every time, so a false value also turns off an earlier setting on that paint.
 */
package roro.stellar;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class TextDecorationSpan extends CharacterStyle {
   public final boolean strikeThrough;
   public final boolean underline;

   public TextDecorationSpan(boolean underline, boolean strikeThrough) {
      this.underline = underline;
      this.strikeThrough = strikeThrough;
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      paint.setUnderlineText(this.underline);
      paint.setStrikeThruText(this.strikeThrough);
   }
}
