/*
 * Draws an action bar container's background by handing off to one of two drawables the container
 * holds, picked by its i flag. The same choice governs both painting and the outline, so shadows
 * follow whatever is drawn.
 */
package roro.stellar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {

    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer container = this.container;
        // When i is true, h is drawn; otherwise f is drawn. A null drawable leaves the canvas
        // untouched.
        boolean showSplit = container.i;
        if (showSplit) {
            Drawable d = container.h;
            if (d != null) {
                d.draw(canvas);
            }
        } else {
            Drawable d = container.f;
            if (d != null) {
                d.draw(canvas);
            }
        }
    }

    @Override
    public final int getOpacity() {
        // Opacity is not fixed here, since it depends on whichever delegate is drawn at the time.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public final void setAlpha(int alpha) {}

    @Override
    public final void setColorFilter(ColorFilter cf) {}

    /**
     * Copies the outline from the same drawable that draw would use, and leaves outline unchanged
     * when that drawable is null.
     */
    @Override
    public final void getOutline(Outline outline) {
        ActionBarContainer container = this.container;
        boolean showSplit = container.i;
        Drawable d = container.f;
        if (showSplit) {
            if (container.h != null) {
                container.h.getOutline(outline);
            }
        } else if (d != null) {
            d.getOutline(outline);
        }
    }


}
