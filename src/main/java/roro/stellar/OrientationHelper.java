/*
 * Abstract base whose two shared fields change type with the constructor used. The Config
 * constructor stores a LayoutListener and a BufferState, and the LayoutManager constructor stores
 * a Rect and the layout manager. The no-arg constructor stores an int[2] and leaves listener null.
 * pairOf and isEnabled cast these fields, so each works only on an instance built with the
 * matching constructor.
 */
package roro.stellar;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
    public final Object buffer;
    public Object listener;

    public OrientationHelper(Config config) {
        this.listener = new LayoutListener(0, this);
        this.buffer = new BufferState(this, config);
    }

    public OrientationHelper(LayoutManager layoutManager) {
        this.buffer = new Rect();
        this.listener = layoutManager;
    }

    /**
     * Orientation 0 and 1 each map to an OrientationHelperImpl; any other value throws
     * IllegalArgumentException.
     */
    public static OrientationHelper create(LayoutManager layoutManager, int i) {
        if (i != 0) {
            if (i == 1) {
                return new OrientationHelperImpl(layoutManager, 1);
            }
            throw new IllegalArgumentException("invalid orientation");
        }
        return new OrientationHelperImpl(layoutManager, 0);
    }

    public abstract int[] computeRange(int i);

    public abstract int[] computeRangeWithinBounds(int i);

    public abstract void clearCache();

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMarginEnd(View view);

    public abstract int getMarginStart(View view);

    public abstract int getMeasurement(View view);

    public abstract int getMeasurementInOther(View view);

    public abstract int getMode();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    public abstract int getTotalSpace();

    public abstract void offsetChildren(int i);

    public OrientationHelper() {
        this.buffer = new int[2];
    }

    public abstract int getSpaceChange();

    // Fills the shared two-element buffer, or returns null for a negative or empty range.
    public int[] pairOf(int toCompare, int realPosition) {
        if (toCompare < 0 || realPosition < 0 || toCompare == realPosition) {
            return null;
        }
        // The same array is returned on every call, so a later call overwrites an earlier result;
        // this cast needs the no-arg constructor's int[2].
        int[] iArr = (int[]) this.buffer;
        iArr[0] = toCompare;
        iArr[1] = realPosition;
        return iArr;
    }

    public boolean isEnabled() {
        // Requires the Config constructor; true only when both the listener and the buffer report
        // enabled.
        return ((LayoutListener) this.listener).enabled && ((BufferState) this.buffer).enabled;
    }

    /**
     * onDetach, onAttach and onLayout do nothing here, so subclasses override only the hooks they
     * need.
     */
    public void onDetach() {
    }

    public void onAttach(State state) {
    }

    public void onLayout() {
    }
}
